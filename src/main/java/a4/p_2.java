package a4;

/** A user, {@code a} its id. */
public abstract class p_2 {

    public String a;
}
