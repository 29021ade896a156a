/*
 * Receives the host messages that MessageBus dispatches.
 */
package listeners

import prilevik.kit.HostMessage

fun interface MessageListener {
    fun onMessage(message: HostMessage)
}
