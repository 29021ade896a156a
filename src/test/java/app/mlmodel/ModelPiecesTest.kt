/*
 * Exercises the ML model support pieces under Robolectric: the component factory and model
 * transports, immutable list and map views, string-format and forwarding helpers, detector
 * results, status errors and protobuf map merging. Each test builds its inputs directly and
 * asserts on the values and exceptions the pieces give back.
 */
package app.mlmodel

import android.graphics.RectF
import app.error.StatusException
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.mlkit_vision_face_bundled.ll
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.protobuf.MapFieldLite
import detector.DetectorResult
import detector.ObjectDetectorResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import raw.RawDetection
import java.util.AbstractMap.SimpleEntry
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ModelPiecesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun factoryMakesModelComponentsAndProtoTransportsTakeBytes() {
        // initializeIfNeeded leaves an existing context in place, so repeating it across tests
        // does no harm.
        MlKitContext.initializeIfNeeded(context, listOf(CommonComponentRegistrar()))
        val factory = ComponentFactory(FactoryToken())
        val component = factory.get(ModelOptions("faces")) as MlModelComponent
        assertEquals("faces", component.modelName)
        assertNotNull(component.sharedPrefManager)
        // A second request with equal but separate options returns the same component, so the
        // factory caches by option equality.
        assertSame(component, factory.get(ModelOptions("faces")))

        val source = MlModelSource(context, ModelOptions("faces"))
        assertNotNull(source.primaryTransport)
        @Suppress("UNCHECKED_CAST")
        val transport = source.secondaryTransport.get() as Transport<ByteArray>
        val scheduled = LinkedBlockingQueue<Any>()
        // The callback gets null on success, and a LinkedBlockingQueue cannot hold null, so
        // success is recorded as "stored".
        transport.schedule(Event.ofData(byteArrayOf(1, 2, 3))) { scheduled.add(it ?: "stored") }
        // poll waits up to ten seconds in case scheduling finishes on another thread.
        assertEquals("stored", scheduled.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun immutableListsIteratorsAndRefusedChanges() {
        // Offset 1 and size 3 read every second slot, indexes 1, 3 and 5, which skips the k
        // entries and gives a, b, c.
        val list = RegularImmutableList(arrayOf<Any>("k1", "a", "k2", "b", "k3", "c"), 1, 3)
        assertEquals(listOf("a", "b", "c"), list.toList())
        assertEquals(2, list.indexOf("c"))
        // listIterator(3) starts after the last element. previous therefore returns index 2 and
        // leaves previousIndex at 1, while next throws.
        val iterator = list.listIterator(3)
        assertEquals("c", iterator.previous())
        assertEquals(1, iterator.previousIndex())
        assertThrows(NoSuchElementException::class.java) { list.listIterator(3).next() }
        assertThrows(UnsupportedOperationException::class.java) { list.add("d") }
        assertThrows(UnsupportedOperationException::class.java) { list.set(0, "d") }

        // Only entries is overridden here, so put comes from ImmutableMap and is refused.
        val map = object : ImmutableMap() {
            override val entries = mutableSetOf<Any?>(SimpleEntry("a", 1), SimpleEntry("b", 2))
        }
        // Offset 0 and size 2 read slots 0 and 2, which are the keys "a" and "b".
        val keys = ImmutableAsList(map, RegularImmutableList(arrayOf<Any>("a", 1, "b", 2), 0, 2))
        assertTrue(keys.contains("b"))
        assertFalse(keys.contains("z"))
        assertEquals(listOf("a", "b"), keys.toList())
        val copied = arrayOfNulls<Any>(3)
        // copyIntoArray writes from offset 1 and returns the next free index, 1 + 2 = 3.
        assertEquals(3, keys.copyIntoArray(copied, 1))
        assertEquals(listOf(null, "a", "b"), copied.toList())
        assertThrows(UnsupportedOperationException::class.java) { map.put("c", 3) }
    }

    @Test
    fun formatHelpersAndForwarding() {
        // Arguments beyond the placeholders are added in square brackets, and null prints as null.
        assertEquals("a 1 b null [2, 3]", Strings.format("a %s b %s", 1, null, 2, 3))
        // With no arguments the placeholder stays in the text as written.
        assertEquals("x%s", Strings.format("x%s"))
        assertEquals("Face{id=7, [1, 2], tags=[a]}",
            ToStringHelper("Face", MarkerArg()).add("id", 7).add(null, listOf(1, 2)).add("tags", arrayOf("a")).toString())

        val executor = Executors.newSingleThreadExecutor()
        // Only delegate and execute are given here. submit and shutdown come from
        // ForwardingExecutorService, and the executor being shut down shows that shutdown reaches
        // delegate.
        val forwarding = object : ForwardingExecutorService() {
            override fun delegate() = executor
            override fun execute(command: Runnable) = executor.execute(command)
        }
        assertEquals(42, forwarding.submit(Callable { 42 }).get())
        forwarding.shutdown()
        assertTrue(executor.isShutdown)
    }

    @Test
    fun detectorResultsKeepDetectionsAndTimestamp() {
        // There are two scores but only one label, so the second category gets an empty name.
        val raw = RawDetection(listOf("shoe"), listOf(0.9f, 0.4f), RectF(1f, 2f, 3f, 4f))
        val result = DetectorResult.create(listOf(raw), 77L) as ObjectDetectorResult
        assertEquals(77L, result.timestampMs)
        val detection = result.detections.single()
        assertEquals(listOf("shoe", ""), detection.categories().map { it.categoryName() })
        assertEquals(RectF(1f, 2f, 3f, 4f), detection.boundingBox())
        // Equality compares both the timestamp and the detections, so changing the timestamp alone
        // makes results unequal.
        assertEquals(result, ObjectDetectorResult(77L, result.detections))
        assertFalse(result == ObjectDetectorResult(78L, result.detections))
        // The detections list is read-only, so clear throws even through a mutable-list cast.
        assertThrows(UnsupportedOperationException::class.java) { (result.detections as MutableList).clear() }
    }

    @Test
    fun statusErrorsAndMapMerge() {
        assertEquals(13, StatusException("failed", 13).code)
        // An empty message is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { StatusException("", 3) }

        val target = MapFieldLite.emptyMapField<String, Int>()
        val source = MapFieldLite.emptyMapField<String, Int>().mutableCopy().apply { put("a", 1) }
        // Merging a non-empty source into an empty target returns a new map and leaves the target
        // unchanged.
        val merged = ll.a(target, source) as MapFieldLite<*, *>
        assertNotSame(target, merged)
        assertEquals(mapOf("a" to 1), merged)
        assertTrue(target.isEmpty())
        // With an empty source, the target itself is returned.
        assertSame(target, ll.a(target, MapFieldLite.emptyMapField<String, Int>()))
    }
}
