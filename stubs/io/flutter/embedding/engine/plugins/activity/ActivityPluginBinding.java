/* Stand-in for Flutter's ActivityPluginBinding: the activity, and listeners for its intents and results. */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.common.PluginRegistry.NewIntentListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A class here; Flutter's is an interface also offering permission-result and lifecycle hooks.
 */
public final class ActivityPluginBinding {
    private final Activity activity;
    /**
     * Lists keep a listener added twice and call it twice; Flutter keeps listeners in sets.
     */
    private final List<ActivityResultListener> resultListeners = new ArrayList<>();
    private final List<NewIntentListener> intentListeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        resultListeners.remove(listener);
    }

    public void addOnNewIntentListener(NewIntentListener listener) {
        intentListeners.add(listener);
    }

    public void removeOnNewIntentListener(NewIntentListener listener) {
        intentListeners.remove(listener);
    }

    public boolean onNewIntent(Intent intent) {
        boolean handled = false;
        for (NewIntentListener listener : new ArrayList<>(intentListeners)) handled |= listener.onNewIntent(intent);
        return handled;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (ActivityResultListener listener : new ArrayList<>(resultListeners)) {
            handled |= listener.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }
}
