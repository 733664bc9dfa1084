/*
 * Mutable serializable bag of loudness measurements plus a JSON string, a photo-mode flag and a
 * version, all public fields that callers fill in.
 */
package app.core;

import java.io.Serializable;

public final class VolumeInfo  implements Serializable {
    public float loudnessRange;
    public float loudnessRangeStart;
    public float loudnessRangeEnd;
    public float maximumMomentaryLoudness;
    public float maximumShortTermLoudness;
    public String volumeInfoJson;
    public boolean disableInPhotoMode;
    public int version;

    @Override
    public final String toString() {
        // Prints every field and leaves volumeInfoJson unquoted, so a null JSON string appears as
        // null.
        return "VolumeInfo{" +
                "loudnessRange=" + loudnessRange +
                ", loudnessRangeStart=" + loudnessRangeStart +
                ", loudnessRangeEnd=" + loudnessRangeEnd +
                ", maximumMomentaryLoudness=" + maximumMomentaryLoudness +
                ", maximumShortTermLoudness=" + maximumShortTermLoudness +
                ", volumeInfoJson=" + volumeInfoJson +
                ", disableInPhotoMode=" + disableInPhotoMode +
                ", version=" + version +
                '}';
    }
}
