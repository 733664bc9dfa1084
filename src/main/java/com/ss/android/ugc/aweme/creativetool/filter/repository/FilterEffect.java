/*
 * An Effect that also records whether it is checked and whether it is built in, under the JSON
 * keys is_checked and is_buildin. It keeps the effect-platform Effect it was built from and writes
 * that to a Parcel when one is present.
 */
package com.ss.android.ugc.aweme.creativetool.filter.repository;

import common.FilterEffectCompanion;
import common.FilterEffectCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public final class FilterEffect extends Effect implements Parcelable {
    public static final FilterEffectCompanion Companion = new FilterEffectCompanion((byte) 0);
    public static final Parcelable.Creator<FilterEffect> CREATOR = new FilterEffectCreator();
    @SerializedName(value = "is_checked")
    public boolean isChecked = false;
    @SerializedName(value = "is_buildin")
    public boolean isBuildin = false;
    public final com.ss.ugc.effectplatform.model.Effect kEffect;

    /**
     * Leaves kEffect null, so writeToParcel falls back to the superclass data.
     */
    public FilterEffect() {
        this(null);
    }

    @Override
    public final com.ss.ugc.effectplatform.model.Effect getKEffect() {
        return kEffect;
    }

    public FilterEffect(com.ss.ugc.effectplatform.model.Effect effect) {
        super(effect);
        kEffect = effect;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel p0, int p1) {
        if (this.getKEffect() != null) {
            this.getKEffect().writeToParcel(p0, p1);
        } else {
            super.writeToParcel(p0, p1);
        }

        // The two flags follow the effect data as one byte each, 1 for true and 0 for false; the
        // reading side must consume them in this order, after the effect.
        p0.writeByte((byte)(this.isChecked ? 1 : 0));
        p0.writeByte((byte)(this.isBuildin ? 1 : 0));
    }
}
