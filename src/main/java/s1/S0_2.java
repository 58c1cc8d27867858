package s1;

import player.CommandSet;
import session.SessionCore;

/** Runs controllers' player commands on the session. */
public final class S0_2 {

    public final SessionCore a;

    public S0_2(SessionCore a) {
        this.a = a;
    }

    /** Runs the command's task when the player has the command available. */
    public void H(int commandCode, J0_2 task, t1.g0_2 controllerInfo, boolean fromMediaButton) {
        CommandSet commands = a.player.availableCommands();
        if (commands != null && commands.commands.contains(commandCode)) {
            task.run();
        }
    }
}
