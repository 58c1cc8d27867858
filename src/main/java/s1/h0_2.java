package s1;

import session.LibraryResultValue;

/** Kind 0: a library result's value, or null when it failed. */
public final class h0_2 implements D3.Function {


    public h0_2(Object a, int kind) {
    }

    @Override
    public Object apply(Object input) {
        LibraryResultValue result = (LibraryResultValue) input;
        return result.resultCode == 0 ? result.value : null;
    }
}
