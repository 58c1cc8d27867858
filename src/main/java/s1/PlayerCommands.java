/*
 * Gates player commands: a task runs only when the session player's available command set contains
 * its code.
 */
package s1;

import player.CommandSet;
import session.SessionCore;

/** Runs controllers' player commands on the session. */
public final class PlayerCommands {

    public final SessionCore session;

    public PlayerCommands(SessionCore session) {
        this.session = session;
    }

    /** Runs the command's task when the player has the command available. */
    public void runIfAvailable(int commandCode, PlayerCommand task, t1.RemoteUserInfo controllerInfo, boolean fromMediaButton) {
        CommandSet commands = session.player.availableCommands();
        // A null set means nothing runs; with code 1 and set {1, 2} the task runs.
        if (commands != null && commands.commands.contains(commandCode)) {
            task.run();
        }
    }
}
