package v2;

import java.util.Map;

public final class a_2 {

    /** The token result as an answer map. */
    public static Map<String, Object> v(a4.q_2 token) {
        return Map.of("token", token.a);
    }
}
