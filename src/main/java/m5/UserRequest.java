/*
 * Mutable holder; Users.signedInUser reads its user field directly.
 */
package m5;

/** A request made for a user. */
public final class UserRequest {

    public a4.User user;
}
