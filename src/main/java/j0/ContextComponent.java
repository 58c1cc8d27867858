/*
 * Holds the context a compat token is built for; set once at construction.
 */
package j0;

import android.content.Context;

/** A component of a context's package. */
public final class ContextComponent {

    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
