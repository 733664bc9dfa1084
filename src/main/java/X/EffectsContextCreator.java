/*
 * Wraps the one item that EffectsItem's creator reads, so the context adds no bytes of its own.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.effects.EffectsContext;
import com.ss.android.ugc.aweme.creativetool.effects.EffectsItem;

/**
 * Parcelable creator of EffectsContext: its parcel holds only the item's own fields, so the item is
 * read back with EffectsItem's creator.
 */
public final class EffectsContextCreator implements Parcelable.Creator<EffectsContext> {
    @Override
    public final EffectsContext createFromParcel(Parcel in) {
        // No presence marker comes before the item, so the item is always read and is never null
        // here.
        return new EffectsContext(EffectsItem.CREATOR.createFromParcel(in));
    }

    @Override
    public final EffectsContext[] newArray(int size) {
        return new EffectsContext[size];
    }
}
