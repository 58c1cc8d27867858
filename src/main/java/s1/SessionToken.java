/*
 * A token wraps one Impl, which fixes the legacy flag and the extras bundle at construction;
 * getExtras returns that same bundle, not a copy.
 */
package s1;

import android.os.Bundle;

/** A session token. */
public final class SessionToken {

    public final Impl impl;

    public SessionToken(Impl impl) {
        this.impl = impl;
    }

    public static final class Impl {

        public final boolean legacy;
        public final Bundle extras;

        public Impl(boolean legacy, Bundle extras) {
            this.legacy = legacy;
            this.extras = extras;
        }

        /** Whether the token is of a legacy session. */
        public boolean isLegacy() {
            return legacy;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
