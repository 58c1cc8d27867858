/*
 * Carries a RequestError; the exception message is taken from the error's message().
 */
package Y1;

/** A {@link RequestException} carrying its error. */
public final class ErrorException extends RequestException {

    public final RequestError error;

    public ErrorException(RequestError error) {
        super(error.message());
        this.error = error;
    }
}
