/*
 * Map whose contents never change after it is built; subclasses give entrySet, and put and
 * remove are refused.
 */
package app.mlmodel;

import java.util.AbstractMap;

public abstract class ImmutableMap extends AbstractMap {

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }
}
