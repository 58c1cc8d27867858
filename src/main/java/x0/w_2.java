package x0;

import java.io.OutputStream;

/** Writes to {@code a} for session {@code d}. */
public final class w_2 {

    public final OutputStream a;
    public final Session d;

    public w_2(OutputStream a, Session d) {
        this.a = a;
        this.d = d;
    }

    /** {@code f} closed, {@code a} its name. */
    public static final class Session {
        public boolean f;
        public String a;
    }
}
