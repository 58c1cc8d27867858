/*
 * Completes a settable future with the controller; if the future is already complete, set returns
 * false and the earlier state stays.
 */
package s1;

import futures.SettableResult;

/** Kind 0: completes the future with the controller. */
public final class SetControllerTask implements Runnable {

    public final Object future;
    public final Object controller;

    public SetControllerTask(Object future, Object controller, int kind) {
        this.future = future;
        this.controller = controller;
    }

    @Override
    public void run() {
        ((SettableResult) future).set(controller);
    }
}
