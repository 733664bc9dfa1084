/*
 * Reads thirteen values inline and relies on left-to-right argument evaluation to match the
 * writer's sequence.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.effects.EffectSdkExtraVl;

/**
 * Parcelable creator of EffectSdkExtraVl: reads the fields back in the order its writeToParcel wrote them.
 */
public final class EffectSdkExtraVlCreator implements Parcelable.Creator<EffectSdkExtraVl> {
    @Override
    public final EffectSdkExtraVl createFromParcel(Parcel in) {
        // Each nullable number is a marker int followed by the value. The two Booleans take two
        // ints each: for example, 1 then 0 gives FALSE, while a marker of 0 gives null and reads
        // nothing more.
        return new EffectSdkExtraVl(in.createStringArrayList(), in.createStringArrayList(), in.readString(),
                in.readString(), in.readInt() != 0 ? in.readLong() : null, in.readInt() != 0 ? in.readLong() : null,
                in.readInt() != 0 ? in.readLong() : null, in.readInt() != 0 ? in.readFloat() : null,
                in.createStringArrayList(), in.readString(), in.readString(),
                in.readInt() != 0 ? in.readInt() != 0 : null, in.readInt() != 0 ? in.readInt() != 0 : null);
    }

    @Override
    public final EffectSdkExtraVl[] newArray(int size) {
        return new EffectSdkExtraVl[size];
    }
}
