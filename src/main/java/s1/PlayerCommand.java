/*
 * Toggles playWhenReady on the session's wrapped player; runIfAvailable decides whether it runs.
 */
package s1;

import session.WrappedPlayer;

/** A player command on the session; kind 1 toggles play and pause. */
public final class PlayerCommand implements Runnable {

    public final PlayerCommands commands;

    public PlayerCommand(PlayerCommands commands, int kind) {
        this.commands = commands;
    }

    @Override
    public void run() {
        WrappedPlayer player = commands.session.player;
        // Flipping means running it twice restores the original state.
        player.playWhenReady = !player.playWhenReady;
    }
}
