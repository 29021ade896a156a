/*
 * One detected object: its categories (label and score) and its bounding box.
 */
package detection;

import android.graphics.RectF;

import com.google.mediapipe.tasks.components.containers.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import raw.RawDetection;

public final class Detection {
    private final List<Category> categories;
    private final RectF boundingBox;

    private Detection(List<Category> categories, RectF boundingBox) {
        this.categories = categories;
        this.boundingBox = boundingBox;
    }

    /** Pairs each score with the label at its index; a score without a label gets an empty name. */
    public static Detection fromRawDetection(RawDetection raw) {
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < raw.scores.size(); i++) {
            String label = i < raw.labels.size() ? raw.labels.get(i) : "";
            categories.add(new Category(raw.scores.get(i), label));
        }
        return new Detection(Collections.unmodifiableList(categories), new RectF(raw.boundingBox));
    }

    public List<Category> categories() {
        return categories;
    }

    public RectF boundingBox() {
        return boundingBox;
    }
}
