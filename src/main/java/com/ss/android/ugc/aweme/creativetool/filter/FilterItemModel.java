/*
 * Describes one filter in the editor. Its id, path and resource id never change after
 * construction, while from, progress, tag and enableProgress can be reassigned. Gson reads and
 * writes it, it passes through a Parcel, and it is compared as the ordered tuple from
 * getFieldValues.
 */
package com.ss.android.ugc.aweme.creativetool.filter;

import X.ArrayUtils;
import X.FilterItemModelCreator;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class FilterItemModel implements Parcelable {
    public static final Creator<FilterItemModel> CREATOR = new FilterItemModelCreator();
    @SerializedName("filter_id")
    public final String filterId;
    @SerializedName("filter_path")
    public final String path;
    /**
     * The mutable fields feed equals and hashCode, so changing them after the item is placed in a
     * hash-based collection leaves it filed under its old hash.
     */
    @SerializedName("filter_from")
    public int from;
    @SerializedName("filter_progress")
    public float progress;
    @SerializedName("filter_tag")
    public String tag;
    @SerializedName("enable_progress")
    public boolean enableProgress;
    @SerializedName("resource_id")
    public final String resourceId;

    public FilterItemModel(String filterId, String path, int from, float progress, String tag, boolean enableProgress, String resourceId) {
        this.filterId = filterId;
        this.path = path;
        this.from = from;
        this.progress = progress;
        this.tag = tag;
        this.enableProgress = enableProgress;
        this.resourceId = resourceId;
    }

    // Copies the fields whose bits are set in mask; the others get empty values.
    public static FilterItemModel copyWith(FilterItemModel filterItemModel, int mask) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 select filterId, path, from, progress, tag,
        // enableProgress and resourceId. Mask 127 copies all seven, while mask 5 keeps only
        // filterId and from, leaving null strings, progress 0.0 and enableProgress false.
        String resourceId = null;
        String filterId = (mask & 1) != 0 ? filterItemModel.filterId : null;
        String path = (mask & 2) != 0 ? filterItemModel.path : null;
        int from = (mask & 4) != 0 ? filterItemModel.from : 0;
        float progress = (mask & 8) != 0 ? filterItemModel.progress : 0.0f;
        String tag = (mask & 16) != 0 ? filterItemModel.tag : null;
        boolean enableProgress = (mask & 32) != 0 ? filterItemModel.enableProgress : false;
        if ((mask & 64) != 0) {
            resourceId = filterItemModel.resourceId;
        }
        return new FilterItemModel(filterId, path, from, progress, tag, enableProgress, resourceId);
    }

    public final Object[] getFieldValues() {
        // The order matches the constructor and writeToParcel, and equals, hashCode and toString
        // all rely on it.
        return new Object[]{this.filterId, this.path, Integer.valueOf(this.from), Float.valueOf(this.progress), this.tag, Boolean.valueOf(this.enableProgress), this.resourceId};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItemModel)) {
            return false;
        }
        return ArrayUtils.contentEquals(((FilterItemModel) obj).getFieldValues(), getFieldValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFieldValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("FilterItemModel:%s,%s,%s,%s,%s,%s,%s", getFieldValues());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match what FilterItemModelCreator reads, and writeString accepts
        // null for any of the three strings.
        parcel.writeString(this.filterId);
        parcel.writeString(this.path);
        parcel.writeInt(this.from);
        parcel.writeFloat(this.progress);
        parcel.writeString(this.tag);
        // The Parcel gets the boolean as an int, 1 for true and 0 for false, so the creator must
        // read an int and convert it back.
        parcel.writeInt(this.enableProgress ? 1 : 0);
        parcel.writeString(this.resourceId);
    }
}
