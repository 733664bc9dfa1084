/*
 * A Parcelable set of clip playback settings: enabled, muted and looping flags plus a duration.
 */
package com.ss.android.ugc.aweme.creativetool.edit;

import shared.ClipConfigCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClipConfig implements Parcelable {
    public final boolean enabled;
    public final boolean looping;
    public final boolean muted;
    public final long duration;

    public static final Parcelable.Creator<ClipConfig> CREATOR = new ClipConfigCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes booleans as 1 or 0 in the order enabled, muted, looping, then duration, which
        // differs from the field order; a reader must follow this order.
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(this.muted ? 1 : 0);
        parcel.writeInt(this.looping ? 1 : 0);
        parcel.writeLong(this.duration);
    }

    // Default-argument constructor: each set bit in defaults replaces the matching argument with its default.
    public ClipConfig(boolean enabled, boolean muted, long duration, int defaults) {
        // Only bits 1, 2 and 8 are checked, and looping is always false. For example, defaults 8
        // with duration 500 gives duration -1 and keeps enabled and muted as passed.
        this((defaults & 8) != 0 ? -1L : duration, (defaults & 1) != 0 ? false : enabled, (defaults & 2) != 0 ? false : muted, false);
    }

    public ClipConfig(long duration, boolean enabled, boolean muted, boolean looping) {
        this.enabled = enabled;
        this.muted = muted;
        this.looping = looping;
        this.duration = duration;
    }

    public ClipConfig() {
        // Mask 15 sets every checked bit, so the result is all flags false and duration -1.
        this(false, false, 0L, 15);
    }
}
