// Stand-in for the Firebase Auth SDK: only the members this library calls.
package com.google.firebase.auth;

import a4.User;
import a4.TokenResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firebase.AppInstance;

public final class FirebaseAuth {
    private final AppInstance app;

    private FirebaseAuth(AppInstance app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(AppInstance app) {
        // Builds a new object on every call, unlike Firebase, which returns one shared instance
        // per app.
        return new FirebaseAuth(app);
    }

    /** A token naming the app and the user. */
    public Task<TokenResult> getAccessToken(User user, boolean forceRefresh) {
        return Tasks.forResult(new TokenResult(app.name + ":" + user.uid));
    }
}
