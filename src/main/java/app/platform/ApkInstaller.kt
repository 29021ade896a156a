/*
 * Launches the system package installer for an APK through a FileProvider content URI and reports
 * the outcome to a Result callback. installFromPath turns a path into a File and hands it with the
 * callback to installApk, which clears the stored pair after reporting; installFromPath then stores
 * the pair, so onActivityResult repeats the path install for the stored file when request code
 * 10086 returns RESULT_OK.
 */
package app.platform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener
import java.io.File

class ApkInstaller(private val activity: Activity) : ActivityResultListener {
    private var apkFile: File? = null
    private var callback: ((Result<Boolean>) -> Unit)? = null

    fun installApk(apkFile: File?, callback: ((Result<Boolean>) -> Unit)?) {
        // A missing or zero-length file is reported as success(false), not as a failure.
        if (apkFile == null || !apkFile.exists() || apkFile.length() <= 0) {
            callback?.invoke(Result.success(false))
        } else {
            val install = Intent(Intent.ACTION_VIEW)
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is the package name plus a fixed suffix and must match a FileProvider
            // declared for this app.
            val contentUri: Uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".pipe.provider",
                apkFile
            )
            install.setDataAndType(contentUri, "application/vnd.android.package-archive")
            activity.startActivity(install)
            // Success here means only that the installer activity was started.
            callback?.invoke(Result.success(true))
        }
        this.apkFile = null
        this.callback = null
    }

    fun installFromPath(apkPath: String?, callback: ((Result<Boolean>) -> Unit)?) {
        if (apkPath.isNullOrBlank()) {
            callback?.invoke(Result.failure(Exception("ApkFile is null")))
            return
        }

        val apkFile = File(apkPath)
        installApk(apkFile, callback)
        this.apkFile = apkFile
        this.callback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 10086 || resultCode != Activity.RESULT_OK) {
            return false
        }
        installFromPath(apkFile?.toString(), callback)
        return true
    }
}
