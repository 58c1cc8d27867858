package z3;

import java.util.ArrayList;
import java.util.List;

/** A list copied from another. */
public final class X_2 extends ArrayList<Object> {

    private X_2(List<?> c) {
        super(c);
    }

    public static X_2 q(List<?> list) {
        return new X_2(list);
    }
}
