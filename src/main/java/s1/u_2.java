package s1;

import futures.SettableResult;

/** Kind 0: completes the future with the controller. */
public final class u_2 implements Runnable {

    public final Object a;
    public final Object b;

    public u_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((SettableResult) a).set(b);
    }
}
