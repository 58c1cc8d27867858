package N5;

public final class i_2 {

    /** Throws NullPointerException naming the argument when it is null. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
