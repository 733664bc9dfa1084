/*
 * A Parcelable, Gson-annotated record of a draft's version and update time, with value equality
 * over those two fields. equals, hashCode and toString all go through fields(), so a field added
 * there reaches all three. writeToParcel and the Parcel constructor must keep the same
 * int-then-long order.
 */
package com.ss.android.ugc.aweme.creativetool.draft;

import X.ArrayUtils;
import shared.DraftInfoCreator;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DraftInfo implements Parcelable {
    public static final DraftInfoCreator CREATOR = new DraftInfoCreator();

    @SerializedName("version")
    public final int version;

    @SerializedName("update_time")
    public final long updateTime;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof DraftInfo) && ArrayUtils.equals(((DraftInfo) other).fields(), fields());
    }

    public final Object[] fields() {
        // Boxes both values into a new array on each call.
        return new Object[]{this.version, this.updateTime};
    }

    @Override
    public final int hashCode() {
        // Objects.hash spreads this array as its varargs, so the result equals Arrays.hashCode of
        // {version, updateTime}.
        return Objects.hash(fields());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("DraftInfo:%s,%s", fields());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.version);
        parcel.writeLong(this.updateTime);
    }

    public DraftInfo() {
        // Defaults to version 1, stamped with the current wall-clock time in milliseconds.
        this(1, System.currentTimeMillis());
    }

    public DraftInfo(Parcel parcel) {
        this(parcel.readInt(), parcel.readLong());
    }

    public DraftInfo(int version, long updateTime) {
        this.version = version;
        this.updateTime = updateTime;
    }
}
