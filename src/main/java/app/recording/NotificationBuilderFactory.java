/*
 * Creates a notification builder bound to a channel id, using the constructor that exists from API
 * level 26.
 */
package app.recording;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilderFactory {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
