/*
 * Abstract base whose uid is public and mutable; AppUser sets it.
 */
package a4;

/** A user and its id. */
public abstract class User {

    public String uid;
}
