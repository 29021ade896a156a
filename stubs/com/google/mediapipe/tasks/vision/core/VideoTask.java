/*
 * Stand-in base of the MediaPipe vision tasks here: video mode needs strictly increasing
 * timestamps, and a closed task refuses work.
 */
package com.google.mediapipe.tasks.vision.core;

import com.google.mediapipe.framework.image.MPImage;

public abstract class VideoTask implements AutoCloseable {
    private final RunningMode runningMode;
    private long lastTimestamp = Long.MIN_VALUE;
    private boolean closed;

    protected VideoTask(RunningMode runningMode) {
        this.runningMode = runningMode;
    }

    /** Checks the call and returns the image's foreground, as MPImage.foreground gives it. */
    protected Object[] videoFrame(MPImage image, long timestampMs) {
        if (closed) throw new IllegalStateException("Task is closed");
        if (runningMode != RunningMode.VIDEO) throw new IllegalStateException("Not in video mode");
        if (timestampMs <= lastTimestamp) throw new IllegalArgumentException("Timestamps must increase");
        lastTimestamp = timestampMs;
        return image.foreground();
    }

    @Override
    public void close() {
        closed = true;
    }
}
