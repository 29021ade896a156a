/*
 * Keeps plugin state across the engine and activity lifecycles. Engine attach creates the
 * recording manager, the web image bridge and the MessageBus API. The PrileVikHostApi handler is
 * registered only once both an activity and an engine binding are present. Detaching from the
 * activity unregisters that handler. A configuration change tears the handler down and rebuilds it
 * with the new activity, while only a full activity detach clears MessageBus listeners.
 */
package prilevik.kit

import android.app.Activity
import app.platform.MessageBus
import app.recording.RecordingPlugin
import app.webimage.WebImageBridge
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * PrilevikPlugin —— Flutter 插件入口，在 Activity 附着时注册 PrileVikHostApi。
 */
class PrilevikPlugin : FlutterPlugin, ActivityAware {

    /** 录制相关的管理器，随 Activity 绑定/解绑 */
    private var recordingManager: RecordingPlugin? = null
    /** WebImage 方法调用的桥接。 */
    private var webImageBridge: WebImageBridge? = null

    private var activity: Activity? = null
    private var flutterBinding: FlutterPlugin.FlutterPluginBinding? = null

    private fun setupChannel() {
        // If either the activity or the engine binding is missing, setup silently does nothing. A
        // later attach will call it again.
        val act = activity ?: return
        val bind = flutterBinding ?: return
        // A fresh ActivityHostApi is built on every setup, so it always holds the current activity
        // and bridge.
        val api = ActivityHostApi(act, webImageBridge)
        PrileVikHostApi.setUp(bind.binaryMessenger, api)
    }

    private fun teardownChannel() {
        recordingManager?.unbindActivity()
        val bind = flutterBinding
        if (bind != null) {
            // Registering null removes the handler from the messenger, so channel calls no longer
            // reach the detached Activity.
            PrileVikHostApi.setUp(bind.binaryMessenger, null)
        }
        // Clearing the activity stops a later setupChannel from reusing the detached one until a
        // new attach supplies it.
        activity = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        recordingManager?.onAttachedToActivity(binding)
        activity = binding.activity
        setupChannel()
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        recordingManager = RecordingPlugin(
            flutterPluginBinding.applicationContext,
            flutterPluginBinding.binaryMessenger,
        )
        webImageBridge = WebImageBridge()
        flutterBinding = flutterPluginBinding

        val messageApi = MessageApi(flutterPluginBinding.binaryMessenger)
        MessageBus.api = messageApi
    }

    override fun onDetachedFromActivity() {
        teardownChannel()
        // Listeners are cleared only on a full detach. The configuration-change path keeps them
        // because a reattach follows.
        MessageBus.clearListeners()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        teardownChannel()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The bridge is disposed before it is dropped. With flutterBinding cleared as well,
        // setupChannel cannot register a handler until the engine attaches again.
        webImageBridge?.dispose()
        webImageBridge = null
        recordingManager?.detach()
        recordingManager = null
        flutterBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        recordingManager?.onAttachedToActivity(binding)
        activity = binding.activity
        setupChannel()
    }
}
