package z3;

import java.util.ArrayList;
import java.util.Collection;

/** A list. */
public final class D0_2 extends ArrayList<Object> {

    public D0_2(Collection<?> c) {
        super(c);
    }
}
