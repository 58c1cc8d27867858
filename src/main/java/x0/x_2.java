package x0;

import java.util.HashMap;
import java.util.Map;

/** Entries by index. */
public final class x_2 {

    public final Map<Integer, F_2> c = new HashMap<>();
}
