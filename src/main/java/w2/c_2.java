package w2;

import android.os.Bundle;

/** Checks a request and answers it with the values or an error. */
public final class c_2 {

    public void i(s_2 request, Bundle values) throws Y1.t_2 {
        request.c(values);
    }

    public void t(s_2 request, Bundle values, Y1.t_2 error) {
        request.r = error != null ? error : values;
    }
}
