/*
 * Extends Flutter's standard message codec with one extra type tag, so HostMessage values can
 * cross the channel. Writing emits the tag byte, then HostMessage.toList() encoded with the
 * standard rules. Reading reverses this.
 */
package prilevik.kit

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * 扩展数据类型（以 129 类型编码 HostMessage）。
 */
open class CustomTypeCodec : StandardMessageCodec() {

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            // The payload after the tag is read as an ordinary value. If it is not a List, null is
            // returned instead of a HostMessage.
            DATA_TYPE_HOST_MESSAGE -> (readValue(buffer) as? List<*>)?.let { HostMessage.fromList(it) }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is HostMessage -> {
                // toInt on this Byte gives -127. ByteArrayOutputStream.write keeps only the low
                // eight bits, so 0x81 goes onto the stream.
                stream.write(DATA_TYPE_HOST_MESSAGE.toInt())
                writeValue(stream, value.toList())
            }
            else -> super.writeValue(stream, value)
        }
    }

    companion object {
        // 私有类型范围（128-255）
        private const val DATA_TYPE_HOST_MESSAGE: Byte = 129.toByte() // 0x81
    }
}
