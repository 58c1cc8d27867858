/*
 * A callback receiving the wrapped player and an operation argument.
 */
package s1;

import session.WrappedPlayer;

/** An operation on the session's player. */
public interface PlayerTask {

    void run(WrappedPlayer player, OperationArgument argument);
}
