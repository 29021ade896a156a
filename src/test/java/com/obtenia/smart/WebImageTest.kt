/*
 * Tests long-press image reading on a WebView registered with the Flutter webview plugin, through
 * host "invokeMethod" calls. Attach binds a session to a registered WebView id, and a long press
 * on an image reports a token to the host. Read turns a token into a file path, release deletes
 * that file, and detach removes the long-press listener. Images arrive as a data: URL, from a
 * local HTTP server, and as a blob: URL read by page script. A failing call answers with the
 * exception's simple class name.
 */
package com.obtenia.smart

import android.os.Message
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import com.sun.net.httpserver.HttpServer
import io.flutter.plugins.webviewflutter.WebViewFlutterAndroidExternalApi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebImageTest {
    private val dart = DartSide()
    /**
     * A 3x2 PNG encoded once, so every read can be compared byte for byte.
     */
    private val png = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()
    /**
     * Port 0 lets the system pick a free port, which `origin` reads back. Only /image.png is
     * served, and the server stops after each test.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/image.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        start()
    }
    private val origin = "http://127.0.0.1:${server.address.port}"

    /** Plays the WebView engine: answers requestFocusNodeHref with the pressed image's src. */
    private var src = ""
    /**
     * The message is sent back to its target handler, which is how the pressed image's src reaches
     * the code that asked for it.
     */
    private val web = object : WebView(dart.activity) {
        override fun requestFocusNodeHref(hrefMsg: Message?) {
            hrefMsg!!.data.putString("src", src)
            hrefMsg.sendToTarget()
        }
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Returns the host's answer as a list; the first element is the result or the exception's
     * class name.
     */
    private fun bridge(method: String, vararg params: Pair<String, String>) =
        dart.host("invokeMethod", method, mapOf(*params))

    /** Long-presses an image with [url] and returns the token the press reported. */
    private fun press(url: String): String {
        val sent = dart.hostMessages()
        src = url
        // An IMAGE_TYPE hit result marks the press as landing on an image, and the listener
        // returns true because it handles that press.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(HitTestResult.IMAGE_TYPE, url))
        assertTrue(shadowOf(web).onLongClickListener.onLongClick(web))
        // The press reaches the host as a "webImageLongPress" message whose JSON args carry the
        // session and a fresh token.
        val args = JSONObject(dart.waitFor { sent.firstOrNull { it.command == "webImageLongPress" } }.args!!)
        assertEquals("s", args.getString("session"))
        return args.getString("token")
    }

    @Test
    fun readsPressedImagesAndReleasesTheirFiles() {
        web.loadUrl("$origin/page.html")
        // Registering the WebView under id 1 is what lets attach with id "1" find it; id "9" is
        // not registered.
        WebViewFlutterAndroidExternalApi.registerWebView(dart.engine, 1L, web)
        assertEquals(listOf("ok"), bridge("webImageAttach", "session" to "s", "id" to "1"))

        val dataToken = press("data:image/png;base64," + Base64.getEncoder().encodeToString(png))
        // Read answers with the path of a file holding the decoded data: URL bytes.
        val dataFile = File(bridge("webImageRead", "session" to "s", "token" to dataToken)[0] as String)
        assertArrayEquals(png, dataFile.readBytes())
        assertEquals(listOf("ok"), bridge("webImageRelease", "session" to "s", "token" to dataToken))
        // Release deletes that file.
        assertFalse(dataFile.exists())

        val httpToken = press("$origin/image.png")
        val httpFile = File(bridge("webImageRead", "session" to "s", "token" to httpToken)[0] as String)
        assertArrayEquals(png, httpFile.readBytes())
        // A token is used up by its read.
        assertEquals("IllegalStateException",
            bridge("webImageRead", "session" to "s", "token" to httpToken)[0])
        // A blob is read by the page: its script's answer is the image as a data: URL.
        val blobToken = press("blob:$origin/1")
        // This read waits for the page script, so it is sent without waiting. The test answers the
        // last evaluateJavascript callback with a JSON-quoted string, the form that callback
        // delivers.
        val reply = dart.sendHost("invokeMethod", "webImageRead", mapOf("session" to "s", "token" to blobToken))
        dart.waitFor { shadowOf(web).lastEvaluatedJavascriptCallback }.onReceiveValue(
            JSONObject.quote("data:image/png;base64," + Base64.getEncoder().encodeToString(png)))
        assertArrayEquals(png, File(dart.waitFor(reply)[0] as String).readBytes())

        assertEquals(listOf("ok"), bridge("webImageDetach", "session" to "s"))
        assertNull(shadowOf(web).onLongClickListener)
    }

    @Test
    fun callsWithoutSessionOrSelectionFail() {
        // A missing session gives IllegalArgumentException. An unregistered id, or a token in a
        // session never attached, gives IllegalStateException.
        assertEquals("IllegalArgumentException", bridge("webImageAttach", "id" to "1")[0])
        assertEquals("IllegalStateException", bridge("webImageAttach", "session" to "s", "id" to "9")[0])
        assertEquals("IllegalStateException", bridge("webImageRead", "session" to "s", "token" to "t")[0])
    }
}
