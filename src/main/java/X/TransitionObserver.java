/*
 * Records ended effects in call order; repeats are appended again, not merged.
 */
package X;

import java.util.ArrayList;
import java.util.List;

/** Keeps the effects it is told have ended. */
public final class TransitionObserver {

    public final List<Effect> ended = new ArrayList<>();

    public void onTransitionEnded(Effect owner) {
        ended.add(owner);
    }
}
