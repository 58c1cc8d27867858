package z3;

import java.util.ArrayList;

/** A list builder. */
public final class S_2 extends ArrayList<Object> {

    public D0_2 i() {
        return new D0_2(this);
    }
}
