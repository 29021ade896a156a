package com.obtenia.smart

import android.os.Looper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prilevik.kit.HostMessage
import prilevik.kit.PrileVikHostApi

/** Test helper: starts MainActivity as the launcher does and plays the Dart side of its engine. */
class DartSide {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()
    val engine = activity.flutterEngine!!
    val messenger = engine.dartExecutor.dartMessenger

    /** A method call's outcome: the success value, or the error code and message. */
    data class Reply(val value: Any?, val error: String? = null, val message: String? = null)

    /** Sends a method call without waiting; the returned function gives its outcome once it has come. */
    fun send(channel: String, method: String, args: Any? = null): () -> Reply? {
        var reply: Reply? = null
        MethodChannel(messenger, channel).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = Reply(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                reply = Reply(null, errorCode, errorMessage)
            }
            override fun notImplemented() { reply = Reply(null, "notImplemented") }
        })
        return { reply }
    }

    fun call(channel: String, method: String, args: Any? = null): Reply = waitFor(send(channel, method, args))

    /** A host API call sent without waiting; the function gives the Pigeon reply list, [result] or [code, message, details]. */
    fun sendHost(method: String, vararg args: Any?): () -> List<*>? {
        var reply: List<*>? = null
        BasicMessageChannel<Any?>(messenger, PrileVikHostApi.CHANNEL_PREFIX + method, PrileVikHostApi.codec)
            .send(args.toList()) { reply = it as List<*> }
        return { reply }
    }

    fun host(method: String, vararg args: Any?): List<*> = waitFor(sendHost(method, *args))

    /** Plays Dart's MessageApi: collects each HostMessage the app sends and answers it. */
    fun hostMessages(): List<HostMessage> {
        val heard = ArrayList<HostMessage>()
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.prilevik_kit.MessageApi.send", PrileVikHostApi.codec)
            .setMessageHandler { message, reply ->
                heard.add((message as List<*>)[0] as HostMessage)
                reply.reply(listOf(null))
            }
        return heard
    }

    /** Runs the main looper until [value] gives an answer, letting worker threads finish. */
    fun <T> waitFor(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
