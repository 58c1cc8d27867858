package D3;

/** A function applied to a future's value. */
public interface o_2 {

    Object apply(Object input);
}
