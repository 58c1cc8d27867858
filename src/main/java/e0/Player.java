package e0;

import java.util.List;

/** A player. */
public interface Player {

    /** Its timeline: the periods it holds, by index. */
    List<?> timeline();
}
