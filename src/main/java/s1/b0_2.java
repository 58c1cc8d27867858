package s1;

import session.WrappedPlayer;

/** An operation on the session's player. */
public interface b0_2 {

    void e(WrappedPlayer player, A0_2 argument);
}
