package x0;

/** A text state ({@code c}) of owner {@code d}. */
public final class p_2 {

    public String c;
    public final r_2 d;

    public p_2(r_2 d) {
        this.d = d;
    }
}
