/*
 * A cover selection that is both Gson-serialisable and Parcelable. It holds the current cover path
 * with separate photo and video slots, plus a timestamp, an x position and an image index.
 * updateFrom copies another selection's path into the slot chosen by the photo or video flag, and
 * restorePath reads that slot back into path. equals, hashCode and toString all work from
 * toFieldArray, so they cover the same seven fields in the same order. writeToParcel writes those
 * fields in constructor order.
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.model;

import com.google.gson.annotations.SerializedName;

import shared.CoverInfoCreator;
import X.DimenResolver;
import X.DimensionUtils;
import X.ArrayUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CoverInfo implements Parcelable {
    /**
     * Pixel sizes converted from dp once, when the class is initialised. Constants with the same
     * dp value, such as SIZE_136 and SIZE_136_B, always hold the same number.
     */
    public static final int SIZE_126 = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(126.0f)));
    public static final int SIZE_136 = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(136.0f)));
    public static final int SIZE_136_B = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(136.0f)));
    public static final int SIZE_160 = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(160.0f)));
    public static final int SIZE_160_B = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(160.0f)));
    public static final int SIZE_181 = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(181.0f)));
    public static final int SIZE_181_B = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(181.0f)));
    public static final int SIZE_64 = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(64.0f)));
    public static final int SIZE_96 = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(96.0f)));
    public static final int SIZE_96_ALT = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(96.0f)));
    public static final Creator<CoverInfo> CREATOR = new CoverInfoCreator();
    /**
     * Fixed ratios; RATIO_A and RATIO_B hold the same value.
     */
    public static final float RATIO_A = 0.35359117f;
    public static final float RATIO_B = 0.35359117f;
    public static final float RATIO_C = 0.4f;
    public static final int SIZE_120 = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(120.0f)));
    public static final int SIZE_120_B = DimensionUtils.roundToInt(DimenResolver.dpToPx(Float.valueOf(120.0f)));
    /**
     * Final, so it is set only through a constructor; updateFrom and restorePath never change it.
     */
    @SerializedName("creation_id")
    public final String creationId;
    @SerializedName("image_cover_index")
    public int imageCurrentIndex;
    @SerializedName("photo_cover_path")
    public String photoCoverPath;
    @SerializedName("path")
    public String path;
    @SerializedName("location_x")
    public float locationX;
    @SerializedName("video_cover_path")
    public String videoCoverPath;
    @SerializedName("time_millis")
    public long timeMillis;

    /**
     * The default uses empty strings and zeros, so no string field starts as null.
     */
    public CoverInfo() {
        this("", 0, 0.0f, "", 0, "", "");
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

    // Bits in mask select which values are taken from the source instead of the arguments.
    public static CoverInfo copyWith(CoverInfo coverInfo, String path, long timeMillis, float locationX, int imageIndex, String photoCoverPath, String videoCoverPath, int mask) {
        // Each mask bit, from 1 up to 64, takes one field from the source in constructor order; a
        // clear bit keeps the argument. For example, mask 3 copies path and timeMillis from the
        // source and uses the arguments for the rest.
        if ((mask & 1) != 0) {
            path = coverInfo.path;
        }
        String newPath = path;
        if ((mask & 2) != 0) {
            timeMillis = coverInfo.timeMillis;
        }
        long newTimeMillis = timeMillis;
        if ((mask & 4) != 0) {
            locationX = coverInfo.locationX;
        }
        float newLocationX = locationX;
        // There is no creationId parameter, so without bit 8 the copy's creationId is null.
        String newCreationId = null;
        if ((mask & 8) != 0) {
            newCreationId = coverInfo.creationId;
        }
        if ((mask & 16) != 0) {
            imageIndex = coverInfo.imageCurrentIndex;
        }
        int newImageIndex = imageIndex;
        if ((mask & 32) != 0) {
            photoCoverPath = coverInfo.photoCoverPath;
        }
        String newPhotoCoverPath = photoCoverPath;
        if ((mask & 64) != 0) {
            videoCoverPath = coverInfo.videoCoverPath;
        }
        String newVideoCoverPath = videoCoverPath;
        return new CoverInfo(newPath, newTimeMillis, newLocationX, newCreationId, newImageIndex, newPhotoCoverPath, newVideoCoverPath);
    }

    /**
     * The order matches the constructor parameters and the toString format slots.
     */
    public final Object[] toFieldArray() {
        return new Object[]{this.path, Long.valueOf(this.timeMillis), Float.valueOf(this.locationX), this.creationId, Integer.valueOf(this.imageCurrentIndex), this.photoCoverPath, this.videoCoverPath};
    }

    /**
     * The source's path is also copied into the photo or the video slot, chosen by isPhoto, so
     * restorePath can bring it back later. The other slot and creationId are left unchanged.
     */
    public final void updateFrom(CoverInfo coverInfo, boolean isPhoto) {
        this.path = coverInfo.path;
        if (isPhoto) {
            this.photoCoverPath = coverInfo.path;
        } else {
            this.videoCoverPath = coverInfo.path;
        }
        this.timeMillis = coverInfo.timeMillis;
        this.locationX = coverInfo.locationX;
        this.imageCurrentIndex = coverInfo.imageCurrentIndex;
    }

    public final void restorePath(boolean isPhoto) {
        // Undoes a temporary path change by reloading path from the photo or video slot chosen by
        // isPhoto.
        this.path = isPhoto ? this.photoCoverPath : this.videoCoverPath;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverInfo)) {
            return false;
        }
        // Two covers are equal only when all seven fields, including creationId, are element-wise
        // equal.
        return ArrayUtils.arraysEqual(((CoverInfo) obj).toFieldArray(), toFieldArray());
    }

    public final int hashCode() {
        // Hashes the same array equals compares, which keeps equal covers at the same hash.
        return Objects.hash(toFieldArray());
    }

    public final String toString() {
        return ArrayUtils.format("CoverInfo:%s,%s,%s,%s,%s,%s,%s", toFieldArray());
    }

    /**
     * The creator must read these fields back in this same order and with the same types.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        parcel.writeLong(this.timeMillis);
        parcel.writeFloat(this.locationX);
        parcel.writeString(this.creationId);
        parcel.writeInt(this.imageCurrentIndex);
        parcel.writeString(this.photoCoverPath);
        parcel.writeString(this.videoCoverPath);
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    public final int describeContents() {
        return 0;
    }
}
