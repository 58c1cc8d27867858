package x0;

/** A container with its registry {@code y}. */
public final class m_2 {

    public final x_2 y = new x_2();
}
