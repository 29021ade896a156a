/*
 * Uses API level 36 or higher to decide whether ongoing notifications ask to be promoted and which
 * adapter name the JSON policy reports.
 */
package app.recording;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

public final class LiveUpdatePolicy {
    public static boolean isAtLeastV36(int sdkInt) {
        return sdkInt >= 36;
    }

    public static void applyPromotion(Notification.Builder builder, boolean paused, long elapsedMs) {
        if (!isAtLeastV36(Build.VERSION.SDK_INT)) {
            return;
        }
        // Promotion is requested through extras. While paused, the chronometer is hidden and a
        // short mm:ss text is added, so 125000 ms shows 02:05, and the minutes keep counting past
        // 59, as 3725000 ms shows 62:05.
        Bundle bundle = new Bundle();
        bundle.putBoolean("android.requestPromotedOngoing", true);
        if (paused) {
            long elapsedSeconds = elapsedMs / 1000;
            bundle.putString("android.shortCriticalText", String.format(Locale.ROOT, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
        }
        builder.addExtras(bundle);
    }

    public static String policyJson() {
        // Only the adapter changes with the API level; displayVerified is always false.
        String adapter = isAtLeastV36(Build.VERSION.SDK_INT) ? "android_live_updates" : "notification_only";
        return "{\"adapter\":\"" + adapter + "\",\"reason\":\"android:standard_version_policy\",\"displayVerified\":false}";
    }
}
