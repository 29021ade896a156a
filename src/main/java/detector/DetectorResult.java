/*
 * Adds a factory that turns raw detections into an ObjectDetectorResult.
 */
package detector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import raw.RawDetection;

import detection.Detection;

/**
 * Detection result that can be built from raw detections.
 */
public abstract class DetectorResult extends DetectorResultBase {
    /**
     * 转换{@link RawDetection} - > {@link Detection}
     */
    public static DetectorResult create(List<RawDetection> rawDetections, long timestampMs) {
        // Each raw entry is converted in order into a fresh list, then wrapped unmodifiable; empty
        // input yields an empty result, and null input fails on iteration.
        List<Detection> newDetections = new ArrayList<>();
        for (RawDetection raw : rawDetections) {
            newDetections.add(Detection.fromRawDetection(raw));
        }
        return new ObjectDetectorResult(timestampMs, Collections.unmodifiableList(newDetections));
    }
}
