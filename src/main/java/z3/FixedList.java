/*
 * ArrayList that starts as a copy of the given collection's elements.
 */
package z3;

import java.util.ArrayList;
import java.util.Collection;

/** A list. */
public final class FixedList extends ArrayList<Object> {

    public FixedList(Collection<?> c) {
        super(c);
    }
}
