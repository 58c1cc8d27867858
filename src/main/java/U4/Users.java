/*
 * Reads the user straight off the request's field, with no further check.
 */
package U4;

public final class Users {

    /** The request's signed-in user, or null. */
    public static a4.User signedInUser(m5.UserRequest request) {
        return request.user;
    }
}
