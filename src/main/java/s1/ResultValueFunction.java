/*
 * A D3.Function for transform; only result code 0 passes the value through, e.g. code 2 gives
 * null.
 */
package s1;

import session.LibraryResultValue;

/** Kind 0: a library result's value, or null when it failed. */
public final class ResultValueFunction implements D3.Function {

    public ResultValueFunction(Object owner, int kind) {
    }

    @Override
    public Object apply(Object input) {
        LibraryResultValue result = (LibraryResultValue) input;
        return result.resultCode == 0 ? result.value : null;
    }
}
