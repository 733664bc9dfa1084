/*
 * Rebuilds FilterEffect objects from a parcel for Parcelable.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.filter.repository.FilterEffect;

/**
 * Reads a FilterEffect back in the order FilterEffect.writeToParcel writes it: the effect data
 * (empty for the effect model of this build), then the checked and built-in flags, one byte each.
 */
public final class FilterEffectCreator implements Parcelable.Creator<FilterEffect> {
    @Override
    public FilterEffect createFromParcel(Parcel source) {
        FilterEffect effect = new FilterEffect();
        // The reads must stay in write order. Any non-zero byte reads as true, so swapping these
        // two lines would silently swap the two flags rather than fail.
        effect.isChecked = source.readByte() != 0;
        effect.isBuildin = source.readByte() != 0;
        return effect;
    }

    @Override
    public FilterEffect[] newArray(int size) {
        return new FilterEffect[size];
    }
}
