/*
 * Starts the activity and checks that it resumes and that every channel it registers answers a
 * call.
 */
package com.obtenia.smart

import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startRegistersEveryChannel() {
        val dart = DartSide()
        assertEquals(Lifecycle.State.RESUMED, dart.activity.lifecycle.currentState)
        assertEquals(listOf(5L), dart.host("combine", 2L, 3L))
        // The channel-specific error codes for a dispose without an id prove that both landmarker
        // handlers are registered.
        assertEquals("foot_detection", dart.call("ydl/foot_landmarker", "dispose").error)
        assertEquals("hand_detection", dart.call("ydl/hand_landmarker", "dispose").error)
        assertEquals(false, (dart.call("getui_oneauth", "initSdk").value as Map<*, *>)["success"])
        assertEquals(null, dart.call("fangcloud/meeting_recording_activity", "end").error)
    }
}
