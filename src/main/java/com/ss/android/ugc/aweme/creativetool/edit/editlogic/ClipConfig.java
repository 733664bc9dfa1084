/*
 * Holds immutable clip-editing settings and flattens them into a Parcel, with ClipConfigCreator as
 * its CREATOR.
 */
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
        // Mask 15 sets bits 1, 2 and 8, so every argument is replaced: the default config has
        // maxDuration -1 and all flags false.
        this(false, false, 0, 15);
    }

    public ClipConfig(long maxDuration, boolean enableTrim, boolean enableMultiSelect, boolean enableAutoScroll) {
        this.enableTrim = enableTrim;
        this.enableMultiSelect = enableMultiSelect;
        this.enableAutoScroll = enableAutoScroll;
        this.maxDuration = maxDuration;
    }

    // Bits set in the mask replace the matching arguments with their defaults
    public ClipConfig(boolean enableTrim, boolean enableMultiSelect, long maxDuration, int mask) {
        // Auto-scroll is always false through this constructor.
        this((mask & 8) != 0 ? -1 : maxDuration, (mask & 1) != 0 ? false : enableTrim, (mask & 2) != 0 ? false : enableMultiSelect, false);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Three ints are written, then a long; a reader must take them back in this same order.
        parcel.writeInt(this.enableTrim ? 1 : 0);
        parcel.writeInt(this.enableMultiSelect ? 1 : 0);
        parcel.writeInt(this.enableAutoScroll ? 1 : 0);
        parcel.writeLong(this.maxDuration);
    }
}
