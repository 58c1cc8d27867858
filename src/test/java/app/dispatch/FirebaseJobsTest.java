/*
 * Checks plugin jobs that complete a task or call back a result. They cover app initialization
 * from options, answering an id token or a no-user error, setting messaging auto-init, and passing
 * an intent on before completing. Jobs that may block on a task run on a separate thread that the
 * test joins. Their outcome can therefore be read as soon as the helper returns.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import firebasecore.CorePlugin;
import firebasecore.InitializeResponse;
import firebasecore.PigeonOptions;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseJobsTest {

    // Tasks.await refuses the main (test) thread.
    static void offMain(Runnable r) throws InterruptedException {
        // join blocks the calling thread until the job ends, so results are ready right after
        // offMain returns.
        Thread t = new Thread(r);
        t.start();
        t.join();
    }

    static Task<Object> init(String name, String apiKey, String appId) throws InterruptedException {
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // The options carry the given app id and api key plus fixed values. The last value is
        // expected to become the app's custom auth domain.
        PigeonOptions o = new PigeonOptions(appId, apiKey, null, null, "1", null, "p", "auth.example");
        // Kind 5 initializes an app under name and completes done with the response or the
        // failure.
        offMain(new DispatchTask(new CorePlugin(RuntimeEnvironment.getApplication()), o, name, done, 5));
        return done.getTask();
    }

    @Test
    public void initializesAppAndAnswersResponse() throws Exception {
        // The registered plugin returns constants built from the app, so pluginConstants can be
        // checked by app name.
        FlutterFirebasePluginRegistry.registeredPlugins.put("auth", app -> Map.of("app", app.name));
        InitializeResponse r = (InitializeResponse) init("one", "key", "id").getResult();
        assertEquals("one", r.name);
        assertEquals("key", r.options.getApiKey());
        assertEquals("id", r.options.getAppId());
        assertTrue(r.dataCollectionEnabled);
        assertEquals(Map.of("auth", Map.of("app", "one")), r.pluginConstants);
        assertEquals("auth.example", CorePlugin.customAuthDomains.get("one"));
        // An empty api key or an empty app id makes the task fail with IllegalArgumentException
        // instead of answering.
        assertTrue(init("x", "", "id").getException() instanceof IllegalArgumentException);
        assertTrue(init("y", "key", "").getException() instanceof IllegalArgumentException);
    }

    @Test
    public void answersIdTokenOrNoUser() throws Exception {
        // App "two" has to exist before the token request names it.
        init("two", "key", "id");
        List<Object> got = new ArrayList<>();
        m5.Result result = new m5.Result() {
            public void success(Object v) {
                got.add(v);
            }

            public void error(Throwable e) {
                got.add(e);
            }
        };
        m5.UserRequest request = new m5.UserRequest();
        request.user = new b4.AppUser("u1", "two");
        offMain(new ActionRunnable(request, result, true, 8));
        // The expected token joins the app name and the user id with a colon.
        assertEquals(Map.of("token", "two:u1"), got.get(0));
        request.user = null;
        // With no user, the same job must call error with "No user is signed in." rather than
        // success.
        new ActionRunnable(request, result, true, 8).run();
        assertEquals("No user is signed in.", ((Exception) got.get(1)).getMessage());
    }

    @Test
    public void setsAutoInitOrFailsWithoutEnabled() {
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // Kind 11 reads "enabled" from the arguments and answers with the resulting auto-init
        // state.
        new ActionRunnable(new o5.MessagingPlugin(), Map.of("enabled", true), done, 11).run();
        assertEquals(Map.of("isAutoInitEnabled", true), done.getTask().getResult());
        done = new TaskCompletionSource<>();
        new ActionRunnable(new o5.MessagingPlugin(), Map.of(), done, 11).run();
        // Without "enabled", the task fails with NullPointerException rather than using a default.
        assertTrue(done.getTask().getException() instanceof NullPointerException);
    }

    @Test
    public void handlesIntentThenCompletes() {
        v4.IntentHandler receiver = new v4.IntentHandler();
        List<Intent> seen = new ArrayList<>();
        receiver.handler = seen::add;
        Intent intent = new Intent("x");
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        // The task must pass the same intent object to the handler and then complete done.
        new ActionRunnable(receiver, intent, done, 21).run();
        assertSame(intent, seen.get(0));
        assertTrue(done.getTask().isComplete());
    }
}
