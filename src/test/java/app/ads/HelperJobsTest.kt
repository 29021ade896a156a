/*
 * Checks helper code under Robolectric. Ad events reach a listener with an extra entry only when
 * it is non-empty, and ad load info becomes plain maps. EXIF orientation is read from a minimal
 * JPEG, and image-compress logging follows CompressLogSettings.
 */
package app.ads

import android.os.Looper
import app.log.ImageLog
import app.parse.BytesIntParser
import imagecompress.CompressLogSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import q6.c_2

@RunWith(RobolectricTestRunner::class)
class HelperJobsTest {
    @Test
    fun adEventsReachListenerAndLoadInfoMaps() {
        val events = mutableListOf<Map<String, Any?>>()
        val tracker = AdEventTracker.getOrCreate()
        tracker.setListener { events.add(it) }
        tracker.trackEvent("reward_verify", "p1", mapOf("amount" to 1))
        tracker.trackEvent("plain", "p2", emptyMap())
        // The main looper is idled before the events are checked, so anything delivered through it
        // has arrived.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("reward_verify", "plain"), events.map { it["action"] })
        assertEquals("p1", events[0]["posId"])
        assertEquals(mapOf("amount" to 1), events[0]["extra"])
        // An empty extra map is left out of the event rather than passed along as empty.
        assertEquals(false, events[1].containsKey("extra"))

        // The null adnName and errorMessage come out as empty strings.
        val maps = AdLoadInfoMapper.toMaps(c_2(listOf(c_2.Info("rit", null, "banner", 3, null))))
        assertEquals(
            listOf(mapOf("mediationRit" to "rit", "adnName" to "", "adType" to "banner", "errorCode" to 3, "errorMessage" to "")),
            maps,
        )
        assertEquals(emptyList<Any>(), AdLoadInfoMapper.toMaps(null))
    }

    @Test
    fun exifRotationAndGatedLog() {
        // A JPEG holding only an EXIF block whose orientation is 6 (rotate 90).
        val tiff = byteArrayOf(0x4D, 0x4D, 0, 0x2A, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0)
        val exif = "Exif".toByteArray() + byteArrayOf(0, 0) + tiff
        // The APP1 length counts its own two length bytes, so it is exif.size + 2, which is 32 + 2
        // = 34 and fits in the low byte.
        val jpeg = byteArrayOf(-1, -40, -1, -31, 0, (exif.size + 2).toByte()) + exif + byteArrayOf(-1, -39)
        assertEquals(90, BytesIntParser.parseBytes(jpeg))
        // Input that is not a JPEG gives 0 rather than an exception.
        assertEquals(0, BytesIntParser.parseBytesSafe(byteArrayOf(1, 2, 3)))

        ImageLog.log("hidden")
        CompressLogSettings.showLog = true
        ImageLog.log("shown")
        // Reset because the setting lives in a shared object that other tests also read.
        CompressLogSettings.showLog = false
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("flutter_image_compress").map { it.msg })
    }
}
