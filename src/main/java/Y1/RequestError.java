/*
 * Pairs a failed key with its value; message() builds text from the code alone, e.g. code "limit"
 * gives "Wrong type for limit".
 */
package Y1;

/** An error: its code (the failed key) and value. */
public final class RequestError {

    public final String code;
    public final Object value;

    public RequestError(String code, Object value) {
        this.code = code;
        this.value = value;
    }

    /** The error message. */
    public String message() {
        return "Wrong type for " + code;
    }
}
