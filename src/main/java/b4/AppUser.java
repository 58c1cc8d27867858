/*
 * Sets the inherited uid and its own app name at construction.
 */
package b4;

/** A user of the named app. */
public final class AppUser extends a4.User {

    public final String appName;

    public AppUser(String uid, String appName) {
        this.uid = uid;
        this.appName = appName;
    }
}
