package x0;

/** An item: entry (or null), index. */
public final class e_2 {

    public final F_2 a;
    public final int b;

    public e_2(F_2 a, int b) {
        this.a = a;
        this.b = b;
    }

    public F_2 v() {
        return a;
    }

    public int d() {
        return b;
    }
}
