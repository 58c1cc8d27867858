/*
 * Describes one requested bundle entry by its key and expected class. It checks a bundle against
 * that entry and holds whatever answer a handler stores.
 */
package w2;

import android.os.Bundle;

/** Asks for a value of a type under a key; keeps its answer. */
public final class ValueRequest {

    public final String key;
    public final Class<?> type;
    /** The answer: the values, an error or [code, message, details]. */
    public Object answer;

    public ValueRequest(String key, Class<?> type) {
        this.key = key;
        this.type = type;
    }

    /** Throws when the values cannot meet this request. */
    public void check(Bundle values) throws Y1.RequestException {
        // The key is tested first, so an absent key gives the plain "Missing" error rather than
        // the type error.
        if (!values.containsKey(key)) {
            throw new Y1.RequestException("Missing " + key);
        }
        Object value = values.get(key);
        // A key mapped to null also fails here, because isInstance(null) is false. Example: type
        // Integer with value "1" throws ErrorException.
        if (!type.isInstance(value)) {
            throw new Y1.ErrorException(new Y1.RequestError(key, value));
        }
    }
}
