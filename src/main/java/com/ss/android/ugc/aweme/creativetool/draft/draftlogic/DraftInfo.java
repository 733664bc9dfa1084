/*
 * A Parcelable, Gson-mapped value that pairs a version with a last-modify time in milliseconds.
 * getValues feeds equals, hashCode and toString, so all three use the same two fields.
 * writeToParcel writes the version first and then the time, and the Parcel constructor reads them
 * back in that order.
 */
package com.ss.android.ugc.aweme.creativetool.draft.draftlogic;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DraftInfo implements Parcelable {
    public static final DraftInfoCreator CREATOR = new DraftInfoCreator();
    @SerializedName("update_time")
    public final long lastModifyTime;
    @SerializedName("version")
    public final int version;

    public DraftInfo(int version, long lastModifyTime) {
        this.version = version;
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Boxes the version and then the time, always in this order, because equality, hashing and
     * formatting all depend on it.
     */
    public final Object[] getValues() {
        return new Object[]{Integer.valueOf(this.version), Long.valueOf(this.lastModifyTime)};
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
        if (!(obj instanceof DraftInfo)) {
            return false;
        }
        return ArrayUtils.equals(((DraftInfo) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The Object[] is passed directly as the varargs array, so this equals Arrays.hashCode
        // over the boxed version and time, not a hash of the array object.
        return Objects.hash(getValues());
    }

    @Override // java.lang.Object
    public final String toString() {
        return ArrayUtils.format("DraftInfo:%s,%s", getValues());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.version);
        parcel.writeLong(this.lastModifyTime);
    }

    /**
     * Reads an int and then a long, mirroring writeToParcel; changing the order on only one side
     * would mix up the two fields.
     */
    public DraftInfo(Parcel parcel) {
        this(parcel.readInt(), parcel.readLong());
    }

    /**
     * The default draft info uses version 1 and stamps the current wall-clock time.
     */
    public DraftInfo() {
        this(1, System.currentTimeMillis());
    }
}
