/*
 * Mutable description of one clip segment: start and end times, volume, speed and rotation. Gson
 * maps the fields under their plain names, and the parcel holds them in the order start, end,
 * volume, speed, rotate. getDuration turns the time range into a playback length by dividing by
 * speed. The copy helpers either duplicate the whole segment or take some fields from their
 * arguments under a bit mask.
 */
package com.ss.android.ugc.aweme.creativetool.common.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;
import X.SegmentClipInfoCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SegmentClipInfo implements Parcelable {
    public static final Parcelable.Creator<SegmentClipInfo> CREATOR = new SegmentClipInfoCreator();
    @SerializedName(value = "rotate")
    public int rotate;
    @SerializedName(value = "speed")
    public float speed;
    @SerializedName(value = "start")
    public long start;
    @SerializedName(value = "volume")
    public float volume;
    @SerializedName(value = "end")
    public long end;

    public SegmentClipInfo() {
        // The default is an empty range at full volume and normal speed, with no rotation.
        this(0L, 0L, 1.0f, 1.0f, 0);
    }

    public final int describeContents() {
        return 0;
    }

    public final Object[] getFields() {
        // equals and hashCode read these mutable fields, so an instance should not be changed
        // while it is held in a hash-based collection.
        return new Object[]{
                Long.valueOf(this.start),
                Long.valueOf(this.end),
                Float.valueOf(this.volume),
                Float.valueOf(this.speed),
                Integer.valueOf(this.rotate)};
    }

    public final String toString() {
        return ArrayUtils.format("SegmentClipInfo:%s,%s,%s,%s,%s", getFields());
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.start);
        parcel.writeLong(this.end);
        parcel.writeFloat(this.volume);
        parcel.writeFloat(this.speed);
        parcel.writeInt(this.rotate);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentClipInfo)) {
            return false;
        }
        return ArrayUtils.contentEquals(((SegmentClipInfo) obj).getFields(), getFields());
    }

    public final int hashCode() {
        return Objects.hash(getFields());
    }

    // Resets a non-positive speed to 1 before dividing.
    public final long getDuration() {
        // This writes the field, so calling getDuration can change the object's equality and hash
        // code.
        if (this.speed <= 0.0f) {
            this.speed = 1.0f;
        }
        // Example: start 1000, end 4000 and speed 2 give 1500, while speed 0 is first reset to 1
        // and gives 3000. The cast truncates the float result toward zero, and an end before the
        // start gives a negative value.
        return (long) ((this.end - this.start) / this.speed);
    }

    public SegmentClipInfo(long start, long end, float volume, float speed, int rotate) {
        this.start = start;
        this.end = end;
        this.volume = volume;
        this.speed = speed;
        this.rotate = rotate;
    }

    public final void copyTimeRange(SegmentClipInfo segmentClipInfo) {
        // Only start and end are copied; volume, speed and rotate keep their current values.
        this.start = segmentClipInfo.start;
        this.end = segmentClipInfo.end;
    }

    public final SegmentClipInfo copy() {
        // Mask 31 sets all five bits, so every field comes from this instance and the two 0L
        // arguments are ignored.
        return copy(this, 0L, 0L, 31);
    }

    // Bits of keepMask keep the current values; volume, speed and rotate are 0 unless kept.
    public static SegmentClipInfo copy(SegmentClipInfo source, long start, long end, int keepMask) {
        // Example: keepMask = 28 keeps volume, speed and rotate from the source and takes start and end
        // from the start and end arguments.
        long newStart = (keepMask & 1) != 0 ? source.start : start;
        long newEnd = (keepMask & 2) != 0 ? source.end : end;
        // Volume and speed drop to 0 when their bits are clear, not to the 1.0 that the no-arg
        // constructor uses; getDuration later resets a zero speed to 1.
        float newVolume = (keepMask & 4) != 0 ? source.volume : 0.0f;
        float newSpeed = (keepMask & 8) != 0 ? source.speed : 0.0f;
        int newRotate = (keepMask & 16) != 0 ? source.rotate : 0;
        return new SegmentClipInfo(newStart, newEnd, newVolume, newSpeed, newRotate);
    }
}
