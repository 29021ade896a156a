/*
 * Ad event delivery: a listener receives each tracked event as a map.
 */
package events

object AdEvents {
    fun interface Listener {
        fun onEvent(event: Map<String, Any?>)
    }
}
