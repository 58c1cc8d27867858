package Y1;

/** Thrown when a request cannot be met. */
public class t_2 extends Exception {

    public t_2(String message) {
        super(message);
    }
}
