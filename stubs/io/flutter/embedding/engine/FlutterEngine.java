/*
 * Stand-in for Flutter's FlutterEngine (no Dart VM or renderer): holds the channel messenger and
 * the plug-ins, and hands them the activity that the host attaches.
 */
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEngineConnectionRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new FlutterEngineConnectionRegistry(context.getApplicationContext(), this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterEngineConnectionRegistry getPlugins() {
        return plugins;
    }

    public FlutterEngineConnectionRegistry getActivityControlSurface() {
        return plugins;
    }

    public void destroy() {
        plugins.destroy();
    }
}
