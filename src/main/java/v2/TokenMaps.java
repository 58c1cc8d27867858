/*
 * Wraps a token result's token in an immutable single-entry answer map.
 */
package v2;

import java.util.Map;

public final class TokenMaps {

    /** The token result as an answer map. */
    public static Map<String, Object> toMap(a4.TokenResult result) {
        // Map.of throws NullPointerException when the token is null.
        return Map.of("token", result.token);
    }
}
