/*
 * A detection as the model's output gives it: parallel label and score lists and a box.
 */
package raw;

import android.graphics.RectF;

import java.util.List;

public final class RawDetection {
    public final List<String> labels;
    public final List<Float> scores;
    public final RectF boundingBox;

    public RawDetection(List<String> labels, List<Float> scores, RectF boundingBox) {
        this.labels = labels;
        this.scores = scores;
        this.boundingBox = boundingBox;
    }
}
