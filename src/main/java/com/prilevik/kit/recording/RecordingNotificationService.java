/*
 * Runs a foreground service whose ongoing notification shows a recording session's title, state,
 * timer and pause/resume/finish buttons. A "prepare" start intent carries the title, labels,
 * paused flag and elapsed base. The service keeps that intent, creates a silent low-importance
 * channel on API 26+, and goes foreground with a microphone type on API 30+. It then publishes
 * itself in the static instance and reports the result through RecordingPlugin.completeStart.
 * Pause and resume buttons come back here and go on to RecordingPlugin, while finish opens the
 * app's launch activity. updateIntent swaps the stored intent and redraws the notification.
 */
package com.prilevik.kit.recording;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import prilevik.kit.DrawableIds;

import app.recording.LiveUpdatePolicy;
import app.recording.NotificationBuilderFactory;
import app.recording.RecordingPlugin;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class RecordingNotificationService extends Service {
    private static final String CHANNEL_ID = "meeting_recording_controls";
    private static final String ACTION_PREPARE = "prepare";
    private static final String ACTION_PAUSE = "pause";
    private static final String ACTION_RESUME = "resume";
    private static final String ACTION_FINISH = "finish";
    private static final String ACTION_FINISH_IN_APP = "com.prilevik.kit.recording.FINISH";
    private static final String EXTRA_SESSION = "session";
    private static final String EXTRA_SESSION_ID = "com.prilevik.kit.recording.SESSION";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PAUSED = "paused";
    private static final String EXTRA_ELAPSED_MS = "elapsedMs";
    private static final String EXTRA_PAUSED_LABEL = "pausedLabel";
    private static final String EXTRA_RECORDING_LABEL = "recordingLabel";
    private static final String EXTRA_PAUSE_LABEL = "pauseLabel";
    private static final String EXTRA_RESUME_LABEL = "resumeLabel";
    private static final String EXTRA_FINISH_LABEL = "finishLabel";

    /**
     * Shared counter: each instance takes the next value as notificationId, which is also the
     * request code of its PendingIntents and the session extra that pause/resume intents must
     * match.
     */
    public static final AtomicInteger requestCodes = new AtomicInteger(5067265);
    /**
     * Set only after startForeground succeeds, and cleared in onDestroy only while it still points
     * at the service being destroyed.
     */
    public static RecordingNotificationService instance;
    public final int notificationId = requestCodes.getAndIncrement();
    /**
     * Random per instance and carried by the finish launch intent, so finishIfSession can tell a
     * stale id from the running session's.
     */
    public final String sessionId = UUID.randomUUID().toString();
    public Intent startIntent;
    /**
     * Taken from elapsedRealtime whenever startIntent is stored; buildNotification adds the time
     * since then to the elapsedMs extra.
     */
    public long startElapsedMs;

    /**
     * Does nothing when no service is published or the id differs, null included.
     */
    public static void finishIfSession(String sessionId) {
        RecordingNotificationService service = instance;
        if (service != null && service.sessionId.equals(sessionId)) RecordingPlugin.sendAction("finishAtHome");
    }

    /**
     * Resetting the baseline makes the new intent's elapsedMs count from now; with no running
     * service the intent is dropped.
     */
    public static void updateIntent(Intent intent) {
        RecordingNotificationService service = instance;
        if (service != null) {
            service.startIntent = intent;
            service.startElapsedMs = SystemClock.elapsedRealtime();
            service.updateNotification();
        }
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there are no extras to build a notification from, so the service stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        // Finish is not handled here, because the finish button opens an activity instead.
        if (ACTION_FINISH.equals(action)) return START_NOT_STICKY;
        if (ACTION_PAUSE.equals(action) || ACTION_RESUME.equals(action)) {
            // Only actions coming from the running service's own notification are forwarded.
            if (instance != this || intent.getIntExtra(EXTRA_SESSION, -1) != notificationId) {
                // A mismatched or stale request leaves a published service running and stops the
                // service only when none is published.
                if (instance != null) return START_NOT_STICKY;
                stopSelf();
                return START_NOT_STICKY;
            }
            RecordingPlugin.sendAction(action);
            return START_NOT_STICKY;
        }
        // Any action other than prepare stops the service.
        if (!ACTION_PREPARE.equals(action)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Must be stored before the channel and notification are built, since getExtraString and
        // buildNotification read it.
        startIntent = intent;
        startElapsedMs = SystemClock.elapsedRealtime();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    getExtraString(EXTRA_TITLE),
                    NotificationManager.IMPORTANCE_LOW
                );
                channel.setSound(null, null);
                channel.enableVibration(false);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
            Notification notification = buildNotification();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) startForeground(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            );
            else startForeground(notificationId, notification);
            instance = this;
            RecordingPlugin.completeStart(true);
        } catch (RuntimeException error) {
            RecordingPlugin.completeStart(false);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public void onDestroy() {
        if (instance == this) instance = null;
        // Also removes the notification.
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    public final PendingIntent createActionIntent(String action) {
        if (ACTION_FINISH.equals(action)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // With no launch activity the finish button receives a null intent.
            if (intent == null) return null;
            intent.setAction(ACTION_FINISH_IN_APP)
                .putExtra(EXTRA_SESSION_ID, sessionId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Its own action keeps this intent distinct from the content intent that shares the
            // same request code.
            return PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        Intent intent = new Intent(this, RecordingNotificationService.class)
            .setAction(action)
            .putExtra(EXTRA_SESSION, notificationId);
        return PendingIntent.getService(
            this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * Missing extras become empty strings, so labels and the title never go null; startIntent must
     * already be set.
     */
    public final String getExtraString(String key) {
        String value = startIntent.getStringExtra(key);
        return value == null ? "" : value;
    }

    public final Notification buildNotification() {
        boolean paused = startIntent.getBooleanExtra(EXTRA_PAUSED, false);
        long base = startIntent.getLongExtra(EXTRA_ELAPSED_MS, 0);
        // Example: elapsedMs 5000 with 70000 ms since startElapsedMs gives base 75000, which is 75
        // s and shows "01:15"; while paused only the extra counts, and Math.max keeps a negative
        // gap from lowering it.
        if (!paused) base += Math.max(0, SystemClock.elapsedRealtime() - startElapsedMs);
        // Minutes do not wrap at an hour: 3725 s formats as "62:05".
        long seconds = base / 1000;
        String elapsed = String.format(
            Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60
        );
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? NotificationBuilderFactory.createBuilder(this, CHANNEL_ID)
            : new Notification.Builder(this);
        // Paused shows the frozen time in the text, while running hides it there and uses the
        // chronometer, which is backdated by base through setWhen.
        builder.setSmallIcon(DrawableIds.ic_meeting_recording)
            .setContentTitle(getExtraString(EXTRA_TITLE))
            .setContentText(paused
                ? getExtraString(EXTRA_PAUSED_LABEL) + " \u00b7 " + elapsed
                : getExtraString(EXTRA_RECORDING_LABEL))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setWhen(System.currentTimeMillis() - base)
            .setShowWhen(!paused)
            .setUsesChronometer(!paused);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        // Tapping the notification reopens the app with the same request code.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            builder.setContentIntent(PendingIntent.getActivity(
                this, notificationId, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            ));
        }
        // The first button toggles between resume and pause with the current state, and the second
        // always offers finish.
        Notification.Action[] actions = new Notification.Action[] {
            new Notification.Action.Builder(
                0, getExtraString(paused ? EXTRA_RESUME_LABEL : EXTRA_PAUSE_LABEL),
                createActionIntent(paused ? ACTION_RESUME : ACTION_PAUSE)
            ).build(),
            new Notification.Action.Builder(
                0, getExtraString(EXTRA_FINISH_LABEL), createActionIntent(ACTION_FINISH)
            ).build()
        };
        for (Notification.Action action : actions) builder.addAction(action);
        // Runs after every other builder setting, with the same paused flag and base used above.
        LiveUpdatePolicy.applyPromotion(builder, paused, base);
        return builder.build();
    }

    public final void updateNotification() {
        // Reusing notificationId replaces the foreground notification instead of adding a second
        // one.
        getSystemService(NotificationManager.class).notify(notificationId, buildNotification());
    }
}
