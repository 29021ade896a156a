/*
 * Abstract contract for results exposing a detection list and a millisecond timestamp, marked
 * deprecated.
 */
package detector;

import java.util.List;

import detection.Detection;

import result.Result;

/**
 * Base type for detection results that carry a timestamp.
 */
@Deprecated
public abstract class DetectorResultBase implements Result {

    public abstract List<Detection> getDetections();

    public abstract long getTimestampMs();
}
