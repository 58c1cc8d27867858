/*
 * Holds one listener whose player field starts null until the caller assigns it.
 */
package H0;

/** A source of format events for a player. */
public final class FormatSource {

    public final Listener listener = new Listener();

    /** The player's listener. */
    public static final class Listener {
        public l0.PlayerImpl player;
    }
}
