/*
 * Sends host messages out through a settable MessageApi and fans incoming messages out to
 * registered listeners. Sending does nothing until api is assigned, and the listener list is an
 * unsynchronized ArrayList.
 */
package app.platform

import android.util.Log
import listeners.MessageListener
import prilevik.kit.HostMessage
import prilevik.kit.MessageApi

object MessageBus {
    var api: MessageApi? = null
    private val listeners = ArrayList<MessageListener>()

    fun sendMessage(message: HostMessage) {
        api?.send(message) { logSendResult(it) }
    }

    fun addListener(listener: MessageListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    fun dispatchMessage(message: HostMessage) {
        // Listeners receive the message in the order they were added, with one debug line per
        // listener; a listener added twice is called twice.
        if (listeners.isEmpty()) return
        listeners.forEach {
            it.onMessage(message)
            Log.d("obtainMessage", "message: $message")
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

     private fun logSendResult(result: Result<Unit>) {
        val resultValue = result.getOrNull()
        if(result.isSuccess){
            Log.d("MessageUtil","Message sent successfully: $resultValue")
        }
        result.exceptionOrNull()?.let { error ->
            Log.e("MessageUtil","Failed to send message", error)
        }
    }
}
