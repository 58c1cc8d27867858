package s1;

/** The argument that a player operation is run with. */
public interface OperationArgument {
}
