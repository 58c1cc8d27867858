/*
 * Two-way answer: a value through success, a throwable through error.
 */
package m5;

/** The caller's answer, on success or on failure. */
public interface Result {

    void success(Object value);

    void error(Throwable error);
}
