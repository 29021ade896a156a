/* Stand-in for MediaPipe's NormalizedLandmark: a point as fractions of the image's size. */
package com.google.mediapipe.tasks.components.containers;

public final class NormalizedLandmark {
    private final float x, y;

    public NormalizedLandmark(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }
}
