/*
 * A command with its JSON arguments, the one message type that crosses the host channels both
 * ways. On the wire it is the list [command, args].
 */
package prilevik.kit

data class HostMessage(
    val command: String,
    val args: String? = null,
) {
    fun toList(): List<Any?> = listOf(command, args)

    companion object {
        fun fromList(list: List<Any?>): HostMessage = HostMessage(list[0] as String, list[1] as String?)
    }
}
