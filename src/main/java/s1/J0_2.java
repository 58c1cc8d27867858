package s1;

import session.WrappedPlayer;

/** A player command on the stub's session; kind 1 toggles play and pause. */
public final class J0_2 implements Runnable {

    public final S0_2 a;

    public J0_2(S0_2 a, int kind) {
        this.a = a;
    }

    @Override
    public void run() {
        WrappedPlayer player = a.a.player;
        player.playWhenReady = !player.playWhenReady;
    }
}
