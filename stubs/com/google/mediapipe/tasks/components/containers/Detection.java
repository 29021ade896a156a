/* Stand-in for MediaPipe's Detection: categories and a box in pixels. */
package com.google.mediapipe.tasks.components.containers;

import android.graphics.RectF;
import java.util.List;

public final class Detection {
    private final List<Category> categories;
    private final RectF boundingBox;

    /**
     * MediaPipe builds Detection through static create, not a constructor.
     */
    public Detection(List<Category> categories, RectF boundingBox) {
        this.categories = categories;
        this.boundingBox = boundingBox;
    }

    public List<Category> categories() {
        return categories;
    }

    public RectF boundingBox() {
        return boundingBox;
    }
}
