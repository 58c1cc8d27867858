package g5;

/** A session callback by kind; kind 19 reports to the service a. */
public final class d_2 {

    public final Object a;
    public final int kind;

    public d_2(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }
}
