package t1;

/** A remote user: package name and uid. */
public final class g0_2 {

    public final String a;
    public final int b;

    public g0_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
