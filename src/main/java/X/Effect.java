/*
 * Gives each effect its own host, whose observer field the caller fills.
 */
package X;

/** An effect whose view transition ends; its host's observer is told. */
public final class Effect {

    public final Host host = new Host();

    public static final class Host {
        public Object observer;
    }
}
