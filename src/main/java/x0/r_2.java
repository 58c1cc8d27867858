package x0;

/** An owner: container {@code d}, {@code K} has entries, {@code n} refresh count. */
public final class r_2 {

    public final m_2 d = new m_2();
    public boolean K;
    public int n;

    public void z() {
        n++;
    }
}
