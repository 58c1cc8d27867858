/*
 * Immutable holder of one remote user's numeric uid, fixed at construction.
 */
package t1;

/** A remote user, known by its uid. */
public final class RemoteUserInfo {

    public final int uid;

    public RemoteUserInfo(int uid) {
        this.uid = uid;
    }
}
