package Y1;

/** A {@link t_2} carrying its error. */
public final class A_2 extends t_2 {

    public final x_2 a;

    public A_2(x_2 a) {
        super(a.a());
        this.a = a;
    }
}
