/*
 * Immutable list over a shared backing array, where the length field, not the array length, bounds
 * the indices.
 */
package app.mlmodel;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public RegularImmutableList(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // Indices outside 0 to length-1 are rejected; with offset 1, index 2 reads slot 5, and a
        // null slot throws.
        Preconditions.checkElementIndex(index, this.length, "index");
        // Elements are read from every second slot, starting at the offset.
        Object object = this.array[index + index + this.offset];
        Objects.requireNonNull(object);
        return object;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
