/*
 * Immutable pair of an image path and a timestamp for one extracted frame, mapped by Gson under
 * "path" and "timestamp" or the listed alternates. ExtractFrameInfo writes it inline into its own
 * parcel. Its copy method provides the per-item copies that ExtractFrameInfo.deepCopy relies on.
 */
package com.ss.android.ugc.aweme.creativetool.common.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;
import X.FrameItemInfoCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class FrameItemInfo implements Parcelable {
    public static final Parcelable.Creator<FrameItemInfo> CREATOR = new FrameItemInfoCreator();
    @SerializedName(alternate = "L", value = "path")
    public final String path;
    @SerializedName(alternate = {"LB", "LIILL", "LIIJJILLDILLLLLILLLLLLLLLLLLLLL"}, value = "timestamp")
    public final long timestamp;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("FrameItemInfo:%s,%s", getFields());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written as a string followed by a long; the reader must use this order, including when
        // the item sits inside an ExtractFrameInfo parcel.
        parcel.writeString(this.path);
        parcel.writeLong(this.timestamp);
    }

    public final Object[] getFields() {
        // The same array drives equals, hashCode and toString, so two frames with the same path
        // and timestamp compare equal.
        return new Object[]{this.path, Long.valueOf(this.timestamp)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameItemInfo)) {
            return false;
        }
        return ArrayUtils.contentEquals(((FrameItemInfo) obj).getFields(), getFields());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFields());
    }

    public FrameItemInfo(String path, long timestamp) {
        this.path = path;
        this.timestamp = timestamp;
    }

    /**
     * Both fields are final and the path is an immutable string, so the new instance cannot be
     * changed through the source.
     */
    public static FrameItemInfo copy(FrameItemInfo frameItemInfo) {
        return new FrameItemInfo(frameItemInfo.path, frameItemInfo.timestamp);
    }
}
