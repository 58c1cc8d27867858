// Stand-in for the Firebase Messaging SDK: only the members this library calls.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final AutoInit autoInit = new AutoInit();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Kept only in memory, unlike Firebase, which also persists this setting.
        autoInit.on = enabled;
    }

    public static final class AutoInit {
        boolean on;

        public boolean isEnabled() {
            return on;
        }
    }
}
