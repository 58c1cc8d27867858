package s1;

/** A pending media button: b the pending entry, c the session. */
public final class F0_2 {

    public Object b;
    public Object c;
}
