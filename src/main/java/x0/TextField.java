/*
 * Keeps an arbitrary state object in a controller created with the field.
 */
package x0;

/** Holds a state in its controller. */
public final class TextField {

    public final Controller controller = new Controller();

    public static final class Controller {
        public Object state;
    }
}
