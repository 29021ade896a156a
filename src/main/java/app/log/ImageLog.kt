/*
 * Writes messages to the Android info log, only while the compress log settings enable logging.
 */
package app.log

import android.util.Log
import imagecompress.CompressLogSettings

object ImageLog {
    @JvmStatic
    fun log(message: Any?) {
        if (CompressLogSettings.isLogEnabled()) {
            Log.i("flutter_image_compress", message?.toString() ?: "null")
        }
    }
}
