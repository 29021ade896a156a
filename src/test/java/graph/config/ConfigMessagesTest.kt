/*
 * Checks config and inference option messages in protobuf lite style. Building a message,
 * serializing it and parsing it back must give an equal message, an extension must survive when
 * parsing through a registry, and enum fields must keep only numbers they know. Names ending in an
 * underscore are the messages' own storage fields, read directly to see what parsing stored.
 */
package graph.config

import app.inference.EmptyOptions
import app.inference.ExecutionOptions
import app.inference.FlowLimiterOptions
import app.inference.GpuOptions
import app.inference.ModelLoadOptions
import com.google.protobuf.Any
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test

class ConfigMessagesTest {

    @Test
    fun messagesRoundTripThroughBytes() {
        val stream = InputStreamInfo.newBuilder().setTagIndex("LOOP:0").setBackEdge(true).build()
        val node = GraphConfig.NodeConfig.newBuilder()
            .setCalculator("FlowLimiterCalculator")
            .addInputStream("in")
            .addOutputStream("out")
            .addInputStreamInfo(stream)
            .addNodeOptions(Any.newBuilder().setTypeUrl("type/x").setValue(ByteString.copyFromUtf8("v")).build())
            .setOptions(Options.getDefaultInstance())
            .build()
        val graph = GraphConfig.newBuilder().addInputStream("in").addOutputStream("out").addNode(node).build()
        // Equality compares every field, so the round trip must keep the repeated streams, the
        // stream info and the Any's type URL and bytes.
        val parsed = GraphConfig.getDefaultInstance().parserForType.parseFrom(graph.toByteArray())
        assertEquals(graph, parsed)
        assertEquals("LOOP:0", parsed.node_[0].inputStreamInfo_[0].tagIndex_)
        assertEquals("type/x", parsed.node_[0].nodeOptions_[0].typeUrl)

        val gpu = GpuOptions.newBuilderInstance().setCachedKernelPath("/k").setModelToken("t")
            .setSerializedModelDir("/m").setUseAdvancedGpuApi(true).build()
        assertEquals(gpu, GpuOptions.defaultInstance().parserForType.parseFrom(gpu.toByteArray()))

        val status = SolutionStatus.newBuilder().setSystemInfo(SystemInfo.getDefaultInstance())
            .setSolutionEvent(SolutionEvent.getDefaultInstance()).build()
        val statusBack = SolutionStatus.getDefaultInstance().parserForType.parseFrom(status.toByteArray())
        // 3 means bits 0 and 1 are set. Both sub-messages are marked present after parsing, even
        // though they are empty, because a set message field is written as a zero-length field.
        assertEquals(3, statusBack.bitField0_)
        // A default instance serializes to no bytes and must parse back equal.
        for (message in listOf(EmptyOptions.defaultInstance(), ExecutionOptions.defaultInstance(),
                ModelLoadOptions.defaultInstance(), ExecutorConfig.getDefaultInstance())) {
            assertEquals(message, message.parserForType.parseFrom(message.toByteArray()))
        }
    }

    @Test
    fun flowLimiterOptionsTravelAsExtension() {
        val options = FlowLimiterOptions.newBuilderInstance().setMaxInQueue(4).build()
        // maxInFlight was never set, so it reads as its default of 1.
        assertEquals(1, options.maxInFlight)
        val config = FlowLimiterConfig.defaultInstance().toBuilder()
            .setExtension(FlowLimiterOptions.flowLimiterOptionsExtension, options).build()
        // Parsing finds the extension only because the registry holds it.
        val registry = ExtensionRegistryLite.newInstance()
        registry.add(FlowLimiterOptions.flowLimiterOptionsExtension)
        val back = FlowLimiterConfig.defaultInstance().parserForType.parseFrom(config.toByteArray(), registry)
        val read = back.getExtension(FlowLimiterOptions.flowLimiterOptionsExtension)
        assertEquals(4, read.maxInQueue)
        assertEquals(1, read.maxInFlight)
        // Parsing builds a new object rather than handing back the one that was set.
        assertNotSame(options, read)
    }

    @Test
    fun enumFieldsKeepOnlyKnownNumbers() {
        // 8 is field 1 with varint wire type (1 << 3 | 0), and 2 is INTERNAL_ERROR's number.
        val known = ErrorReport.getDefaultInstance().parserForType.parseFrom(byteArrayOf(8, 2))
        assertEquals(ErrorCode.INTERNAL_ERROR.number, known.errorCode_)
        // 9 is no ErrorCode number, so the field stays unset: its presence bit is clear and it
        // reads 0.
        val refused = ErrorReport.getDefaultInstance().parserForType.parseFrom(byteArrayOf(8, 9))
        assertEquals(0, refused.bitField0_)
        assertEquals(0, refused.errorCode_)
        assertNull(Platform.forNumber(7))
        // GpuOptions field 4 is its api enum: an unknown number leaves the default.
        val gpu = GpuOptions.defaultInstance().parserForType.parseFrom(byteArrayOf(32, 9))
        assertEquals(2, gpu.api)
        assertEquals(true, gpu.allowPrecisionLoss)
    }
}
