/*
 * Pairs an output stream with a session. The session's closed flag and name stay mutable after
 * construction, while the stream and session references are fixed.
 */
package x0;

import java.io.OutputStream;

/** Writes to a stream for a session. */
public final class StreamWriter {

    public final OutputStream stream;
    public final Session session;

    public StreamWriter(OutputStream stream, Session session) {
        this.stream = stream;
        this.session = session;
    }

    /** Whether it is closed, and its name. */
    public static final class Session {
        public boolean closed;
        public String name;
    }
}
