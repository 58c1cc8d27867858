package l0;

/** A player: its video format {@code d0}, its audio format and its analytics collector {@code G}. */
public final class F_2 {

    public e0.p_2 d0;
    public e0.p_2 audioFormat;
    public m0.e_2 G;
}
