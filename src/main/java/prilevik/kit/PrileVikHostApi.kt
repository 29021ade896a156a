/*
 * The host calls that the Dart side makes, one BasicMessageChannel per method, in the Pigeon
 * convention: the request is the list of arguments, encoded with CustomTypeCodec; the reply is
 * [result] on success or [code, message, details] on failure. setUp with a null api removes every
 * handler.
 */
package prilevik.kit

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** An error that reaches the Dart side with its own code and details. */
class FlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null,
) : Throwable()

/**
 * Methods that take a callback may answer later. The others return directly, and handlers wraps
 * them so that the return value or a thrown exception becomes the reply.
 */
interface PrileVikHostApi {
    fun setScreenshotDisabled(disabled: Boolean, callback: (Result<Unit>) -> Unit)
    fun getDownloadDirs(): String
    fun sendMessage(message: HostMessage, callback: (Result<Boolean>) -> Unit)
    fun takeScreenshot(callback: (Result<String>) -> Unit)
    fun combine(a: Long, b: Long): Long
    fun setLandscape(callback: (Result<Unit>) -> Unit)
    fun startListeningScreenshot()
    fun goStore(defaultTarget: String)
    fun invokeMethod(method: String, params: Map<String, String>, callback: (Result<String>) -> Unit)
    fun getDeviceId(): String
    fun shareFiles(
        files: List<String>?,
        mimeType: String?,
        subject: String?,
        text: String?,
        chooserTitle: String?,
        callback: (Result<String>) -> Unit,
    )
    fun hasAlbum(albumName: String): Boolean
    fun getPackageInfo(): Map<String, String>
    fun installApk(apkPath: String)
    fun deviceRegister()
    fun stopListeningScreenshot()
    fun clipboardText(callback: (Result<String>) -> Unit)
    fun toNativeNamed(pageName: String)
    fun setPortrait(callback: (Result<Unit>) -> Unit)
    fun setOrientation(value: Long, callback: (Result<Unit>) -> Unit)

    companion object {
        // Each channel name is this prefix followed by one entry of METHODS.
        const val CHANNEL_PREFIX = "dev.flutter.pigeon.prilevik_kit.PrileVikHostApi."
        // Shared with MessageApi so that both directions use one codec. Because it is lazy,
        // CustomTypeCodec is only built on first use.
        val codec by lazy { CustomTypeCodec() }

        // setUp walks this list rather than the handler map. Any name here without a handler gets
        // its handler cleared, and so does every name when api is null.
        private val METHODS = listOf(
            "setScreenshotDisabled", "getDownloadDirs", "sendMessage", "takeScreenshot", "combine",
            "setLandscape", "startListeningScreenshot", "goStore", "invokeMethod", "getDeviceId",
            "shareFiles", "hasAlbum", "getPackageInfo", "installApk", "deviceRegister",
            "stopListeningScreenshot", "clipboardText", "toNativeNamed", "setPortrait", "setOrientation",
        )

        // The casts assume the Dart side sends arguments in declaration order. In a sync handler a
        // ClassCastException is caught by runCatching. In an asynchronous handler it escapes to
        // setUp's catch. Either way it becomes an error reply.
        @Suppress("UNCHECKED_CAST")
        private fun handlers(api: PrileVikHostApi): Map<String, (List<Any?>, (Result<Any?>) -> Unit) -> Unit> {
            // runCatching turns either a return value or a thrown exception into the Result the
            // reply takes, so synchronous methods answer at once.
            fun sync(body: (List<Any?>) -> Any?): (List<Any?>, (Result<Any?>) -> Unit) -> Unit =
                { args, reply -> reply(runCatching { body(args) }) }
            return mapOf(
                "setScreenshotDisabled" to { a, r -> api.setScreenshotDisabled(a[0] as Boolean, r) },
                "getDownloadDirs" to sync { api.getDownloadDirs() },
                "sendMessage" to { a, r -> api.sendMessage(a[0] as HostMessage, r) },
                "takeScreenshot" to { _, r -> api.takeScreenshot(r) },
                "combine" to sync { a -> api.combine((a[0] as Number).toLong(), (a[1] as Number).toLong()) },
                "setLandscape" to { _, r -> api.setLandscape(r) },
                "startListeningScreenshot" to sync { api.startListeningScreenshot() },
                "goStore" to sync { a -> api.goStore(a[0] as String) },
                "invokeMethod" to { a, r -> api.invokeMethod(a[0] as String, a[1] as Map<String, String>, r) },
                "getDeviceId" to sync { api.getDeviceId() },
                "shareFiles" to { a, r ->
                    api.shareFiles(a[0] as List<String>?, a[1] as String?, a[2] as String?, a[3] as String?, a[4] as String?, r)
                },
                "hasAlbum" to sync { a -> api.hasAlbum(a[0] as String) },
                "getPackageInfo" to sync { api.getPackageInfo() },
                "installApk" to sync { a -> api.installApk(a[0] as String) },
                "deviceRegister" to sync { api.deviceRegister() },
                "stopListeningScreenshot" to sync { api.stopListeningScreenshot() },
                "clipboardText" to { _, r -> api.clipboardText(r) },
                "toNativeNamed" to sync { a -> api.toNativeNamed(a[0] as String) },
                "setPortrait" to { _, r -> api.setPortrait(r) },
                "setOrientation" to { a, r -> api.setOrientation((a[0] as Number).toLong(), r) },
            )
        }

        // Registers or clears a handler on every channel in METHODS. A later call replaces
        // whatever an earlier call set.
        fun setUp(binaryMessenger: BinaryMessenger, api: PrileVikHostApi?) {
            val handlers = api?.let { handlers(it) }.orEmpty()
            for (name in METHODS) {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, CHANNEL_PREFIX + name, codec)
                val handler = handlers[name]
                if (handler == null) {
                    channel.setMessageHandler(null)
                    continue
                }
                channel.setMessageHandler { message, reply ->
                    val args = message as? List<Any?> ?: emptyList()
                    // This only catches exceptions thrown before an asynchronous method returns.
                    // Failures that happen later must come back through the callback.
                    try {
                        handler(args) { result -> reply.reply(wrapResult(result)) }
                    } catch (error: Throwable) {
                        reply.reply(wrapError(error))
                    }
                }
            }
        }

        // A Unit success becomes [null], so setLandscape replies [null]. Any other value becomes
        // [value], and a failure becomes the three-element error list.
        private fun wrapResult(result: Result<Any?>): List<Any?> =
            result.exceptionOrNull()?.let { wrapError(it) } ?: listOf(result.getOrNull().takeUnless { it == Unit })

        private fun wrapError(error: Throwable): List<Any?> =
            if (error is FlutterError) {
                listOf(error.code, error.message, error.details)
            } else {
                // For any other throwable, the class's simple name is the code. An
                // UnsupportedOperationException, for example, gives the code
                // "UnsupportedOperationException".
                listOf(error.javaClass.simpleName, error.toString(), "Cause: ${error.cause}")
            }
    }
}

/** Sends host messages to the Dart side; a reply of [code, message, details] is a failure. */
class MessageApi(private val binaryMessenger: BinaryMessenger) {
    /**
     * Opens a new channel on each call and sorts the reply by shape. A list with more than one
     * element is a failure, an empty or one-element list is success, and any reply that is not a
     * list, such as null, is a channel error.
     */
    fun send(message: HostMessage, callback: (Result<Unit>) -> Unit) {
        val channelName = "dev.flutter.pigeon.prilevik_kit.MessageApi.send"
        BasicMessageChannel<Any?>(binaryMessenger, channelName, PrileVikHostApi.codec).send(listOf(message)) {
            if (it is List<*>) {
                if (it.size > 1) {
                    // The error is read as [code, message, details].
                    callback(Result.failure(FlutterError(it[0] as String, it[1] as String?, it[2])))
                } else {
                    callback(Result.success(Unit))
                }
            } else {
                callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.")))
            }
        }
    }
}
