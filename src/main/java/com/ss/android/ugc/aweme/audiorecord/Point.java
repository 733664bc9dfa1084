/*
 * A value type for one take: equals and hashCode both use all three fields, which is what lets
 * AudioRecorderParam.hasChange compare take stacks by value.
 */
package com.ss.android.ugc.aweme.audiorecord;

import com.google.gson.annotations.SerializedName;

/**
 * One voice-over take on the waveform: it starts at x and ends at y (positions in the video, ms), and time is when
 * the take was started. A take in progress has y == x until the recording stops and y is moved to where it stopped.
 */
public final class Point {
    @SerializedName("x")
    public int x;
    @SerializedName("y")
    public int y;
    @SerializedName("time")
    public long time;

    public Point(int x, int y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point)) {
            return false;
        }
        Point point = (Point) other;
        return x == point.x && y == point.y && time == point.time;
    }

    @Override
    public int hashCode() {
        // Example: x=1000, y=2000, time=5 gives (31000+2000)*31+5 = 1023005. Long.hashCode folds
        // together the high and low halves of time.
        return (x * 31 + y) * 31 + Long.hashCode(time);
    }
}
