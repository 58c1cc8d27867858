/*
 * Tracks held keys by physical code; a repeated down overwrites the logical key, and an up for an
 * absent key changes nothing.
 */
package X4;

import java.util.HashMap;
import java.util.Map;

/** Keeps which keys are pressed: physical key to logical key. */
public final class PressedKeys {

    public final Map<Long, Long> pressed = new HashMap<>();

    public void update(boolean down, long physical, long logical, long time) {
        if (down) {
            pressed.put(physical, logical);
        } else {
            pressed.remove(physical);
        }
    }
}
