/*
 * Collection view that takes its size and membership from a map but its iteration and array
 * copying from a list, so the map and the list must describe the same elements for the view to
 * stay consistent.
 */
package app.mlmodel;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableAsList extends ImmutableCollection {
    public final transient ImmutableList list;
    public final transient ImmutableMap map;

    public ImmutableAsList(ImmutableMap map, ImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] dst, int dstOff) {
        return this.list.copyIntoArray(dst, dstOff);
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        return this.map.get(object) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
