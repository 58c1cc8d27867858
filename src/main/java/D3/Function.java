/*
 * Maps a completed input future's value to the output future's value.
 */
package D3;

/** A function applied to a future's value. */
public interface Function {

    Object apply(Object input);
}
