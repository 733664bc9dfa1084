/*
 * Rebuilds an EffectSdkExtra, delegating its two nested parcelables to their own creators.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.effects.EffectExtraPl;
import com.ss.android.ugc.aweme.creativetool.effects.EffectSdkExtra;
import com.ss.android.ugc.aweme.creativetool.effects.EffectSdkExtraVl;

/**
 * Parcelable creator of EffectSdkExtra: reads the fields back in the order its writeToParcel wrote them.
 */
public final class EffectSdkExtraCreator implements Parcelable.Creator<EffectSdkExtra> {
    @Override
    public final EffectSdkExtra createFromParcel(Parcel in) {
        // Each nested object is preceded by a presence int, and zero yields null with no nested
        // read. The nested creators consume their fields in place, so pl must be read before vl,
        // and both before the two strings.
        EffectExtraPl pl = in.readInt() != 0 ? EffectExtraPl.CREATOR.createFromParcel(in) : null;
        EffectSdkExtraVl vl = in.readInt() != 0 ? EffectSdkExtraVl.CREATOR.createFromParcel(in) : null;
        return new EffectSdkExtra(pl, vl, in.readString(), in.readString());
    }

    @Override
    public final EffectSdkExtra[] newArray(int size) {
        return new EffectSdkExtra[size];
    }
}
