// Stand-in for FlutterFire core's plugin interface: only the members this library uses.
package io.flutter.plugins.firebase.core;

import firebase.AppInstance;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Returns a plain map, unlike FlutterFire, which returns a Task.
     */
    Map<String, Object> getPluginConstantsForFirebaseApp(AppInstance app);
}
