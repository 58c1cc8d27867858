package w2;

import android.os.Bundle;

import java.util.Arrays;

/** Checks a request and answers it with the values or an error. */
public final class G_2 {

    public void i(s_2 request, Bundle values) throws Y1.t_2 {
        request.c(values);
    }

    public void s(s_2 request, Bundle values) {
        request.r = values;
    }

    public void r(s_2 request, String code, String message, String details) {
        request.r = Arrays.asList(code, message, details);
    }
}
