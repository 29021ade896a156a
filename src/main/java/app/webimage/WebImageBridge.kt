/*
 * Lets a Flutter host take images that the user long-presses inside an embedded WebView and get
 * them back as files in the app cache. An attach call finds the WebView through the Flutter engine
 * and installs a long-click listener on it. A long press on an image stores a Selection with a
 * random token on that session's Binding and posts a webImageLongPress message carrying the
 * session and token. A later webImageRead with that token uses up the selection. It reads blob:
 * URLs through page JavaScript and hands other URLs to a single background thread that downloads
 * or decodes the bytes, then posts back to the main thread before touching the files map.
 */
package app.webimage

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import app.platform.MessageBus
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.webviewflutter.WebViewFlutterAndroidExternalApi
import org.json.JSONObject
import org.json.JSONTokener
import prilevik.kit.HostMessage
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

class WebImageBridge() {
    /**
     * The token identifies one long press. The page and user agent are captured at press time, so
     * a read can check that the WebView has not navigated and the download can send the same
     * User-Agent.
     */
    data class Selection(val token: String, val url: String, val page: String, val agent: String)
    /**
     * The WebView is held weakly so a binding does not keep it alive. The selection holds only the
     * latest press and is cleared once read.
     */
    data class Binding(val web: WeakReference<WebView>, var selection: Selection? = null)

    private val bindings = mutableMapOf<String, Binding>()
    /**
     * Cached files still owned by the bridge, keyed by selection token; they are deleted on
     * release or dispose.
     */
    private val files = mutableMapOf<String, File>()
    /**
     * A single thread runs cache tasks one at a time, in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())
    private var disposed = false

    fun handleCall(
        activity: Activity,
        method: String,
        params: Map<String, String>,
        done: (Result<String>) -> Unit,
    ) {
        // Every method needs a session; without one the call fails and nothing else happens.
        val session = params["session"] ?: return done(Result.failure(IllegalArgumentException("Missing session")))
        when (method) {
            "webImageAttach" -> done(runCatching {
                // The engine comes from the first FlutterFragment of the host activity; if the
                // activity is not a FlutterFragmentActivity, attaching fails.
                val engine = (activity as? FlutterFragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<FlutterFragment>()
                    ?.firstOrNull()?.flutterEngine ?: error("Flutter engine unavailable")
                // The lookup is by reflection with a FlutterEngine and a primitive long. A missing
                // or non-numeric id throws inside runCatching, so the call reports a failure.
                val method = WebViewFlutterAndroidExternalApi::class.java.getMethod(
                    "getWebView", FlutterEngine::class.java, java.lang.Long.TYPE)
                val web = method.invoke(null, engine, params["id"]!!.toLong()) as? WebView
                    ?: error("WebView unavailable")
                // Unbinding first means reattaching a session removes the listener from its
                // previous WebView.
                unbind(session)
                val binding = Binding(WeakReference(web))
                bindings[session] = binding
                // The listener captures this exact binding, which LongPressHandler later compares
                // by identity.
                web.setOnLongClickListener { handleLongClick(web, session, binding, it) }
                "ok"
            })
            "webImageDetach" -> {
                unbind(session)
                done(Result.success("ok"))
            }
            "webImageRelease" -> {
                // A missing or unknown token is ignored and still reports ok.
                params["token"]?.let { files.remove(it)?.delete() }
                done(Result.success("ok"))
            }
            "webImageRead" -> {
                val binding = bindings[session]
                val web = binding?.web?.get()
                val selection = binding?.selection
                // A read needs the token of the latest press and the same page URL as at press
                // time; after a navigation, web.url differs from selection.page and the read fails
                // as expired.
                if (binding == null || web == null || selection == null ||
                    selection.token != params["token"] || web.url != selection.page) {
                    return done(Result.failure(IllegalStateException("Image selection expired")))
                }
                // Clearing the selection before any work makes each token single-use, so a second
                // read with it fails.
                binding.selection = null
                if (selection.url.startsWith("blob:")) {
                    val link = JSONObject.quote(selection.url)
                    // The key is built from the token so each read uses its own window property.
                    val key = "__prilevik_image_" + selection.token.replace("-", "")
                    // The script stores null, then either a data URL or the string 'error'; blobs
                    // over 8388608 bytes (the same as MAX_SOURCE) are rejected in the page. The
                    // promise is not awaited here, so the result is polled.
                    web.evaluateJavascript("(function(){window['$key']=null;fetch($link).then(r=>r.blob())" +
                        ".then(b=>{if(b.size>8388608)throw Error();const f=new FileReader();" +
                        "f.onload=()=>window['$key']=f.result;f.onerror=()=>window['$key']='error';" +
                        "f.readAsDataURL(b);}).catch(()=>window['$key']='error');})()", null)
                    waitForBlob(web, key, selection, session, activity, done, 0)
                } else {
                    submitCacheTask(activity, selection, session, selection.url, done)
                }
            }
            else -> done(Result.failure(UnsupportedOperationException(method)))
        }
    }

    fun dispose() {
        disposed = true
        // The keys are copied because unbind removes entries during iteration.
        bindings.keys.toList().forEach(::unbind)
        files.values.forEach(File::delete)
        files.clear()
        // Already queued tasks still run, but their posted callbacks see disposed, delete their
        // file and report failure.
        executor.shutdown()
    }

    private fun unbind(session: String) { bindings.remove(session)?.web?.get()?.setOnLongClickListener(null) }

    private fun handleLongClick(
        web: WebView,
        session: String,
        binding: Binding,
        view: View,
    ): Boolean {
        val result = web.hitTestResult
        if (result.type != HitTestResult.IMAGE_TYPE &&
            result.type != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) return false
        val message = handler.obtainMessage()
        // The target is replaced so the WebView's reply to requestFocusNodeHref reaches this
        // LongPressHandler, which carries the hit result and binding, instead of the shared
        // handler.
        message.target = LongPressHandler(result, this, session, binding, web, Looper.getMainLooper())
        web.requestFocusNodeHref(message)
        return true
    }

    private fun dispatchLongPress(
        session: String,
        binding: Binding,
        web: WebView,
        url: String,
    ) {
        val parsed = Uri.parse(url)
        // Other schemes are dropped silently and no selection is set.
        if (parsed.scheme !in listOf("http", "https", "data", "blob")) return
        val selection = Selection(UUID.randomUUID().toString(), url, web.url.orEmpty(),
            web.settings.userAgentString)
        // This replaces any earlier selection, which makes the earlier token invalid.
        binding.selection = selection
        val args = JSONObject().put("session", session).put("token", selection.token).toString()
        MessageBus.sendMessage(HostMessage("webImageLongPress", args))
    }

    private class LongPressHandler(
        private val result: HitTestResult,
        private val bridge: WebImageBridge,
        private val session: String,
        private val binding: Binding,
        private val web: WebView,
        looper: Looper,
    ) : Handler(looper) {
        override fun handleMessage(message: Message) {
            // The src from the href reply comes first. The hit-test extra is used only for
            // IMAGE_TYPE, because for SRC_IMAGE_ANCHOR_TYPE it holds the anchor's link rather than
            // the image.
            val url = message.data.getString("src") ?: result.extra.takeIf {
                result.type == HitTestResult.IMAGE_TYPE } ?: return
            // The press is dropped if the session was detached or reattached after it happened, or
            // if the bridge was disposed.
            if (bridge.bindings[session] === binding && !bridge.disposed) {
                bridge.dispatchLongPress(session, binding, web, url)
            }
        }
    }

    private fun waitForBlob(
        web: WebView,
        key: String,
        selection: Selection,
        session: String,
        activity: Activity,
        done: (Result<String>) -> Unit,
        attempts: Int,
    ) {
        // Polling runs at most 100 times, 100 ms apart (about 10 seconds). It stops early on
        // dispose, detach or navigation, and removes the window property each time.
        if (disposed || session !in bindings ||
            web.url != selection.page || attempts >= 100) {
            web.evaluateJavascript("delete window['$key']", null)
            return done(Result.failure(IllegalStateException("Blob image unavailable")))
        }
        web.evaluateJavascript("window['$key']") { value ->
            when (val text = runCatching { JSONTokener(value).nextValue() as? String }.getOrNull()) {
                null -> handler.postDelayed({
                    waitForBlob(web, key, selection, session, activity, done, attempts + 1)
                }, 100)
                "error" -> {
                    web.evaluateJavascript("delete window['$key']", null)
                    done(Result.failure(IllegalStateException("Blob read failed")))
                }
                else -> {
                    web.evaluateJavascript("delete window['$key']", null)
                    submitCacheTask(activity, selection, session, text, done)
                }
            }
        }
    }

    private fun submitCacheTask(
        activity: Activity,
        selection: Selection,
        session: String,
        url: String,
        done: (Result<String>) -> Unit,
    ) {
        // Only the File for the cache directory is passed to the executor.
        val cacheDir = activity.cacheDir
        executor.execute { cacheImage(url, selection, cacheDir, session, done) }
    }

    private fun cacheImage(
        url: String,
        selection: Selection,
        cacheDir: File,
        session: String,
        done: (Result<String>) -> Unit,
    ) {
        val result = runCatching {
            val bytes = if (url.startsWith("data:")) {
                // Base64 grows data by 4/3, so 8 MiB of image needs about 11.2 M characters; the
                // 3/2 bound (12,582,912) leaves room for the header and rejects large inputs
                // before decoding.
                require(url.length <= MAX_SOURCE * 3 / 2) { "Image too large" }
                val comma = url.indexOf(',')
                // Accepts only data:image/ URLs whose header ends at a comma.
                require(comma > 0 && url.substring(0, comma).startsWith("data:image/"))
                // Percent escapes in a body that is not base64 stand for raw bytes, so they are
                // decoded as Latin-1 and kept byte for byte; a + is kept as a +.
                if (url.substring(0, comma).endsWith(";base64")) {
                    Base64.decode(url.substring(comma + 1), Base64.DEFAULT)
                } else URLDecoder.decode(url.substring(comma + 1).replace("+", "%2B"), "ISO-8859-1")
                    .toByteArray(Charsets.ISO_8859_1)
            } else downloadBytes(url, selection)
            require(bytes.size <= MAX_SOURCE) { "Image too large" }

            // Read only the header to validate the image and learn its type.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            // If BitmapFactory cannot parse the header, the dimensions stay non-positive.
            require(bounds.outWidth > 0 && bounds.outHeight > 0) { "Not a supported image" }

            val extension = when (bounds.outMimeType) {
                "image/jpeg" -> "jpg"
                "image/png" -> "png"
                "image/gif" -> "gif"
                "image/webp" -> "webp"
                else -> error("Unsupported image format")
            }
            // Tokens are single-use, so every successful read writes a distinct file.
            val file = File(cacheDir, "web_image_${selection.token}.$extension")
            file.writeBytes(bytes)
            file
        }
        // Shared state is updated on the main thread.
        handler.post {
            val file = result.getOrNull()
            // If the session was detached during the work, the new file is deleted rather than
            // left unowned.
            if (disposed || session !in bindings) {
                file?.delete()
                done(Result.failure(IllegalStateException("WebView closed")))
                return@post
            }
            if (file != null) {
                // The file now belongs to files until webImageRelease or dispose.
                files[selection.token] = file
                done(Result.success(file.absolutePath))
            } else {
                done(Result.failure(IllegalStateException("Image download failed")))
            }
        }
    }

    private fun downloadBytes(url: String, selection: Selection): ByteArray {
        var current = URL(url)
        // This allows up to six requests, the first plus five redirects; a sixth redirect ends in
        // the error below.
        repeat(6) {
            require(current.protocol == "https" || current.protocol == "http")
            val connection = current.openConnection() as HttpURLConnection
            try {
                // Redirects are followed by hand so every hop has its scheme checked and gets its
                // own cookies and Referer.
                connection.instanceFollowRedirects = false
                connection.connectTimeout = 15_000
                connection.readTimeout = 15_000
                connection.setRequestProperty("User-Agent", selection.agent)
                // Cookies come from the WebView's CookieManager for the current hop, so the
                // request shares the page's session.
                CookieManager.getInstance().getCookie(current.toString())?.let {
                    connection.setRequestProperty("Cookie", it)
                }
                val referer = runCatching { URL(selection.page) }.getOrNull()
                // No Referer when an https page loads an http resource.
                if (referer != null && (referer.protocol != "https" || current.protocol != "http")) {
                    // For the same scheme and authority, the Referer is the page path without
                    // query or fragment; otherwise it is only the page's origin followed by "/".
                    val value = if (referer.protocol == current.protocol && referer.authority == current.authority) {
                        URL(referer.protocol, referer.host, referer.port, referer.path).toString()
                    } else URL(referer.protocol, referer.host, referer.port, "/").toString()
                    connection.setRequestProperty("Referer", value)
                }
                val code = connection.responseCode
                if (code in listOf(301, 302, 303, 307, 308)) {
                    // Location may be relative, so it is resolved against the current URL.
                    val next = URL(current, connection.getHeaderField("Location")
                        ?: error("Missing redirect"))
                    // A redirect from https down to http is refused.
                    require(!(current.protocol == "https" && next.protocol == "http"))
                    current = next
                    return@repeat
                }
                require(code in 200..299)
                // An unknown length (-1) passes here; the read loop below enforces the cap.
                require(connection.contentLength <= MAX_SOURCE)
                return connection.inputStream.use { input ->
                    val output = ByteArrayOutputStream()
                    val chunk = ByteArray(8192)
                    while (true) {
                        val read = input.read(chunk)
                        if (read < 0) break
                        // The read fails as soon as the running total would go past the cap.
                        require(output.size() + read <= MAX_SOURCE)
                        output.write(chunk, 0, read)
                    }
                    output.toByteArray()
                }
            } finally {
                // The connection is also closed on redirect hops and on failures.
                connection.disconnect()
            }
        }
        error("Too many redirects")
    }

    /**
     * The cap is 8 MiB (8,388,608 bytes), for both downloaded and data: images.
     */
    private companion object { const val MAX_SOURCE = 8 * 1024 * 1024 }
}
