// Stand-in for the Firebase Auth SDK: only the members this library calls.
package com.google.firebase.auth;

import a4.p_2;
import a4.q_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firebase.AppInstance;

public final class FirebaseAuth {
    private final AppInstance app;

    private FirebaseAuth(AppInstance app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(AppInstance app) {
        return new FirebaseAuth(app);
    }

    /** A token naming the app and the user. */
    public Task<q_2> h(p_2 user, boolean forceRefresh) {
        return Tasks.forResult(new q_2(app.b + ":" + user.a));
    }
}
