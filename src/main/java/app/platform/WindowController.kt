/*
 * Sets the activity's requested screen orientation.
 */
package app.platform

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Each setter overwrites the activity's requested orientation, so the last call wins; unspecified
 * lets the system choose again.
 */
object WindowController {
    fun setPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun setLandscape(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun setUnspecified(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
