package com.ss.android.ugc.aweme.creativetool.common.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;
import X._5iB;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * previewEnabled is transient, so Gson skips it. It is still parcelled and still counts in equals
 * and hashCode.
 */
public final class EditPreviewConfig implements Parcelable {
    public static final Parcelable.Creator<EditPreviewConfig> CREATOR = new _5iB();
    @SerializedName(value = "preview_height")
    public final int previewHeight;
    @SerializedName(value = "preview_mode")
    public final int previewMode;
    @SerializedName(value = "preview_width")
    public final int previewWidth;
    @SerializedName(value = "canvas_crop_bottom_ratio")
    public final float canvasCropBottomRatio;
    @SerializedName(value = "canvas_crop_top_ratio")
    public final float canvasCropTopRatio;
    public final transient boolean previewEnabled;

    public EditPreviewConfig() {
        // Defaults: mode 1, 720 by 1280, preview disabled, no crop.
        this(1, 720, 1280, false, 0.0f, 0.0f);
    }

    // Bits of i4 keep the current values instead of the given ones; width and height are 0 unless kept.
    public static EditPreviewConfig copy(
            EditPreviewConfig editPreviewConfig, int i,
            boolean z, float f, float f2, int i4) {
        // Example: i4 = 3 keeps mode and width from the source, sets height to 0, and takes the
        // given enabled flag and both ratios.
        int i5 = (i4 & 1) != 0 ? editPreviewConfig.previewMode : i;
        int i6 = (i4 & 2) != 0 ? editPreviewConfig.previewWidth : 0;
        int i7 = (i4 & 4) != 0 ? editPreviewConfig.previewHeight : 0;
        boolean z2 = (i4 & 8) != 0 ? editPreviewConfig.previewEnabled : z;
        float f3 = (i4 & 16) != 0 ? editPreviewConfig.canvasCropTopRatio : f;
        float f4 = (i4 & 32) != 0 ? editPreviewConfig.canvasCropBottomRatio : f2;
        // The argument order is mode, width, height, enabled, top ratio, bottom ratio, matching
        // the full constructor rather than the field declarations.
        return new EditPreviewConfig(i5, i6, i7, z2, f3, f4);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The order here matches writeToParcel. equals, hashCode and toString all depend on it.
     */
    public final Object[] getFields() {
        return new Object[]{
                Integer.valueOf(this.previewMode),
                Integer.valueOf(this.previewWidth),
                Integer.valueOf(this.previewHeight),
                Boolean.valueOf(this.previewEnabled),
                Float.valueOf(this.canvasCropTopRatio),
                Float.valueOf(this.canvasCropBottomRatio)};
    }

    public final String toString() {
        return ArrayUtils.format("EditPreviewConfig:%s,%s,%s,%s,%s,%s", getFields());
    }

    /**
     * The flag is written as an int, 1 or 0. The creator must read the six values in exactly this
     * order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.previewMode);
        parcel.writeInt(this.previewWidth);
        parcel.writeInt(this.previewHeight);
        parcel.writeInt(this.previewEnabled ? 1 : 0);
        parcel.writeFloat(this.canvasCropTopRatio);
        parcel.writeFloat(this.canvasCropBottomRatio);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditPreviewConfig)) {
            return false;
        }
        return ArrayUtils.contentEquals(((EditPreviewConfig) obj).getFields(), getFields());
    }

    public final int hashCode() {
        return Objects.hash(getFields());
    }

    public EditPreviewConfig(int i) {
        this(i, 720, 1280, false, 0.0f, 0.0f);
    }

    public EditPreviewConfig(int i, int i2) {
        // Each shorter constructor fills the values it lacks from the same defaults the no-arg
        // form uses.
        this(i, i2, 1280, false, 0.0f, 0.0f);
    }

    public EditPreviewConfig(int i, int i2, int i3) {
        this(i, i2, i3, false, 0.0f, 0.0f);
    }

    public EditPreviewConfig(int i, int i2, int i3, boolean z, float f) {
        this(i, i2, i3, z, f, 0.0f);
    }

    public EditPreviewConfig(int i, int i2, int i3, boolean z, float f, float f2) {
        this.previewMode = i;
        this.previewWidth = i2;
        this.previewHeight = i3;
        this.previewEnabled = z;
        this.canvasCropTopRatio = f;
        this.canvasCropBottomRatio = f2;
    }
}
