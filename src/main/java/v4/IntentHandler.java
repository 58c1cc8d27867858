/*
 * Forwards each intent to a replaceable consumer; handler must be set before handle is called.
 */
package v4;

import android.content.Intent;
import java.util.function.Consumer;

/** Hands each intent to its handler. */
public final class IntentHandler {

    public Consumer<Intent> handler;

    public void handle(Intent intent) {
        handler.accept(intent);
    }
}
