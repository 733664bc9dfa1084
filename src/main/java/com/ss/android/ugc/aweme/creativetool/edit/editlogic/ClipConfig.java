package com.ss.android.ugc.aweme.creativetool.edit.editlogic;

import X.ClipConfigCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClipConfig implements Parcelable {
    public static final Parcelable.Creator<ClipConfig> CREATOR = new ClipConfigCreator();
    public final boolean enableAutoScroll;
    public final boolean enableMultiSelect;
    public final boolean enableTrim;
    public final long maxDuration;

    public ClipConfig() {
        // Mask 15 sets bits 1, 2 and 8, so every argument is defaulted and maxDuration becomes -1.
        this(false, false, 0, 15);
    }

    public ClipConfig(long j, boolean z, boolean z2, boolean z3) {
        this.enableTrim = z;
        this.enableMultiSelect = z2;
        this.enableAutoScroll = z3;
        this.maxDuration = j;
    }

    // Bits set in the mask replace the matching arguments with their defaults
    public ClipConfig(boolean z, boolean z2, long j, int i) {
        // Bit 4 is never tested because auto scroll is always false here.
        this((i & 8) != 0 ? -1 : j, (i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, false);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields must be read back in this exact order by the creator.
        parcel.writeInt(this.enableTrim ? 1 : 0);
        parcel.writeInt(this.enableMultiSelect ? 1 : 0);
        parcel.writeInt(this.enableAutoScroll ? 1 : 0);
        parcel.writeLong(this.maxDuration);
    }
}
