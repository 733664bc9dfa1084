/*
 * Parcelable value object holding an integer type and a start time. Its equality, hashing and
 * toString all work from the same two-element array returned by getFields. The static CREATOR is
 * what Android uses to rebuild instances from a Parcel.
 */
package com.ss.android.ugc.aweme.creativetool.common.model;

import X.ArrayUtils;
import X.EditPageExtraInfoCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EditPageExtraInfo implements Parcelable {
    public static final Parcelable.Creator<EditPageExtraInfo> CREATOR = new EditPageExtraInfoCreator();
    public final int type;
    /**
     * startTime is not final and takes part in equals and hashCode, so changing it alters an
     * instance's hash code while that instance sits in a hash-based collection.
     */
    public long startTime;

    public EditPageExtraInfo() {
        // Mask 3 zeroes both fields, so the no-arg instance has type 0 and start time 0.
        this(0, 0L, 3);
    }

    public final Object[] getFields() {
        // This element order fixes both the order of toString's two placeholders and the
        // element-wise comparison in equals.
        return new Object[]{Integer.valueOf(this.type), Long.valueOf(this.startTime)};
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditPageExtraInfo)) {
            return false;
        }
        return ArrayUtils.contentEquals(((EditPageExtraInfo) obj).getFields(), getFields());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFields());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("EditPageExtraInfo:%s,%s", getFields());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written as an int followed by a long; whatever reads the parcel back must use the same
        // order.
        parcel.writeInt(this.type);
        parcel.writeLong(this.startTime);
    }

    public EditPageExtraInfo(int type, long startTime) {
        this.type = type;
        this.startTime = startTime;
    }

    // Bits of zeroMask replace the given values with zero.
    public EditPageExtraInfo(int type, long startTime, int zeroMask) {
        // Example: mask 2 keeps type and sets startTime to 0.
        this((zeroMask & 1) != 0 ? 0 : type, (zeroMask & 2) != 0 ? 0L : startTime);
    }
}
