package T1;

import java.util.HashMap;

/** A map made with an initial capacity. */
public final class a_2 extends HashMap<Object, Object> {

    public a_2(int capacity) {
        super(capacity);
    }
}
