/*
 * Exercises the foot and hand landmarker channels end to end. Each test initializes a detector
 * under the id "cam", sends two NV21 frames that differ only in where a bright block sits, and
 * checks that the normalized output moves by exactly the block's shift. The tests also check that
 * dispose removes the detector and that calls without an id or before initialize fail.
 */
package com.obtenia.smart

import android.graphics.ImageFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandmarkersTest {
    private val dart = DartSide()
    private val width = 40
    private val height = 20

    /** An NV21 frame, dark with a bright 8x6 block whose top left corner is at ([x], [y]). */
    private fun frame(x: Int, y: Int) = mapOf(
        "id" to "cam", "width" to width, "height" to height, "rotation" to 0, "format" to ImageFormat.NV21,
        "bytes" to ByteArray(width * height * 3 / 2) { i ->
            when {
                // In NV21 the first width*height bytes are the Y plane and the rest is interleaved
                // VU chroma; here that is 800 luma bytes plus 400 chroma bytes. A chroma value of
                // 128 is neutral, so the frame is grey.
                i >= width * height -> 128.toByte()
                // `i % width` is the column and `i / width` is the row. For frame(4, 2), columns
                // 4..11 and rows 2..7 get luma 235 and every other pixel gets 16.
                i % width in x until x + 8 && i / width in y until y + 6 -> 235.toByte()
                else -> 16
            }
        },
    )

    @Test
    fun footBoxesFollowTheShape() {
        val channel = "ydl/foot_landmarker"
        assertEquals(DartSide.Reply(null), dart.call(channel, "initialize", mapOf("id" to "cam")))
        // `single()` fails unless detect found exactly one box.
        val first = (dart.call(channel, "detect", frame(4, 2)).value as List<*>).single() as Map<*, *>
        val moved = (dart.call(channel, "detect", frame(24, 10)).value as List<*>).single() as Map<*, *>
        assertEquals("Footwear", first["label"])
        // Coordinates are fractions of the frame. A 20 px move across a 40 px width shifts `left`
        // by 0.5, and an 8 px move down a 20 px height shifts `top` by 0.4.
        assertEquals(20.0 / width, moved["left"] as Double - first["left"] as Double, 1e-6)
        assertEquals(8.0 / height, moved["top"] as Double - first["top"] as Double, 1e-6)
        assertEquals(DartSide.Reply(null), dart.call(channel, "dispose", mapOf("id" to "cam")))
        // Dispose forgets the id, so a later detect fails as if the detector had never been
        // initialized.
        assertEquals("Foot detector is not initialized", dart.call(channel, "detect", frame(4, 2)).message)
    }

    @Test
    fun handPointsFollowTheShape() {
        val channel = "ydl/hand_landmarker"
        dart.call(channel, "initialize", mapOf("id" to "cam"))
        val first = (dart.call(channel, "detect", frame(4, 2)).value as List<*>).single() as List<*>
        val moved = (dart.call(channel, "detect", frame(24, 2)).value as List<*>).single() as List<*>
        // Only the x position changed between frames, so every point must shift by 0.5 in x and
        // keep its y.
        first.zip(moved).forEach { (a, b) ->
            assertEquals(20.0 / width, (b as Map<*, *>)["x"] as Double - (a as Map<*, *>)["x"] as Double, 1e-6)
            assertEquals(b["y"] as Double, a["y"] as Double, 1e-6)
        }
        dart.call(channel, "dispose", mapOf("id" to "cam"))
    }

    @Test
    fun callsWithoutIdOrBeforeInitializeFail() {
        // Passing no arguments and passing an empty map both count as a missing id, and each
        // channel reports its own error code.
        assertEquals(DartSide.Reply(null, "hand_detection", "Missing detector ID"),
            dart.call("ydl/hand_landmarker", "initialize"))
        assertEquals(DartSide.Reply(null, "foot_detection", "Missing detector ID"),
            dart.call("ydl/foot_landmarker", "dispose", emptyMap<String, Any>()))
        assertEquals("Hand detector is not initialized", dart.call("ydl/hand_landmarker", "detect", frame(4, 2)).message)
    }
}
