package q;

/** A compat session token for a component. */
public final class g_2 {

    public final j0.j_2 a;

    public g_2(j0.j_2 a) {
        this.a = a;
    }
}
