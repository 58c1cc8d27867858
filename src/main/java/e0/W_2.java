package e0;

import java.util.List;

/** A player. */
public interface W_2 {

    /** Its timeline: the periods it holds, by index. */
    List<?> p0();
}
