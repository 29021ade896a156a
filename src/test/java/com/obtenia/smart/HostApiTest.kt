/*
 * Drives MainActivity's host API through DartSide, the way the Dart side would, and checks the
 * effects on the activity and system. It covers the secure-window flag, requested orientation,
 * package info, message forwarding both ways, screenshot, share and install intents, store and
 * page launches, clipboard, and device id. Each host call returns the Pigeon reply list, [result]
 * or [code, message, details].
 */
package com.obtenia.smart

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.WindowManager
import app.platform.ApkInstaller
import app.platform.MessageBus
import com.prilevik.kit.utils.SharePendingIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import prilevik.kit.HostMessage
import java.io.File

/**
 * NATIVE graphics mode renders real bitmaps, so the screenshot file decodes as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostApiTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and
     * engine.
     */
    private val dart = DartSide()
    /**
     * Gives FLAG_SECURE when the flag is set and 0 otherwise.
     */
    private fun secure() = dart.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE

    @Test
    fun screenshotFlagFollowsTheCall() {
        // A Unit result arrives as [null].
        assertEquals(listOf(null), dart.host("setScreenshotDisabled", true))
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure())
        dart.host("setScreenshotDisabled", false)
        assertEquals(0, secure())
    }

    @Test
    fun orientationCodesMapToRequests() {
        dart.host("setOrientation", 2L)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, dart.activity.requestedOrientation)
        // Code 5, like 2, maps to landscape, while 0 clears the request.
        dart.host("setOrientation", 5L)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, dart.activity.requestedOrientation)
        dart.host("setOrientation", 0L)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, dart.activity.requestedOrientation)
    }

    @Test
    fun packageInfoAndUnsupportedMethod() {
        val info = dart.host("getPackageInfo")[0] as Map<*, *>
        assertEquals("com.obtenia.smart", info["packageName"])
        assertEquals("1.0.0", info["version"])
        assertEquals("1", info["buildNumber"])
        // An unknown method name fails, with the exception's class name as the error code.
        val error = dart.host("invokeMethod", "noSuchMethod", emptyMap<String, String>())
        assertEquals("UnsupportedOperationException", error[0])
    }

    @Test
    fun messagesReachListenersAndDart() {
        val heard = ArrayList<HostMessage>()
        MessageBus.addListener { heard.add(it) }
        // The message reaches MessageBus listeners before the reply true comes back.
        assertEquals(listOf(true), dart.host("sendMessage", HostMessage("refresh", "{}")))
        assertEquals(listOf(HostMessage("refresh", "{}")), heard)

        // Dart's MessageApi handler is installed before the send, so the outgoing message has a
        // receiver.
        val received = dart.hostMessages()
        MessageBus.sendMessage(HostMessage("login", "{\"ok\":1}"))
        assertEquals(listOf(HostMessage("login", "{\"ok\":1}")), dart.waitFor { received.takeIf { it.isNotEmpty() } })
        // Only the reply's type is checked for moveToBackground.
        assertTrue(dart.host("sendMessage", HostMessage("moveToBackground"))[0] is Boolean)
    }

    @Test
    fun screenshotShareAndInstallIntents() {
        val shot = File(dart.host("takeScreenshot")[0] as String)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val bytes = shot.readBytes()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        assertEquals("image/png", bounds.outMimeType)

        // shareFiles replies with a success string and starts a chooser that wraps the send
        // intent.
        assertEquals(listOf("success"), dart.host("shareFiles", listOf(shot.path), "image/png", "s", "t", "Share"))
        val chooser = shadowOf(dart.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is a content URI from the app's file provider authority, not the raw file
        // path.
        assertEquals("com.obtenia.smart.pipe.provider", stream.authority)
        // Plays the chooser's callback broadcast, which stores the chosen component as
        // package/class.
        SharePendingIntent().onReceive(dart.activity, Intent()
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.mail", "com.mail.Send")))
        assertEquals("com.mail/com.mail.Send", SharePendingIntent.chosenComponent)

        val apk = File(dart.activity.cacheDir, "update.apk").apply { writeText("apk") }
        dart.host("installApk", apk.path)
        val install = shadowOf(dart.activity.application).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // A return from request 10086 repeats the install for the stored file and reports again.
        val installer = ApkInstaller(dart.activity)
        val reports = mutableListOf<Boolean?>()
        installer.installFromPath(apk.path) { reports.add(it.getOrNull()) }
        // true means the installer handled this request code.
        assertTrue(installer.onActivityResult(10086, Activity.RESULT_OK, null))
        assertEquals(listOf(true, true), reports)
        // combine adds its arguments: 1 + 2 gives 3.
        assertEquals(3L, dart.host("combine", 1L, 2L)[0])
    }

    @Test
    fun storePagesClipboardAndDeviceId() {
        dart.host("goStore", "https://example.com/app")
        assertEquals(Uri.parse("https://example.com/app"), shadowOf(dart.activity).nextStartedActivity.data)
        // toNativeNamed starts the activity whose class name it is given.
        dart.host("toNativeNamed", "com.obtenia.getui_oneauth.OneAuthAuthorizeActivity")
        assertEquals("com.obtenia.getui_oneauth.OneAuthAuthorizeActivity",
            shadowOf(dart.activity).nextStartedActivity.component!!.className)

        dart.activity.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText("code", "A1B2"))
        assertEquals(listOf("A1B2"), dart.host("clipboardText"))

        // The id must be non-empty and must come back the same on a second call.
        val id = dart.host("getDeviceId")[0] as String
        assertTrue(id.isNotEmpty())
        assertEquals(listOf(id), dart.host("getDeviceId"))
    }
}
