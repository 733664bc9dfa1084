/*
 * A Parcelable value holding nine ints: position, size, offsets, scale and angle of a preview
 * area. toValues lists the fields in one fixed order, and equals, hashCode and toString all work
 * from that array, so they always agree. writeToParcel writes the same order, which CREATOR must
 * read back in.
 */
package com.ss.android.ugc.aweme.creativetool.sticker;

import X.ArrayUtils;
import app.layout.PreviewShowAreaInfoCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class PreviewShowAreaInfo implements Parcelable {
    /**
     * The creator must read the nine ints in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<PreviewShowAreaInfo> CREATOR = new PreviewShowAreaInfoCreator();
    public int angle;
    public final int height;
    public final int left;
    public final int offsetX;
    public int offsetY;
    public int scaleX;
    public int scaleY;
    public final int top;
    public final int width;

    /**
     * Both short constructors produce an instance with every field set to zero.
     */
    public PreviewShowAreaInfo() {
        this(0);
    }

    /**
     * The argument is ignored.
     */
    public PreviewShowAreaInfo(int unused) {
        this(0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.left);
        parcel.writeInt(this.top);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.offsetX);
        parcel.writeInt(this.offsetY);
        parcel.writeInt(this.scaleX);
        parcel.writeInt(this.scaleY);
        parcel.writeInt(this.angle);
    }

    public final Object[] toValues() {
        return new Object[]{Integer.valueOf(this.left), Integer.valueOf(this.top), Integer.valueOf(this.width), Integer.valueOf(this.height), Integer.valueOf(this.offsetX), Integer.valueOf(this.offsetY), Integer.valueOf(this.scaleX), Integer.valueOf(this.scaleY), Integer.valueOf(this.angle)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewShowAreaInfo)) {
            return false;
        }
        return ArrayUtils.arraysEqual(((PreviewShowAreaInfo) obj).toValues(), toValues());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the nine values are hashed and equal
        // instances hash the same.
        return Objects.hash(toValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("PreviewShowAreaInfo:%s,%s,%s,%s,%s,%s,%s,%s,%s", toValues());
    }

    /**
     * angle, offsetY, scaleX and scaleY stay mutable, so changing them after the object is used as
     * a hash key changes its hash.
     */
    public PreviewShowAreaInfo(int left, int top, int width, int height, int offsetX, int offsetY, int scaleX, int scaleY, int angle) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.angle = angle;
    }
}
