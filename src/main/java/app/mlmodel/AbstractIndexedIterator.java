/*
 * Two-way list iterator over indices 0 to size-1. It keeps a cursor that sits between elements and
 * leaves the element lookup to elementAt in subclasses.
 */
package app.mlmodel;

import com.google.common.base.Preconditions;

import java.util.NoSuchElementException;

public abstract class AbstractIndexedIterator extends BaseListIterator {
    public int position;
    public final int size;

    public AbstractIndexedIterator(int size, int position) {
        // The start position may equal size, which places the cursor after the last element.
        Preconditions.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    public abstract Object elementAt(int index);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    /**
     * next reads the element at the cursor and then advances, while previous steps back first.
     * With size 3 and position 3, previous returns elementAt(2) and leaves position at 2.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            this.position = i;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
