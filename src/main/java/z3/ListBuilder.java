/*
 * Mutable list whose build returns a separate FixedList copy of its current elements.
 */
package z3;

import java.util.ArrayList;

/** A list builder. */
public final class ListBuilder extends ArrayList<Object> {

    public FixedList build() {
        return new FixedList(this);
    }
}
