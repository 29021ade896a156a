/*
 * The public download folder, and whether an album folder of a given name exists among the
 * public pictures and DCIM folders.
 */
package app.platform

import android.os.Environment
import java.io.File

object AlbumController {
    fun getDownloadDirs(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    fun hasAlbum(albumName: String): Boolean =
        listOf(Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM).any {
            File(Environment.getExternalStoragePublicDirectory(it), albumName).isDirectory
        }
}
