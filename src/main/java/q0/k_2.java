package q0;

import app.dispatch.PeriodKey;

/** A DRM listener's window index {@code a} and period {@code b}. */
public final class k_2 {

    public final int a;
    public final PeriodKey b;

    public k_2(int a, PeriodKey b) {
        this.a = a;
        this.b = b;
    }
}
