package com.obtenia.smart

import android.content.pm.ActivityInfo
import android.view.WindowManager
import app.platform.MessageBus
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prilevik.kit.HostMessage
import prilevik.kit.PrileVikHostApi

@RunWith(RobolectricTestRunner::class)
class HostApiTest {
    private val dart = DartSide()
    private fun secure() = dart.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE

    @Test
    fun screenshotFlagFollowsTheCall() {
        assertEquals(listOf(null), dart.host("setScreenshotDisabled", true))
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure())
        dart.host("setScreenshotDisabled", false)
        assertEquals(0, secure())
    }

    @Test
    fun orientationCodesMapToRequests() {
        dart.host("setOrientation", 2L)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, dart.activity.requestedOrientation)
        dart.host("setOrientation", 5L)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, dart.activity.requestedOrientation)
        dart.host("setOrientation", 0L)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, dart.activity.requestedOrientation)
    }

    @Test
    fun packageInfoAndUnsupportedMethod() {
        val info = dart.host("getPackageInfo")[0] as Map<*, *>
        assertEquals("com.obtenia.smart", info["packageName"])
        val error = dart.host("invokeMethod", "noSuchMethod", emptyMap<String, String>())
        assertEquals("UnsupportedOperationException", error[0])
    }

    @Test
    fun messagesReachListenersAndDart() {
        val heard = ArrayList<HostMessage>()
        MessageBus.addListener { heard.add(it) }
        assertEquals(listOf(true), dart.host("sendMessage", HostMessage("refresh", "{}")))
        assertEquals(listOf(HostMessage("refresh", "{}")), heard)

        var received: Any? = null
        BasicMessageChannel<Any?>(dart.messenger, "dev.flutter.pigeon.prilevik_kit.MessageApi.send", PrileVikHostApi.codec)
            .setMessageHandler { message, reply -> received = message; reply.reply(listOf(null)) }
        MessageBus.sendMessage(HostMessage("login", "{\"ok\":1}"))
        assertEquals(listOf(HostMessage("login", "{\"ok\":1}")), dart.waitFor { received })
        assertTrue(dart.host("sendMessage", HostMessage("moveToBackground"))[0] is Boolean)
    }
}
