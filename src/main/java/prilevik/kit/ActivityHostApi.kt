/*
 * Implements the PrileVikHostApi calls for one Activity, mostly by forwarding to platform helper
 * objects and passing the activity wherever they need a context. Asynchronous calls report back
 * through their callback as a Result, success or failure. sendMessage handles one command itself
 * and sends every other message to MessageBus. invokeMethod routes string method names to a few
 * handlers. The optional web image bridge is used only by those invokeMethod routes.
 */
package prilevik.kit

import android.app.Activity
import android.content.pm.PackageManager
import app.platform.AlbumController
import app.platform.ApkInstaller
import app.platform.ClipboardReader
import app.platform.DeviceId
import app.platform.MessageBus
import app.platform.PackageInfoProvider
import app.platform.PageNavigator
import app.platform.SystemSettingsController
import app.platform.WifiSsidReader
import app.platform.WindowController
import app.recording.LiveUpdatePolicy
import app.webimage.WebImageBridge
import com.prilevik.kit.utils.MediaSaver

/**
 * 宿主 API 的 Activity 实现。
 */
internal class ActivityHostApi(
    private val activity: Activity,
    private val webImageBridge: WebImageBridge?,
) : PrileVikHostApi {

    /**
     * 切换当前页面的截图保护状态。
     *
     * @param disabled 为 `true` 时禁止截图；为 `false` 时恢复可截图。
     */
    override fun setScreenshotDisabled(disabled: Boolean, callback: (Result<Unit>) -> Unit) {
        if (disabled) {
            SystemSettingsController.disableScreenshot(activity)
        } else {
            SystemSettingsController.enableScreenshot(activity)
        }
        callback(Result.success(Unit))
    }

    override fun getDownloadDirs(): String {
        return AlbumController.getDownloadDirs()
    }

    /**
     * 消息分发；moveToBackground 由 Activity 直接处理
     */
    override fun sendMessage(message: HostMessage, callback: (Result<Boolean>) -> Unit) {
        // "moveToBackground" is handled here and never reaches MessageBus. runCatching turns a
        // thrown exception into a failed Result; otherwise the Boolean returned by moveTaskToBack
        // is passed on.
        if (message.command == "moveToBackground") {
            callback(runCatching { activity.moveTaskToBack(true) })
            return
        }
        // Every other command is dispatched to MessageBus and reported as success true right after
        // dispatch, without waiting for any outcome.
        MessageBus.dispatchMessage(message)
        callback(Result.success(true))
    }

    override fun takeScreenshot(callback: (Result<String>) -> Unit) {
        SystemSettingsController.takeScreenshot(activity, callback)
    }

    override fun combine(a: Long, b: Long): Long {
        return a + b
    }

    override fun setLandscape(callback: (Result<Unit>) -> Unit) {
        WindowController.setLandscape(activity)
        callback(Result.success(Unit))
    }

    override fun startListeningScreenshot() {
    }

    override fun goStore(defaultTarget: String) {
        PageNavigator.goStore(activity, defaultTarget)
    }

    override fun invokeMethod(
        method: String,
        params: Map<String, String>,
        callback: (Result<String>) -> Unit,
    ) {
        // Method names are checked in order and each branch returns after handling, so a name
        // matching none of them falls through to the UnsupportedOperationException failure at the
        // end.
        if (method == "currentWifiSsid") {
            callback(Result.success(WifiSsidReader.getWifiSsid(activity)))
            return
        }
        // The four webImage names all go to the bridge given at construction. When that bridge is
        // null, the caller receives an IllegalStateException failure instead.
        if (method in listOf("webImageAttach", "webImageDetach", "webImageRead", "webImageRelease")) {
            val bridge = webImageBridge
            if (bridge == null) {
                callback(Result.failure(IllegalStateException("Web image bridge unavailable")))
            } else {
                bridge.handleCall(activity, method, params, callback)
            }
            return
        }
        if (method == "recordingCapsuleCapability") {
            // runCatching reports any exception thrown while building the capability JSON as a
            // failed Result instead of letting it escape the call.
            callback(runCatching { LiveUpdatePolicy.policyJson() })
            return
        }
        callback(Result.failure(UnsupportedOperationException("Unsupported PrileVik method: $method")))
    }

    // 获取设备唯一标识
    override fun getDeviceId(): String {
        return DeviceId.getOrCreate(activity).getDeviceId()
    }

    /**
     * 分享文件
     */
    override fun shareFiles(
        files: List<String>?,
        mimeType: String?,
        subject: String?,
        text: String?,
        chooserTitle: String?,
        callback: (Result<String>) -> Unit
    ) {
        // The trailing true goes in as MediaSaver.share's last positional argument. The callback
        // is handed over unchanged, so MediaSaver decides when and with what it is invoked.
        MediaSaver.share(
            files,
            mimeType,
            subject,
            text,
            chooserTitle,
            callback,
            true,
        )
    }

    /**
     * 是否存在此相册
     */
    override fun hasAlbum(albumName: String): Boolean {
        return AlbumController.hasAlbum(albumName)
    }

    /**
     * 获取应用信息
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getPackageInfo(): Map<String, String> {
        // The NameNotFoundException declared above is not caught here, so it propagates to whoever
        // called getPackageInfo.
        return PackageInfoProvider.load(activity).toMap()
    }

    /**
     * 安装应用
     */
    override fun installApk(apkPath: String) {
        ApkInstaller(activity).installFromPath(apkPath) { }
    }

    override fun deviceRegister() {
        DeviceId.getOrCreate(activity).register()
    }

    override fun stopListeningScreenshot() {
    }

    override fun clipboardText(callback: (Result<String>) -> Unit) {
        callback(Result.success(ClipboardReader.getClipboardText(activity)))
    }

    override fun toNativeNamed(pageName: String) {
        PageNavigator.toNativeNamed(activity, pageName)
    }

    override fun setPortrait(callback: (Result<Unit>) -> Unit) {
        WindowController.setPortrait(activity)
        callback(Result.success(Unit))
    }

    override fun setOrientation(value: Long, callback: (Result<Unit>) -> Unit) {
        // Orientation codes map 0 to unspecified, 1 to portrait and 2 to landscape. Any other
        // value, for example 5, changes nothing but still reports success.
        when (value) {
            0L -> WindowController.setUnspecified(activity)
            1L -> WindowController.setPortrait(activity)
            2L -> WindowController.setLandscape(activity)
        }
        callback(Result.success(Unit))
    }
}
