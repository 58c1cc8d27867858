/*
 * Validates a value request against a bundle and stores the answer on the request. The answer is
 * either the bundle itself or, on error, a three-item list of code, message and details.
 */
package w2;

import android.os.Bundle;

import java.util.Arrays;

/** Checks a request and answers it with the values or an error. */
public final class DetailedRequestHandler {

    /**
     * Any exception from check reaches the caller, and no answer is stored.
     */
    public void validate(ValueRequest request, Bundle values) throws Y1.RequestException {
        request.check(values);
    }

    public void reply(ValueRequest request, Bundle values) {
        request.answer = values;
    }

    public void replyError(ValueRequest request, String code, String message, String details) {
        request.answer = Arrays.asList(code, message, details);
    }
}
