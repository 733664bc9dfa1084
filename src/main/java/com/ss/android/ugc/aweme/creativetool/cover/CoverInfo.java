/*
 * Holds the state of a chosen cover: the active path, a time and x location, a creation id, an
 * image index, and separate photo and video cover paths. It maps to JSON through Gson names and is
 * a Parcelable rebuilt by CoverInfoCreator. Equality, hashing and toString all go through one
 * field-values array, and two static sizes are converted from dp once, when the class loads.
 */
package com.ss.android.ugc.aweme.creativetool.cover;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import app.CoverInfoCreator;
import X.DimensionUtils;
import app.core.AppHolder;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CoverInfo implements Parcelable {
    @SerializedName("creation_id")
    public final String creationId;
    @SerializedName("image_cover_index")
    public int imageCurrentIndex;
    @SerializedName("path")
    public String path;
    @SerializedName("photo_cover_path")
    public String photoCoverPath;
    @SerializedName("location_x")
    public float locationX;
    @SerializedName("time_millis")
    public long timeMillis;
    @SerializedName("video_cover_path")
    public String videoCoverPath;
    /**
     * Computed once in the static block from 84dp and 144dp, so they follow the density of the
     * application seen at class load.
     */
    public static final int coverHeight;
    public static final int coverWidth;
    public static final Parcelable.Creator<CoverInfo> CREATOR = new CoverInfoCreator();

    static {
        // AppHolder.application must already be set when CoverInfo is first loaded, since the dp
        // conversion uses it.
        Application application = AppHolder.application;
        coverHeight = (int) DimensionUtils.dpToPx(84.0F, application);
        coverWidth = (int) DimensionUtils.dpToPx(144.0F, application);
    }

    public CoverInfo(String path, long timeMillis, float locationX, String creationId, int imageCurrentIndex, String photoCoverPath, String videoCoverPath) {
        this.path = path;
        this.timeMillis = timeMillis;
        this.locationX = locationX;
        this.creationId = creationId;
        this.imageCurrentIndex = imageCurrentIndex;
        this.photoCoverPath = photoCoverPath;
        this.videoCoverPath = videoCoverPath;
    }

    public CoverInfo() {
        // Defaults are empty strings, zero time, zero x location and index zero.
        this("", 0L, 0, "", 0, "", "");
    }

    // Each set bit in mask keeps the source's value for that field; the creation id is only kept when bit 8 is set
    public static CoverInfo copy(CoverInfo info, String path, long timeMillis, float locationX, int imageCurrentIndex,
            String photoCoverPath, String videoCoverPath, int mask) {
        // Example: mask 9 (bits 1 and 8) keeps the source path and creation id and takes every
        // other value from the arguments; with bit 8 clear, the creation id becomes null rather
        // than an argument.
        String newPath = (mask & 1) != 0 ? info.path : path;
        long newTimeMillis = (mask & 2) != 0 ? info.timeMillis : timeMillis;
        float newLocationX = (mask & 4) != 0 ? info.locationX : locationX;
        String newCreationId = (mask & 8) != 0 ? info.creationId : null;
        int newImageCurrentIndex = (mask & 0x10) != 0 ? info.imageCurrentIndex : imageCurrentIndex;
        String newPhotoCoverPath = (mask & 0x20) != 0 ? info.photoCoverPath : photoCoverPath;
        String newVideoCoverPath = (mask & 0x40) != 0 ? info.videoCoverPath : videoCoverPath;
        return new CoverInfo(newPath, newTimeMillis, newLocationX, newCreationId, newImageCurrentIndex, newPhotoCoverPath, newVideoCoverPath);
    }

    public final void selectCoverPath(boolean usePhotoCover) {
        // Only path changes; the photo and video paths stay as they are, and path becomes null if
        // the chosen one is null.
        this.path = usePhotoCover ? this.photoCoverPath : this.videoCoverPath;
    }

    public final Object[] getFieldValues() {
        // The order matches the constructor and the toString format; equals, hashCode and toString
        // all read this array, so a new field must be added here to take part in them.
        return new Object[]{this.path, Long.valueOf(this.timeMillis), Float.valueOf(this.locationX), this.creationId, Integer.valueOf(this.imageCurrentIndex), this.photoCoverPath, this.videoCoverPath};
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverInfo)) {
            return false;
        }
        return ArrayUtils.equals(((CoverInfo) obj).getFieldValues(), this.getFieldValues());
    }

    @Override
    public int hashCode() {
        // Passing the array as the varargs argument hashes the seven values, not the array object.
        return Objects.hash(this.getFieldValues());
    }

    @Override
    public String toString() {
        return ArrayUtils.format("CoverInfo:%s,%s,%s,%s,%s,%s,%s", this.getFieldValues());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in constructor order; CoverInfoCreator must read the fields back in exactly this
        // order.
        parcel.writeString(this.path);
        parcel.writeLong(this.timeMillis);
        parcel.writeFloat(this.locationX);
        parcel.writeString(this.creationId);
        parcel.writeInt(this.imageCurrentIndex);
        parcel.writeString(this.photoCoverPath);
        parcel.writeString(this.videoCoverPath);
    }
}
