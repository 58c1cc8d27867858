package x0;

/** Holds a state in {@code c.b}. */
public final class f {

    public final Holder c = new Holder();

    public static final class Holder {
        public Object b;
    }
}
