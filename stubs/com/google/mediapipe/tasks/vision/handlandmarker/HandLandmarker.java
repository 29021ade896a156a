/*
 * Stand-in for MediaPipe's HandLandmarker (no inference engine is served): takes the frame's
 * foreground box (see MPImage.foreground) as one hand and reports its corners and centre as
 * normalized landmarks, when it fills the box at least as much as the detection confidence asks.
 */
package com.google.mediapipe.tasks.vision.handlandmarker;

import android.content.Context;
import android.graphics.RectF;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.core.VideoTask;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HandLandmarker extends VideoTask {
    private final HandLandmarkerOptions options;

    private HandLandmarker(HandLandmarkerOptions options) {
        super(options.runningMode);
        this.options = options;
    }

    /**
     * Context and the model asset are unused here; MediaPipe loads the model from the base options
     * at this point.
     */
    public static HandLandmarker createFromOptions(Context context, HandLandmarkerOptions options) {
        return new HandLandmarker(options);
    }

    public HandLandmarkerResult detectForVideo(MPImage image, long timestampMs) {
        Object[] found = videoFrame(image, timestampMs);
        List<List<NormalizedLandmark>> hands = new ArrayList<>();
        if (found != null && options.numHands > 0 && (float) found[1] >= options.minHandDetectionConfidence) {
            RectF box = (RectF) found[0];
            float w = image.getWidth(), h = image.getHeight();
            // At most one hand of five points here, whatever numHands allows; MediaPipe gives up
            // to numHands hands of 21 landmarks each.
            hands.add(Arrays.asList(
                    new NormalizedLandmark(box.centerX() / w, box.centerY() / h),
                    new NormalizedLandmark(box.left / w, box.top / h),
                    new NormalizedLandmark(box.right / w, box.top / h),
                    new NormalizedLandmark(box.right / w, box.bottom / h),
                    new NormalizedLandmark(box.left / w, box.bottom / h)));
        }
        return new HandLandmarkerResult(hands);
    }

    public static final class HandLandmarkerResult {
        private final List<List<NormalizedLandmark>> landmarks;

        HandLandmarkerResult(List<List<NormalizedLandmark>> landmarks) {
            this.landmarks = landmarks;
        }

        public List<List<NormalizedLandmark>> landmarks() {
            return landmarks;
        }
    }

    public static final class HandLandmarkerOptions {
        final RunningMode runningMode;
        final int numHands;
        final float minHandDetectionConfidence;

        private HandLandmarkerOptions(Builder builder) {
            runningMode = builder.runningMode;
            numHands = builder.numHands;
            minHandDetectionConfidence = builder.minHandDetectionConfidence;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private int numHands = 1;
            private float minHandDetectionConfidence = 0.5f;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public Builder setNumHands(int numHands) {
                this.numHands = numHands;
                return this;
            }

            public Builder setMinHandDetectionConfidence(float value) {
                this.minHandDetectionConfidence = value;
                return this;
            }

            /**
             * Ignored here; MediaPipe uses it as a threshold on hand presence.
             */
            public Builder setMinHandPresenceConfidence(float value) {
                return this;
            }

            /**
             * Ignored here; MediaPipe uses it as a tracking threshold in video and live-stream
             * modes.
             */
            public Builder setMinTrackingConfidence(float value) {
                return this;
            }

            public HandLandmarkerOptions build() {
                if (baseOptions == null) throw new IllegalArgumentException("No base options");
                return new HandLandmarkerOptions(this);
            }
        }
    }
}
