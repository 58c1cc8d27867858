/*
 * ArrayList built only through copyOf, because the constructor is private. Later changes to the
 * source list do not show in the copy.
 */
package z3;

import java.util.ArrayList;
import java.util.List;

/** A list copied from another. */
public final class ListCopy extends ArrayList<Object> {

    private ListCopy(List<?> c) {
        super(c);
    }

    public static ListCopy copyOf(List<?> list) {
        return new ListCopy(list);
    }
}
