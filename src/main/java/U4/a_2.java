package U4;

public final class a_2 {

    /** The request's signed-in user, or null. */
    public static a4.p_2 a(m5.j_2 request) {
        return request.a;
    }
}
