/*
 * Validates a value request against a bundle, then stores on the request either the given error or
 * the bundle.
 */
package w2;

import android.os.Bundle;

/** Checks a request and answers it with the values or an error. */
public final class RequestHandler {

    public void validate(ValueRequest request, Bundle values) throws Y1.RequestException {
        request.check(values);
    }

    public void answer(ValueRequest request, Bundle values, Y1.RequestException error) {
        // A non-null error wins even when values are present.
        request.answer = error != null ? error : values;
    }
}
