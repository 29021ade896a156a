/*
 * Immutable list read by index: subclasses give get and size; iteration walks the indexes and
 * every change is refused.
 */
package app.mlmodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Index-based base for the immutable lists; every read path, including iteration and search, goes
 * through get and size.
 */
public abstract class ImmutableList extends ImmutableCollection implements List {

    @Override
    public abstract Object get(int index);

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        // The size is read once here and handed to the iterator, which fetches each element
        // through get.
        return new AbstractIndexedIterator(size(), index) {
            @Override
            public Object elementAt(int i) {
                return get(i);
            }
        };
    }

    @Override
    public final int indexOf(Object object) {
        // Objects.equals lets a null element match a null argument; an empty list or a missing
        // element gives -1.
        for (int i = 0; i < size(); i++) {
            if (Objects.equals(get(i), object)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object object) {
        // Scanning from the end finds the last match: in [a, b, a], this returns 2 where indexOf
        // returns 0.
        for (int i = size() - 1; i >= 0; i--) {
            if (Objects.equals(get(i), object)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Copies the whole list before taking the range, so the result is an unmodifiable
        // snapshot; out-of-range indexes fail in ArrayList.subList.
        return Collections.unmodifiableList(new ArrayList<Object>(this).subList(fromIndex, toIndex));
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        // Any List holding equal elements in the same order is equal, an ArrayList included; a
        // non-List is never equal.
        return object instanceof List && new ArrayList<Object>(this).equals(object);
    }

    @Override
    public int hashCode() {
        // Hashing the same copy keeps equal lists on equal hash codes.
        return new ArrayList<Object>(this).hashCode();
    }
}
