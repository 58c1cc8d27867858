package X;

/** An effect whose view transition ends; {@code c.a} is told. */
public final class f {

    public final Info c = new Info();

    public static final class Info {
        public Object a;
    }
}
