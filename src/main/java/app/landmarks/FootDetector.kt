/*
 * Runs a footwear object detector behind a Flutter method channel. Each call moves onto one worker
 * thread, where "initialize" builds the detector from a bundled model, "detect" turns an NV21
 * camera frame into an ARGB bitmap (rotated if asked) and returns footwear boxes, and "dispose"
 * closes the detector. The detector, its owner id and the last timestamp are read and written only
 * on that thread, and every reply is posted to the main looper. A caller must initialize with an
 * id before detecting with that same id.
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
import com.google.mediapipe.tasks.vision.objectdetector.ObjectDetector
import io.flutter.FlutterInjector
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Executors

internal class FootDetector(
    private val context: Context,
    messenger: BinaryMessenger,
) {
    /**
     * A single worker thread runs every channel call in order, so the detector fields need no
     * locking and frames are answered in arrival order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val channel = MethodChannel(messenger, "ydl/foot_landmarker")
    private var detector: ObjectDetector? = null
    /**
     * Id of the caller that owns the open detector; it is null whenever no detector is open.
     */
    private var detectorId: String? = null
    private var lastTimestamp = 0L

    init {
        channel.setMethodCallHandler { call, result ->
            executor.execute {
                try {
                    // The id is read before dispatch, so a call without one fails with a
                    // foot_detection error, even for an unknown method.
                    val id = call.argument<String>("id")
                        ?: throw IllegalStateException("Missing detector ID")
                    when (call.method) {
                        "initialize" -> {
                            // Any open detector is closed first, whatever its id, so a new
                            // initialize replaces the earlier owner.
                            closeDetector()
                            val assetPath = FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(
                                "assets/models/shoe_detector.tflite",
                                "ydl",
                            )
                            // Returns up to five results at or above scoreThreshold (0.3 when none
                            // is sent), limited to the three footwear labels.
                            detector = ObjectDetector.createFromOptions(
                                context,
                                ObjectDetector.ObjectDetectorOptions.builder()
                                    .setBaseOptions(
                                        BaseOptions.builder()
                                            .setModelAssetPath(assetPath)
                                            .build(),
                                    )
                                    .setRunningMode(RunningMode.VIDEO)
                                    .setMaxResults(5)
                                    .setScoreThreshold(call.argument<Number>("scoreThreshold")?.toFloat() ?: 0.3f)
                                    .setCategoryAllowlist(listOf("Footwear", "Boot", "High heels"))
                                    .build(),
                            )
                            detectorId = id
                            lastTimestamp = 0
                            mainHandler.post { result.success(null) }
                        }

                        "detect" -> {
                            // A caller whose id was replaced by a later initialize gets an error
                            // here and cannot use the newer detector.
                            if (detectorId != id || detector == null) {
                                throw IllegalStateException("Foot detector is not initialized")
                            }
                            val footwear = detectFootwear(call)
                            mainHandler.post { result.success(footwear) }
                        }

                        "dispose" -> {
                            // A dispose with a non-matching id still succeeds but leaves the
                            // detector open.
                            if (detectorId == id) closeDetector()
                            mainHandler.post { result.success(null) }
                        }

                        else -> mainHandler.post { result.notImplemented() }
                    }
                } catch (error: Exception) {
                    // Every failure becomes an error reply carrying the exception message,
                    // including the IllegalArgumentException from require.
                    mainHandler.post {
                        result.error("foot_detection", error.message, null)
                    }
                }
            }
        }
    }

    fun dispose() {
        channel.setMethodCallHandler(null)
        // Closing is queued behind pending calls so it cannot overlap a detection in progress;
        // shutdown rejects new tasks but still runs this one.
        executor.execute { closeDetector() }
        executor.shutdown()
    }

    private fun closeDetector() {
        detector?.close()
        detector = null
        detectorId = null
    }

    private fun detectFootwear(call: MethodCall): List<Map<String, Any?>> {
        val bytes = call.argument<ByteArray>("bytes")
            ?: throw IllegalStateException("Missing image")
        val width = call.argument<Int>("width") ?: 0
        val height = call.argument<Int>("height") ?: 0
        val rotationDegrees = call.argument<Int>("rotation") ?: 0
        // Even sizes and at least width*height*3/2 bytes keep the chroma reads below in range; a
        // 640x480 frame needs 460800 bytes.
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
                // Each 2x2 block shares one V/U pair stored after the Y plane; for width 4 and
                // height 2, pixel (3,1) gives 8 + 0*4 + 2 = 10, so V is byte 10 and U is byte 11.
                val uvIndex = frameSize + (y / 2) * width + (x and 1.inv())
                val v = (bytes[uvIndex].toInt() and 0xff) - 128
                val u = (bytes[uvIndex + 1].toInt() and 0xff) - 128
                val y298 = yValue.coerceAtLeast(0) * 298
                // Adding 128 before the shift right by 8 rounds the division by 256, and the clamp
                // keeps each channel within 0..255.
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
        val output = mutableListOf<Map<String, Any?>>()
        try {
            // Video-mode timestamps must increase, so when uptime has not moved past the last
            // timestamp the code uses last+1 instead; a last timestamp of 1000 and an uptime of
            // 1000 give 1001.
            lastTimestamp = maxOf(lastTimestamp + 1, SystemClock.uptimeMillis())
            val detections = detector!!.detectForVideo(image, lastTimestamp).detections()
            for (detection in detections) {
                // Only the highest-scoring category is reported, and a detection with no
                // categories is skipped.
                val category = detection.categories().maxByOrNull { it.score() } ?: continue
                val box = detection.boundingBox()
                // Box edges are divided by the rotated bitmap's size, which gives fractions of the
                // rotated frame; a left edge of 160 on a 640-wide image becomes 0.25.
                output.add(
                    mapOf(
                        "left" to box.left.toDouble() / bitmap.width,
                        "top" to box.top.toDouble() / bitmap.height,
                        "right" to box.right.toDouble() / bitmap.width,
                        "bottom" to box.bottom.toDouble() / bitmap.height,
                        "score" to category.score().toDouble(),
                        "label" to category.categoryName(),
                    ),
                )
            }
        } finally {
            image.close()
            // The identity check stops the same bitmap from being recycled twice when no separate
            // rotated copy was made.
            if (bitmap !== sourceBitmap) bitmap.recycle()
            sourceBitmap.recycle()
        }
        return output
    }
}
