/*
 * Tracks up to two hands per camera frame with a bundled landmarker, served through a Flutter
 * method channel. Requests run one at a time on a worker thread: "initialize" opens the landmarker
 * for an id, "detect" converts an NV21 frame to an ARGB bitmap, rotates it if asked and returns
 * each hand as a list of x/y points, and "dispose" closes the landmarker. The landmarker, its
 * owner id and the timestamp counter change only on that thread, and replies are posted to the
 * main looper.
 */
package app.landmarks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker
import io.flutter.FlutterInjector
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Executors

internal class HandDetector(
    private val context: Context,
    messenger: BinaryMessenger,
) {
    /**
     * With one worker thread, landmarker calls never overlap and frames are processed in the order
     * they arrive.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val channel = MethodChannel(messenger, "ydl/hand_landmarker")
    private var landmarker: HandLandmarker? = null
    private var detectorId: String? = null
    /**
     * A strictly increasing value passed to detectForVideo; initialize resets it to 0 for each new
     * landmarker.
     */
    private var lastTimestamp = 0L

    init {
        channel.setMethodCallHandler { call, result ->
            executor.execute {
                try {
                    // A missing id makes any call, known or unknown, fail with a hand_detection
                    // error.
                    val id = call.argument<String>("id")
                        ?: throw IllegalStateException("Missing detector ID")
                    when (call.method) {
                        "initialize" -> {
                            // Initializing under any id closes the earlier landmarker before the
                            // new one is loaded.
                            closeLandmarker()
                            val assetPath = FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(
                                "assets/models/hand_landmarker.task",
                                "ydl",
                            )
                            // Sets confidence floors of 0.35 for detection and presence and 0.5
                            // for tracking; hands below them are left out of the result.
                            landmarker = HandLandmarker.createFromOptions(
                                context,
                                HandLandmarker.HandLandmarkerOptions.builder()
                                    .setBaseOptions(
                                        BaseOptions.builder()
                                            .setModelAssetPath(assetPath)
                                            .build(),
                                    )
                                    .setRunningMode(RunningMode.VIDEO)
                                    .setNumHands(2)
                                    .setMinHandDetectionConfidence(0.35f)
                                    .setMinHandPresenceConfidence(0.35f)
                                    .setMinTrackingConfidence(0.5f)
                                    .build(),
                            )
                            detectorId = id
                            lastTimestamp = 0
                            mainHandler.post { result.success(null) }
                        }

                        "detect" -> {
                            // This checks who owns the landmarker as well as whether it exists, so
                            // a caller replaced by a newer initialize gets an error.
                            if (detectorId != id || landmarker == null) {
                                throw IllegalStateException("Hand detector is not initialized")
                            }
                            val hands = detectHandLandmarks(call)
                            mainHandler.post { result.success(hands) }
                        }

                        "dispose" -> {
                            // A dispose with a mismatched id is answered with success and changes
                            // nothing.
                            if (detectorId == id) closeLandmarker()
                            mainHandler.post { result.success(null) }
                        }

                        else -> mainHandler.post { result.notImplemented() }
                    }
                } catch (error: Exception) {
                    mainHandler.post {
                        result.error("hand_detection", error.message, null)
                    }
                }
            }
        }
    }

    fun dispose() {
        channel.setMethodCallHandler(null)
        // closeLandmarker runs on the worker after any queued frames; shutdown refuses later work
        // but lets this task finish.
        executor.execute { closeLandmarker() }
        executor.shutdown()
    }

    private fun closeLandmarker() {
        landmarker?.close()
        landmarker = null
        detectorId = null
    }

    private fun detectHandLandmarks(call: MethodCall): List<List<Map<String, Double>>> {
        val bytes = call.argument<ByteArray>("bytes")
            ?: throw IllegalStateException("Missing image")
        val width = call.argument<Int>("width") ?: 0
        val height = call.argument<Int>("height") ?: 0
        val rotationDegrees = call.argument<Int>("rotation") ?: 0
        // Non-NV21 formats, odd or non-positive sizes and short buffers fail with
        // IllegalArgumentException; a 4x2 frame needs at least 12 bytes.
        require(
            call.argument<Int>("format") == ImageFormat.NV21 &&
                width > 0 && height > 0 && width % 2 == 0 && height % 2 == 0 &&
                bytes.size >= width * height * 3 / 2,
        )

        // Converts the NV21 frame (Y plane followed by interleaved V/U) to ARGB pixels.
        val frameSize = width * height
        val rgb = IntArray(frameSize)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val yValue = (bytes[y * width + x].toInt() and 0xff) - 16
                // The expression x and 1.inv() clears the low bit, so columns 2 and 3 read the
                // same chroma pair from row y/2 of the interleaved plane.
                val uvIndex = frameSize + (y / 2) * width + (x and 1.inv())
                val v = (bytes[uvIndex].toInt() and 0xff) - 128
                val u = (bytes[uvIndex + 1].toInt() and 0xff) - 128
                // Luma values below 16 become 0 before the multiply.
                val y298 = yValue.coerceAtLeast(0) * 298
                val r = ((y298 + 409 * v + 128) shr 8).coerceIn(0, 255)
                val g = ((y298 - 100 * u - 208 * v + 128) shr 8).coerceIn(0, 255)
                val b = ((y298 + 516 * u + 128) shr 8).coerceIn(0, 255)
                rgb[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }

        val sourceBitmap = Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888)
        val bitmap = if (rotationDegrees == 0) sourceBitmap else Bitmap.createBitmap(
            sourceBitmap,
            0,
            0,
            width,
            height,
            Matrix().apply { postRotate(rotationDegrees.toFloat()) },
            true,
        )
        val image = BitmapImageBuilder(bitmap).build()
        val output = mutableListOf<List<Map<String, Double>>>()
        try {
            // When uptime has not passed the previous timestamp, the code uses previous+1 instead;
            // a previous value of 500 and an uptime of 480 give 501.
            lastTimestamp = maxOf(lastTimestamp + 1, SystemClock.uptimeMillis())
            // Each hand keeps only the x and y of its normalized landmarks, measured against the
            // rotated bitmap; z is dropped.
            for (landmarks in landmarker!!.detectForVideo(image, lastTimestamp).landmarks()) {
                output.add(
                    landmarks.map { point ->
                        mapOf("x" to point.x().toDouble(), "y" to point.y().toDouble())
                    },
                )
            }
        } finally {
            image.close()
            // Because recycling happens in finally, both bitmaps are freed even when detection
            // throws.
            if (bitmap !== sourceBitmap) bitmap.recycle()
            sourceBitmap.recycle()
        }
        return output
    }
}
