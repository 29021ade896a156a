/*
 * Builds event maps for ad lifecycle actions and hands them to an optional listener on the main
 * thread. The per-type methods build an action name from the ad type and a verb. Every path then
 * goes through track, which adds the action, the position id and the current time, and puts any
 * extra data under "extra". One shared instance comes from getOrCreate.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import events.AdEvents

class AdEventTracker(
    private var listener: AdEvents.Listener?
)
{
    companion object Provider
    {
        @Volatile
        private var instance: AdEventTracker? = null

        // Double-checked locking: the volatile field gives a fast path without a lock, and the
        // second null check inside synchronized stops two threads from each creating a tracker.
        // The listener argument is used only on first creation. Later calls return the existing
        // tracker unchanged, so setListener is the way to replace it.
        fun getOrCreate(listener: AdEvents.Listener? = null): AdEventTracker
        {
            return instance ?: synchronized(this)
            {
                instance ?: AdEventTracker(listener).also { instance = it }
            }
        }
    }


    /**
     * Bound to the main looper, so events are delivered on the UI thread whichever thread calls
     * track. The listener is read only when the posted task runs, so a setListener call made
     * before then decides who receives the event.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    fun setListener(listener: AdEvents.Listener?)
    {
        this.listener = listener
    }


    fun track(
        action: String,
        posId: String,
        map: Map<String, Any?>? = null
    )
    {
        val raw = mutableMapOf<String, Any?>(
            "action" to action,
            "posId" to posId,
            "timestamp" to System.currentTimeMillis()
        )

        // A null or empty extra map leaves out the "extra" key entirely rather than storing an
        // empty map.
        if (!map.isNullOrEmpty()) raw["extra"] = map

        // Listener is always notified on the main thread
        mainHandler.post { listener?.onEvent(raw) }
    }

    fun trackLoadFail(adType: String, posId: String, code: Int, errorMsg: String)
    {
        // Types not listed fall through to the same naming pattern: adType "native", posId "p1",
        // code 3 gives action "native_load_fail" with extra {message, code: 3}.
        val action = when (adType)
        {
            "banner" -> "banner_load_fail"
            "splash" -> "splash_load_fail"
            "interstitial" -> "interstitial_load_fail"
            "reward_video" -> "reward_video_load_fail"
            "draw_feed" -> "draw_feed_load_fail"
            "feed" -> "feed_load_fail"
            else -> "${adType}_load_fail"
        }

        track(action, posId, mapOf("message" to errorMsg, "code" to code))
    }

    fun trackLoaded(adType: String, posId: String, map: Map<String, Any?>? = null)
    {
        val action = when (adType)
        {
            "banner" -> "banner_loaded"
            "splash" -> "splash_loaded"
            "interstitial" -> "interstitial_loaded"
            "reward_video" -> "reward_video_loaded"
            "draw_feed" -> "draw_feed_loaded"
            "feed" -> "feed_loaded"
            else -> "${adType}_loaded"
        }
        track(action, posId, map)
    }

    fun trackShowed(adType: String, posId: String, map: Map<String, Any?>? = null)
    {
        val action = when (adType)
        {
            "banner" -> "banner_showed"
            "splash" -> "splash_showed"
            "interstitial" -> "interstitial_showed"
            "reward_video" -> "reward_video_showed"
            "draw_feed" -> "draw_feed_showed"
            "feed" -> "feed_showed"
            else -> "${adType}_showed"
        }
        track(action, posId, map)
    }

    fun trackClick(adType: String, posId: String, map: Map<String, Any?>? = null)
    {
        val action = when (adType)
        {
            "banner" -> "banner_clicked"
            "splash" -> "splash_clicked"
            "interstitial" -> "interstitial_clicked"
            "reward_video" -> "reward_video_clicked"
            "draw_feed" -> "draw_feed_clicked"
            "feed" -> "feed_clicked"
            else -> "${adType}_clicked"
        }
        track(action, posId, map)
    }

    fun trackClose(adType: String, posId: String, map: Map<String, Any?>? = null)
    {
        val action = when (adType)
        {
            "banner" -> "banner_closed"
            "splash" -> "splash_closed"
            "interstitial" -> "interstitial_closed"
            "reward_video" -> "reward_video_closed"
            "draw_feed" -> "draw_feed_closed"
            "feed" -> "feed_closed"
            else -> "${adType}_closed"
        }
        track(action, posId, map)
    }

    /**
     * Unlike trackLoadFail, the caller passes the full action name, and the extra map always
     * labels adType as "banner".
     */
    fun trackError(action: String, posId: String, code: Int, errorMsg: String)
    {
        track(action, posId, mapOf("message" to errorMsg, "code" to code, "adType" to "banner"))
    }

    fun trackBannerEcpm(posId: String, ecpmData: Map<String, Any?>)
    {
        track("banner_ecpm", posId, ecpmData)
    }

    fun trackEvent(action: String, posId: String, map: Map<String, Any?>? = null)
    {
        track(action, posId, map)
    }
}
