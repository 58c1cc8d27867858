package v4;

import android.content.Intent;
import java.util.function.Consumer;

/** Hands each intent to its handler {@code a}. */
public final class g_2 {

    public Consumer<Intent> a;

    public void b(Intent intent) {
        a.accept(intent);
    }
}
