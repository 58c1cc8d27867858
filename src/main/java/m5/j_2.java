package m5;

/** A request made for the user {@code a}. */
public final class j_2 {

    public a4.p_2 a;
}
