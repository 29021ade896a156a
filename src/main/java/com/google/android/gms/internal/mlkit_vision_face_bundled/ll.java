/*
 * Merges the second argument into the first, returning the first unchanged when the second is
 * empty; otherwise mergeFrom runs on the first or on its mutableCopy.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import com.google.protobuf.MapFieldLite;

public final class ll {
    public static final Object a(Object target, Object source) {
        MapFieldLite merged = (MapFieldLite) target;
        MapFieldLite incoming = (MapFieldLite) source;
        if (incoming.isEmpty()) {
            return merged;
        }
        // Copy first when the target is not mutable.
        if (!merged.isMutable()) {
            merged = merged.mutableCopy();
        }
        merged.mergeFrom(incoming);
        return merged;
    }
}
