/*
 * Rebuilds an EffectExtraPl from a parcel in which each nullable field carries a leading presence
 * int.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.effects.EffectExtraPl;

/**
 * Parcelable creator of EffectExtraPl: reads the fields back in the order its writeToParcel wrote them.
 */
public final class EffectExtraPlCreator implements Parcelable.Creator<EffectExtraPl> {
    @Override
    public final EffectExtraPl createFromParcel(Parcel in) {
        // Arguments are read left to right. For a nullable Integer, a nonzero flag is followed by
        // the value, so 1 then 7 gives 7, while a zero flag gives null and reads nothing more. The
        // last two pairs decode a Boolean from their second int.
        return new EffectExtraPl(in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readInt() : null,
                in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readInt() : null,
                in.createStringArrayList(), in.createStringArrayList(), in.readString(), in.readString(),
                in.readInt() != 0 ? in.readInt() != 0 : null, in.readInt() != 0 ? in.readInt() != 0 : null);
    }

    @Override
    public final EffectExtraPl[] newArray(int size) {
        return new EffectExtraPl[size];
    }
}
