package l0;

/** Holds the analytics collector {@code c} that takes queue changes. */
public final class U_2 {

    public m0.e_2 c;
}
