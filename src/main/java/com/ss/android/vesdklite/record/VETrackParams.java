/*
 * Holds the settings of one track, which LERecorderLite passes to native code in addTrack and
 * updateTrack; it offers plain getters and a toString for logging.
 */
package com.ss.android.vesdklite.record;

import X.TrackConfig;

import com.ss.android.vesdklite.utils.VESize;

public class VETrackParams {
    public String path;
    public int trimIn;
    public int trimOut;
    public int seqIn;
    public int seqOut;
    public VESize size;
    public int rotation;

    /**
     * trimOut and seqOut start at -1. trimIn, seqIn and rotation start at 0, and path and size
     * start at null.
     */
    public VETrackParams() {
        trimOut = -1;
        seqOut = -1;
    }

    public String getPath() {
        return path;
    }

    public int getTrimIn() {
        return trimIn;
    }

    public int getTrimOut() {
        return trimOut;
    }

    public int getSeqIn() {
        return seqIn;
    }

    public int getSeqOut() {
        return seqOut;
    }

    public VESize getSize() {
        return size;
    }

    public int getRotation() {
        return rotation;
    }

    public VETrackParams(TrackConfig config) {
        this();
    }

    @Override
    public String toString() {
        // Prints every field; a null path or size appears as "null".
        return "VETrackParams{" +
                "path='" + path + '\'' +
                ", trimIn=" + trimIn +
                ", trimOut=" + trimOut +
                ", seqIn=" + seqIn +
                ", seqOut=" + seqOut +
                ", size=" + size +
                ", rotation=" + rotation +
                '}';
    }
}
