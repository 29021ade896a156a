/*
 * Stand-in for MediaPipe's ObjectDetector (no inference engine is served): finds the frame's
 * foreground box (see MPImage.foreground) and reports it under the first allowed category, scored
 * by how much of the box it fills, within the score threshold and result limit.
 */
package com.google.mediapipe.tasks.vision.objectdetector;

import android.content.Context;
import android.graphics.RectF;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.core.VideoTask;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ObjectDetector extends VideoTask {
    private final ObjectDetectorOptions options;

    private ObjectDetector(ObjectDetectorOptions options) {
        super(options.runningMode);
        this.options = options;
    }

    /**
     * Context and the model are unused here; MediaPipe loads the model from the base options.
     */
    public static ObjectDetector createFromOptions(Context context, ObjectDetectorOptions options) {
        return new ObjectDetector(options);
    }

    public ObjectDetectorResult detectForVideo(MPImage image, long timestampMs) {
        Object[] found = videoFrame(image, timestampMs);
        List<Detection> detections = new ArrayList<>();
        if (found != null && options.maxResults != 0 && (float) found[1] >= options.scoreThreshold) {
            // The label is the allowlist's first entry, else "object"; in MediaPipe labels come
            // from the model and the allowlist only filters them.
            String label = options.categoryAllowlist.isEmpty() ? "object" : options.categoryAllowlist.get(0);
            // At most one detection here, whatever positive maxResults allows.
            detections.add(new Detection(Collections.singletonList(new Category((float) found[1], label)), (RectF) found[0]));
        }
        return new ObjectDetectorResult(detections);
    }

    public static final class ObjectDetectorResult {
        private final List<Detection> detections;

        ObjectDetectorResult(List<Detection> detections) {
            this.detections = detections;
        }

        public List<Detection> detections() {
            return detections;
        }
    }

    public static final class ObjectDetectorOptions {
        final RunningMode runningMode;
        final int maxResults;
        final float scoreThreshold;
        final List<String> categoryAllowlist;

        private ObjectDetectorOptions(Builder builder) {
            runningMode = builder.runningMode;
            maxResults = builder.maxResults;
            scoreThreshold = builder.scoreThreshold;
            categoryAllowlist = builder.categoryAllowlist;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private int maxResults = -1;
            private float scoreThreshold;
            private List<String> categoryAllowlist = Collections.emptyList();

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public Builder setMaxResults(int maxResults) {
                this.maxResults = maxResults;
                return this;
            }

            public Builder setScoreThreshold(float scoreThreshold) {
                this.scoreThreshold = scoreThreshold;
                return this;
            }

            public Builder setCategoryAllowlist(List<String> categoryAllowlist) {
                this.categoryAllowlist = categoryAllowlist;
                return this;
            }

            public ObjectDetectorOptions build() {
                if (baseOptions == null) throw new IllegalArgumentException("No base options");
                return new ObjectDetectorOptions(this);
            }
        }
    }
}
