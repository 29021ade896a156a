/*
 * The one-tap login plug-in: routes the "getui_oneauth" channel's methods to OneAuthBridge and
 * answers each call with the bridge's result.
 */
package com.obtenia.getui_oneauth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import plugin.PluginResults

class GetuiOneauthPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    /**
     * Exists only between engine attach and detach; a null bridge makes every call fail fast.
     */
    private var bridge: OneAuthBridge? = null
    /**
     * Null while no activity is attached, including during a configuration change, and
     * startAuthorize then gets null.
     */
    private var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The bridge gets the application context and a main-thread Handler.
        bridge = OneAuthBridge(binding.applicationContext, Handler(Looper.getMainLooper()))
        channel = MethodChannel(binding.binaryMessenger, "getui_oneauth").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is cleared before the bridge is disposed, so no new call reaches a disposed
        // bridge through this channel.
        channel?.setMethodCallHandler(null)
        channel = null
        bridge?.dispose()
        bridge = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A call after detach is answered with the "unavailable" error instead of reaching the
        // bridge.
        val bridge = bridge ?: return result.error("unavailable", "plugin detached", null)
        // Bridge methods answer by invoking this callback, which passes their value to
        // result.success.
        val callback = PluginResults.Callback { result.success(it) }
        // Arguments that are not a map become null, so debug falls back to false and timeout to
        // 8000; a fractional timeout is truncated, e.g. 2500.7 becomes 2500.
        val args = call.arguments as? Map<*, *>
        when (call.method) {
            "initSdk" -> bridge.initSdk(args, callback)
            "setDebugMode" -> bridge.setDebugMode(args?.get("debug") as? Boolean ?: false, callback)
            "preLoginWithTimeout" -> bridge.preLoginWithTimeout((args?.get("timeout") as? Number)?.toInt() ?: 8000, callback)
            "isPreLoginValid" -> bridge.isPreLoginValid(callback)
            "startAuthorize" -> bridge.startAuthorize(activity, args, callback)
            "dismissAuthorize" -> bridge.dismissAuthorize(callback)
            "dispose" -> {
                // Unlike engine detach, the bridge field keeps its reference here, so later calls
                // still reach this bridge.
                bridge.dispose()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    /**
     * A recreated activity replaces the one cleared before the configuration change.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}
