package e0;

/** A media item, known by its id. */
public final class F_2 {

    public final String a;

    public F_2(String a) {
        this.a = a;
    }
}
