package H0;

/** A source of format events for a player. */
public final class B {

    public final Listener b = new Listener();

    /** The player's listener: {@code a} is the player. */
    public static final class Listener {
        public l0.F_2 a;
    }
}
