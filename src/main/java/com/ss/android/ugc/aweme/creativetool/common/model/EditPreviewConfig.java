/*
 * Immutable preview settings for the edit page: a mode, a width and height, an enabled flag, and
 * top and bottom crop ratios. Gson maps five fields by their snake_case names. previewEnabled is
 * transient, so Gson skips it, but it is still written to the Parcel and included in equals. The
 * overloaded constructors fill omitted trailing arguments with 720, 1280, false and 0, and copy
 * rebuilds an instance field by field under a bit mask.
 */
package com.ss.android.ugc.aweme.creativetool.common.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;
import X.EditPreviewConfigCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EditPreviewConfig implements Parcelable {
    public static final Parcelable.Creator<EditPreviewConfig> CREATOR = new EditPreviewConfigCreator();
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
    /**
     * Because the field is transient, Gson neither writes it to JSON nor reads it from JSON.
     */
    public final transient boolean previewEnabled;

    public EditPreviewConfig() {
        // The default is mode 1, 720 by 1280, disabled, with no crop on either edge.
        this(1, 720, 1280, false, 0.0f, 0.0f);
    }

    // Bits of keepFlags keep the current values instead of the given ones; width and height are 0 unless kept.
    public static EditPreviewConfig copy(
            EditPreviewConfig editPreviewConfig, int previewMode,
            boolean previewEnabled, float canvasCropTopRatio, float canvasCropBottomRatio, int keepFlags) {
        // Example: keepFlags = 3 keeps mode and width from the source, sets height to 0, and takes the
        // given enabled flag and both ratios.
        int mode = (keepFlags & 1) != 0 ? editPreviewConfig.previewMode : previewMode;
        // Width and height fall back to 0, not to the 720 and 1280 the constructors use, so a
        // caller that needs the source size must set bits 2 and 4; keepFlags = 63 reproduces the
        // source exactly.
        int width = (keepFlags & 2) != 0 ? editPreviewConfig.previewWidth : 0;
        int height = (keepFlags & 4) != 0 ? editPreviewConfig.previewHeight : 0;
        boolean enabled = (keepFlags & 8) != 0 ? editPreviewConfig.previewEnabled : previewEnabled;
        float topRatio = (keepFlags & 16) != 0 ? editPreviewConfig.canvasCropTopRatio : canvasCropTopRatio;
        float bottomRatio = (keepFlags & 32) != 0 ? editPreviewConfig.canvasCropBottomRatio : canvasCropBottomRatio;
        return new EditPreviewConfig(mode, width, height, enabled, topRatio, bottomRatio);
    }

    public final int describeContents() {
        return 0;
    }

    public final Object[] getFields() {
        // Shared by equals, hashCode and toString; the element order matches the six placeholders
        // in toString.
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

    public final void writeToParcel(Parcel parcel, int flags) {
        // The parcel order is mode, width, height, enabled, top ratio, bottom ratio, which differs
        // from the declaration order and must match the reader.
        parcel.writeInt(this.previewMode);
        parcel.writeInt(this.previewWidth);
        parcel.writeInt(this.previewHeight);
        // The flag is written as the int 1 or 0.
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

    public EditPreviewConfig(int previewMode) {
        this(previewMode, 720, 1280, false, 0.0f, 0.0f);
    }

    public EditPreviewConfig(int previewMode, int previewWidth) {
        this(previewMode, previewWidth, 1280, false, 0.0f, 0.0f);
    }

    public EditPreviewConfig(int previewMode, int previewWidth, int previewHeight) {
        this(previewMode, previewWidth, previewHeight, false, 0.0f, 0.0f);
    }

    /**
     * Each shorter constructor delegates to the six-argument one, defaulting only the omitted
     * trailing values.
     */
    public EditPreviewConfig(int previewMode, int previewWidth, int previewHeight, boolean previewEnabled, float canvasCropTopRatio) {
        this(previewMode, previewWidth, previewHeight, previewEnabled, canvasCropTopRatio, 0.0f);
    }

    public EditPreviewConfig(int previewMode, int previewWidth, int previewHeight, boolean previewEnabled, float canvasCropTopRatio, float canvasCropBottomRatio) {
        // No range checks are made; sizes and ratios are stored exactly as given.
        this.previewMode = previewMode;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.previewEnabled = previewEnabled;
        this.canvasCropTopRatio = canvasCropTopRatio;
        this.canvasCropBottomRatio = canvasCropBottomRatio;
    }
}
