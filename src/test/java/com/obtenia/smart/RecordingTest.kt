/*
 * Tests the meeting recording channel and its foreground notification service. prepare asks for
 * RecordingNotificationService to start; Robolectric only records that request, so runService
 * creates and starts the service, and prepare then replies true. Notification actions are
 * delivered back to the service and reach Dart through a handler the test installs on the same
 * channel. end stops the service.
 */
package com.obtenia.smart

import android.app.Notification
import android.content.Intent
import com.prilevik.kit.recording.RecordingNotificationService
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private val dart = DartSide()
    private val app = shadowOf(dart.activity.application)
    private val channel = "fangcloud/meeting_recording_activity"
    /**
     * The title becomes the notification title, and pauseLabel becomes the title of the first
     * action.
     */
    private val labels = mapOf("title" to "Weekly sync", "recordingLabel" to "Recording", "pauseLabel" to "Pause")

    /** Plays the system: runs the service the app asked to start. */
    private fun runService(intent: Intent) =
        Robolectric.buildService(RecordingNotificationService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun prepareRunsTheForegroundServiceAndActionsReachDart() {
        val actions = ArrayList<Any?>()
        // This handler stands on the Dart end of the channel. It records the arguments of each
        // call the app makes, which are action names such as "pause".
        MethodChannel(dart.messenger, channel).setMethodCallHandler { call, result ->
            actions.add(call.arguments); result.success(null)
        }
        // The test sends prepare, runs the service, and only then waits for prepare's reply.
        val prepared = dart.send(channel, "prepare", labels)
        val controller = runService(dart.waitFor { app.nextStartedService })
        assertEquals(DartSide.Reply(true), dart.waitFor(prepared))
        val service = RecordingNotificationService.instance
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Weekly sync", notification.extras.getString(Notification.EXTRA_TITLE))

        val pause = notification.actions[0]
        assertEquals("Pause", pause.title)
        // Robolectric does not fire pending intents, so the pause action's saved intent goes to
        // onStartCommand directly, with start id 2.
        service.onStartCommand(shadowOf(pause.actionIntent).savedIntent, 0, 2)
        assertEquals("pause", dart.waitFor { actions.firstOrNull() })

        // Finish opens the app; back at home, Dart is told to finish there.
        val finish = shadowOf(notification.actions[1].actionIntent).savedIntent
        // The finish intent is delivered as a new intent to the running activity, and the pause
        // and resume cycle brings the app back to the front.
        dart.controller.newIntent(finish).pause().resume()
        assertEquals("finishAtHome", dart.waitFor { actions.getOrNull(1) })

        assertEquals(DartSide.Reply(null), dart.call(channel, "end"))
        // end stops the service by class name. Destroying it afterwards clears `instance`.
        assertEquals(RecordingNotificationService::class.java.name, app.nextStoppedService.component!!.className)
        controller.destroy()
        assertNull(RecordingNotificationService.instance)
    }

    @Test
    fun updateWithoutServiceAndPrepareWhileStarting() {
        // update with no running service replies null and does not start one.
        assertEquals(DartSide.Reply(null), dart.call(channel, "update", labels))
        assertNull(RecordingNotificationService.instance)
        dart.send(channel, "prepare", labels)
        // A second prepare while the first still waits for its service is refused with
        // "recording_busy".
        assertEquals("recording_busy", dart.call(channel, "prepare", labels).error)
    }
}
