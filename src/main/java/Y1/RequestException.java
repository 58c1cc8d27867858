/*
 * Checked exception base for request failures; ErrorException extends it.
 */
package Y1;

/** Thrown when a request cannot be met. */
public class RequestException extends Exception {

    public RequestException(String message) {
        super(message);
    }
}
