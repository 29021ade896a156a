/*
 * Bridges a method channel to the recording notification service. prepare starts the service and
 * holds the caller's result until completeStart reports the outcome; update pushes new labels and
 * timing; end stops it. It also watches the bound activity for a finish intent and asks the
 * service to finish that session when the activity resumes. The most recently constructed instance
 * is kept statically so the service side can reach it.
 */
package app.recording;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry.NewIntentListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.prilevik.kit.recording.RecordingNotificationService;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public final class RecordingPlugin implements NewIntentListener, Application.ActivityLifecycleCallbacks {
    private static final String CHANNEL = "fangcloud/meeting_recording_activity";
    /**
     * Static handle used by sendAction and completeStart. detach clears it only if it still points
     * to the detaching plugin, so a newer instance is kept.
     */
    public static RecordingPlugin instance;
    public final Context appContext;
    public ActivityPluginBinding binding;
    public final MethodChannel channel;
    /**
     * Result of a prepare call that is waiting for completeStart; a non-null value blocks a second
     * prepare.
     */
    public MethodChannel.Result pendingResult;
    /**
     * Session id taken from a finish intent and consumed on the next resume of the bound activity.
     */
    public String pendingSession;

    public RecordingPlugin(Context context, BinaryMessenger messenger) {
        this.appContext = context.getApplicationContext();
        this.channel = new MethodChannel(messenger, CHANNEL);
        instance = this;
        this.channel.setMethodCallHandler(this::handleCall);
    }

    /**
     * Does nothing when no plugin is registered.
     */
    public static void sendAction(String action) {
        RecordingPlugin plugin = instance;
        if (plugin != null) {
            plugin.channel.invokeMethod("action", action);
        }
    }

    /**
     * The pending result is cleared before it is answered, so each prepare is completed at most
     * once even if completeStart is called again.
     */
    public static void completeStart(boolean started) {
        RecordingPlugin plugin = instance;
        if (plugin != null) {
            MethodChannel.Result result = plugin.pendingResult;
            if (result != null) {
                plugin.pendingResult = null;
                if (started) {
                    result.success(Boolean.TRUE);
                } else {
                    result.error("recording_notification", "Unable to start microphone foreground service", null);
                }
            }
        }
    }

    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        // Unbinding first removes the listeners from any earlier activity, so callbacks are not
        // registered twice. The launching intent is then checked as though it had just arrived.
        unbindActivity();
        this.binding = activityPluginBinding;
        activityPluginBinding.addOnNewIntentListener(this);
        activityPluginBinding.getActivity().getApplication().registerActivityLifecycleCallbacks(this);
        onNewIntent(activityPluginBinding.getActivity().getIntent());
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        // Returns true only for the finish action. The session extra is removed and the action is
        // reset to MAIN, so the same intent is not taken as a finish again when it is read on a
        // later attach.
        if (intent == null || !"com.prilevik.kit.recording.FINISH".equals(intent.getAction())) {
            return false;
        }
        this.pendingSession = intent.getStringExtra("com.prilevik.kit.recording.SESSION");
        intent.removeExtra("com.prilevik.kit.recording.SESSION");
        intent.setAction("android.intent.action.MAIN");
        return true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityPluginBinding activityPluginBinding = this.binding;
        // Reacts only to the bound activity; the session is cleared before finishIfSession so it
        // is handled once.
        if (activityPluginBinding != null && activityPluginBinding.getActivity() == activity) {
            String session = this.pendingSession;
            if (session != null) {
                this.pendingSession = null;
                RecordingNotificationService.finishIfSession(session);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void detach() {
        unbindActivity();
        this.pendingSession = null;
        this.channel.setMethodCallHandler(null);
        // Stops the service and fails this plugin's own pending prepare, so the caller is not left
        // waiting and a newer plugin's prepare is left alone.
        this.appContext.stopService(new Intent(this.appContext, RecordingNotificationService.class));
        MethodChannel.Result result = this.pendingResult;
        this.pendingResult = null;
        if (result != null) {
            result.error("recording_notification", "Unable to start microphone foreground service", null);
        }
        if (instance == this) {
            instance = null;
        }
    }

    public void unbindActivity() {
        ActivityPluginBinding activityPluginBinding = this.binding;
        if (activityPluginBinding != null) {
            activityPluginBinding.removeOnNewIntentListener(this);
            this.binding.getActivity().getApplication().unregisterActivityLifecycleCallbacks(this);
            this.binding = null;
        }
    }

    public final void handleCall(MethodCall methodCall, MethodChannel.Result result) {
        Intent intent = new Intent(this.appContext, RecordingNotificationService.class);
        if ("end".equals(methodCall.method)) {
            this.appContext.stopService(intent);
            result.success(null);
            return;
        }
        if (!"prepare".equals(methodCall.method) && !"update".equals(methodCall.method)) {
            result.notImplemented();
            return;
        }
        // prepare and update share the same extras, and the six label strings are copied even when
        // they are null.
        for (String label : new String[]{"title", "recordingLabel", "pausedLabel", "pauseLabel", "resumeLabel", "finishLabel"}) {
            intent.putExtra(label, (String) methodCall.argument(label));
        }
        Boolean paused = methodCall.argument("paused");
        Number elapsedSeconds = methodCall.argument("elapsedSeconds");
        intent.putExtra("paused", Boolean.TRUE.equals(paused));
        // elapsedSeconds becomes milliseconds, clamped at zero: 1.5 gives 1500, while -2 or a
        // missing value gives 0.
        intent.putExtra("elapsedMs", elapsedSeconds == null ? 0 : Math.max(0, (long) (elapsedSeconds.doubleValue() * 1000.0d)));
        intent.setAction(methodCall.method);
        try {
            if ("prepare".equals(methodCall.method)) {
                // A second prepare while one is still pending is rejected without starting the
                // service.
                if (this.pendingResult != null) {
                    result.error("recording_busy", "Recording service is starting", null);
                    return;
                }
                this.pendingResult = result;
                // From API 26 on, the service is started with startForegroundService. The result
                // is answered later through completeStart, not here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.appContext.startForegroundService(intent);
                } else {
                    this.appContext.startService(intent);
                }
                return;
            }
            RecordingNotificationService.updateIntent(intent);
            result.success(null);
        } catch (RuntimeException e) {
            // A failed start clears pendingResult, so a later prepare is not refused as busy.
            if (this.pendingResult == result) {
                this.pendingResult = null;
            }
            result.error("recording_notification", e.getClass().getSimpleName(), null);
        }
    }
}
