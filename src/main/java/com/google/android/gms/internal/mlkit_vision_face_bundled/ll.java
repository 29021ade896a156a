/*
 * Merges the second argument into the first, returning the first unchanged when the second is
 * empty; otherwise g runs on the first or on its b() copy.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class ll {
    public static final Object a(Object target, Object source) {
        kl merged = (kl) target;
        kl incoming = (kl) source;
        if (incoming.isEmpty()) {
            return merged;
        }
        // Copy first when the target is not mutable.
        if (!merged.h()) {
            merged = merged.b();
        }
        merged.g(incoming);
        return merged;
    }
}
