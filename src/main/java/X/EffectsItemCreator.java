/*
 * Reads an int, a string, two ints and a float, in left-to-right argument order.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.effects.EffectsItem;

/**
 * Parcelable creator of EffectsItem: reads the fields back in the order its writeToParcel wrote them.
 */
public final class EffectsItemCreator implements Parcelable.Creator<EffectsItem> {
    @Override
    public final EffectsItem createFromParcel(Parcel in) {
        // Any change to the writer's sequence must be made here too, because a parcel holds no
        // field names.
        return new EffectsItem(in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readFloat());
    }

    @Override
    public final EffectsItem[] newArray(int size) {
        return new EffectsItem[size];
    }
}
