package w2;

import android.os.Bundle;

/** Asks for a value of type {@code b} under key {@code a}; keeps its answer. */
public final class s_2 {

    public final String a;
    public final Class<?> b;
    /** The answer: the values, an error or [code, message, details]. */
    public Object r;

    public s_2(String a, Class<?> b) {
        this.a = a;
        this.b = b;
    }

    /** Throws when the values cannot meet this request. */
    public void c(Bundle values) throws Y1.t_2 {
        if (!values.containsKey(a)) {
            throw new Y1.t_2("Missing " + a);
        }
        Object value = values.get(a);
        if (!b.isInstance(value)) {
            throw new Y1.A_2(new Y1.x_2(a, value));
        }
    }
}
