package m0;

/** An input format event: time, format, decoder reuse evaluation and track kind. */
public final class b_2 {

    public final a_2 a;
    public final e0.p_2 b;
    public final l0.f c;
    public final int d;

    public b_2(a_2 a, e0.p_2 b, l0.f c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
