/*
 * The app's name, package, version name and version code, read from the package manager.
 */
package app.platform

import android.app.Activity
import android.os.Build

data class PackageInfoProvider(
    val appName: String,
    val packageName: String,
    val version: String,
    val buildNumber: String,
) {
    /**
     * The keys are the property names.
     */
    fun toMap(): Map<String, String> = mapOf(
        "appName" to appName,
        "packageName" to packageName,
        "version" to version,
        "buildNumber" to buildNumber,
    )

    companion object {
        fun load(activity: Activity): PackageInfoProvider {
            val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
            // From API 28 on, the long version code is used; older releases widen the deprecated
            // int code.
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
            // The app name is the application label; a null version name becomes an empty string.
            return PackageInfoProvider(
                activity.applicationInfo.loadLabel(activity.packageManager).toString(),
                activity.packageName,
                info.versionName.orEmpty(),
                code.toString(),
            )
        }
    }
}
