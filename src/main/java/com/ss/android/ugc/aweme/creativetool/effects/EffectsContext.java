/*
 * Wraps one EffectsItem so it can be read or written by Gson under the "effects_item" key and
 * passed between Android components as a Parcelable. Equality, hashing and text output all come
 * from the wrapped item.
 */
package com.ss.android.ugc.aweme.creativetool.effects;

import X.ArrayUtils;
import X.EffectsContextCreator;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EffectsContext implements Parcelable {
    public static final Creator<EffectsContext> CREATOR = new EffectsContextCreator();
    @SerializedName("effects_item")
    public final EffectsItem effect;

    public EffectsContext(EffectsItem effectsItem) {
        this.effect = effectsItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectsContext)) {
            return false;
        }
        return ArrayUtils.contentEquals(new Object[]{((EffectsContext) obj).effect}, new Object[]{this.effect});
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.effect);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("EffectsContext:%s", this.effect);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the item's fields directly, with no marker of its own, so the creator must read
        // back exactly an EffectsItem layout; a null effect throws NullPointerException here.
        this.effect.writeToParcel(parcel, flags);
    }
}
