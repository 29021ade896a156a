/*
 * Screenshot protection by the window's secure flag, and a screenshot of the activity's window
 * saved as a PNG in the app's cache.
 */
package app.platform

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManager
import java.io.File

object SystemSettingsController {
    fun disableScreenshot(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun enableScreenshot(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun takeScreenshot(activity: Activity, callback: (Result<String>) -> Unit) {
        callback(runCatching {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(activity.cacheDir, "screenshot_${System.currentTimeMillis()}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bitmap.recycle()
            file.absolutePath
        })
    }
}
