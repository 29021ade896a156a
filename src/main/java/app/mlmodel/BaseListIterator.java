/*
 * List iterator over a collection that cannot change: add, set and remove are refused.
 */
package app.mlmodel;

import java.util.ListIterator;

public abstract class BaseListIterator implements ListIterator {

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
