// Stand-in for FlutterFire core's plugin registry: only the members this library uses.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import firebase.AppInstance;
import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebasePluginRegistry {
    /** Plugins by channel name; callers fill it. */
    public static final Map<String, FlutterFirebasePlugin> registeredPlugins = new HashMap<>();

    public static Task<Map<String, Object>> getPluginConstantsForFirebaseApp(AppInstance app) {
        Map<String, Object> all = new HashMap<>();
        registeredPlugins.forEach((name, p) -> all.put(name, p.getPluginConstantsForFirebaseApp(app)));
        // Returns an already completed Task, unlike FlutterFire, which gathers the constants on
        // its cached thread pool.
        return Tasks.forResult(all);
    }
}
