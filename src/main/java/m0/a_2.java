package m0;

import app.dispatch.PeriodKey;

/** An event time: window index {@code a}, period {@code b}. */
public final class a_2 {

    public final int a;
    public final PeriodKey b;

    public a_2(int a, PeriodKey b) {
        this.a = a;
        this.b = b;
    }
}
