/*
 * Transformer that returns its input unchanged, cast to a byte array.
 */
package app.mlmodel;

import com.google.android.datatransport.Transformer;

public final class ToByteArrayFunction implements Transformer {
    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
