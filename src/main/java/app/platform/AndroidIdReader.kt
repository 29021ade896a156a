/*
 * Reads the secure-settings Android ID, returning an empty string for a null context as well as
 * the cases described below.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object AndroidIdReader {
    /**
     * Returns the device's Android ID, or an empty string when it is missing
     * or equals the fixed value "9774d56d682e549c".
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context?): String {
        if (context == null) {
            return ""
        }
        // Settings.Secure.getString yields null when the setting is absent.
        var id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (id == null || id == "9774d56d682e549c") {
            id = ""
        }
        return id
    }
}
