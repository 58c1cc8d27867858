package X;

import java.util.ArrayList;
import java.util.List;

/** Keeps the effects it is told have ended. */
public final class d0_2 {

    public final List<f> ended = new ArrayList<>();

    public void c(f owner) {
        ended.add(owner);
    }
}
