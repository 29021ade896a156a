/*
 * Whether the image-compress helpers write to the log; off unless switched on.
 */
package imagecompress

object CompressLogSettings {
    @Volatile
    var showLog: Boolean = false

    fun isLogEnabled(): Boolean = showLog
}
