package m5;

/** The caller's answer: {@code a} on success, {@code b} on failure. */
public interface O_2 {

    void a(Object value);

    void b(Throwable error);
}
