package b4;

/** A user of the app named {@code c}. */
public final class e_2 extends a4.p_2 {

    public final String c;

    public e_2(String uid, String appName) {
        a = uid;
        c = appName;
    }
}
