/*
 * Immutable, serializable triple of frame, time and offset integers. VideoModel builds one from
 * each entry of a PktOffsetMap JSON array, reading any missing value as zero.
 */
package app.core;

import java.io.Serializable;

public final class FrameOffset implements Serializable {
    public final int frame;
    public final int time;
    public final int offset;

    public FrameOffset(int frame, int time, int offset) {
        this.frame = frame;
        this.time = time;
        this.offset = offset;
    }

    @Override
    public final String toString() {
        // For the values 3, 120 and 4096, this produces SimVideoFrameOffset{frame=3, time=120,
        // offset=4096}.
        int frameValue = this.frame;
        int timeValue = this.time;
        int offsetValue = this.offset;
        StringBuilder sb = new StringBuilder();
        sb.append("SimVideoFrameOffset{frame=");
        sb.append(frameValue);
        sb.append(", time=");
        sb.append(timeValue);
        sb.append(", offset=");
        sb.append(offsetValue);
        sb.append("}");
        return sb.toString();
    }
}
