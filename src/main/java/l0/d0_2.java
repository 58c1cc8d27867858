package l0;

/** Holds the analytics collector {@code h} that takes DRM errors. */
public final class d0_2 {

    public m0.e_2 h;
}
