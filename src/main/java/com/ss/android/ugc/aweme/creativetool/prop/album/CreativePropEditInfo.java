/*
 * Parcelable value holding an optional start time, end time and speed, each of which may be null;
 * the no-argument constructor leaves all three null. Equality, hashing and text form all work from
 * one array of the three fields.
 */
package com.ss.android.ugc.aweme.creativetool.prop.album;

import X.CreativePropEditInfoCreator;
import X.ArrayUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CreativePropEditInfo implements Parcelable {
    public static final Parcelable.Creator<CreativePropEditInfo> CREATOR = new CreativePropEditInfoCreator();
    public final Float speed;
    public final Long startTime;
    public final Long endTime;

    public CreativePropEditInfo() {
        this(null, null, null);
    }

    public CreativePropEditInfo(Long startTime, Long endTime, Float speed) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
    }

    private Object[] fieldValues() {
        return new Object[] { this.startTime, this.endTime, this.speed };
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreativePropEditInfo)) return false;
        return ArrayUtils.valuesEqual(((CreativePropEditInfo) other).fieldValues(), this.fieldValues());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the hash covers the three fields
        // rather than the array's identity.
        return Objects.hash(this.fieldValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("CreativePropEditInfo:%s,%s,%s", this.fieldValues());
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Each field is written as an int flag followed, when the flag is 1, by the value, in the
        // order start, end, speed. CREATOR must read the same layout.
        Long startTime = this.startTime;
        if (startTime != null) {
            out.writeInt(1);
            out.writeLong(startTime);
        } else {
            out.writeInt(0);
        }
        Long endTime = this.endTime;
        if (endTime != null) {
            out.writeInt(1);
            out.writeLong(endTime);
        } else {
            out.writeInt(0);
        }
        Float speed = this.speed;
        if (speed != null) {
            out.writeInt(1);
            out.writeFloat(speed);
        } else {
            out.writeInt(0);
        }
    }
}
