/*
 * Immutable value pairing a millisecond timestamp with its detection list, read through the
 * DetectorResult getters and compared and hashed by both fields.
 */
package detector;

import java.util.List;

import detection.Detection;

/**
 * Holds the detected objects together with the timestamp of the processed input.
 */
public final class ObjectDetectorResult extends DetectorResult {

    public final long timestampMs;
    public final List<Detection> detections;

    public ObjectDetectorResult(long timestampMs, List<Detection> detections) {
        this.timestampMs = timestampMs;
        // A null list is rejected at construction; the reference is stored as passed, so
        // DetectorResult.create wraps it unmodifiable beforehand.
        if (detections == null) {
            throw new NullPointerException("Null detections");
        } else {
            this.detections = detections;
        }
    }

    /**
     * 检测类的集合
     */
    @Override
    public List<Detection> getDetections() {
        return detections;
    }

    @Override
    public long getTimestampMs() {
        return timestampMs;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DetectorResult)) {
            return false;
        } else {
            DetectorResult that = (DetectorResult) o;
            // Accepts any DetectorResult, not only this class, and compares timestamp and list
            // equality.
            return this.timestampMs == that.getTimestampMs() && this.detections.equals(that.getDetections());
        }
    }

    @Override
    public int hashCode() {
        long h = 1000003;
        // Folds the high 32 bits into the low ones; for timestampMs 1 this gives h = 1000003 ^ 1 =
        // 1000002 before the multiply.
        h ^= (timestampMs >>> 32) ^ timestampMs;
        h *= 1000003;
        h ^= detections.hashCode();
        return (int) h;
    }

    @Override
    public String toString() {
        return "ObjectDetectorResult{"
                + "timestampMs=" + timestampMs + ", "
                + "detections=" + detections
                + "}";
    }
}
