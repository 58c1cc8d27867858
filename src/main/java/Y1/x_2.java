package Y1;

/** An error: code {@code d} (the failed key), value {@code b}. */
public final class x_2 {

    public final String d;
    public final Object b;

    public x_2(String d, Object b) {
        this.d = d;
        this.b = b;
    }

    /** The error message. */
    public String a() {
        return "Wrong type for " + d;
    }
}
