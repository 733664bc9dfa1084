/*
 * Reads four strings, a string list, an optional extra and a final string, in that exact sequence.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.duet.DuetItemModel;
import com.ss.android.ugc.aweme.creativetool.effects.EffectSdkExtra;

/**
 * Parcelable creator of DuetItemModel: reads the fields back in the order its writeToParcel wrote them.
 */
public final class DuetItemModelCreator implements Parcelable.Creator<DuetItemModel> {
    @Override
    public final DuetItemModel createFromParcel(Parcel in) {
        String duetId = in.readString();
        String icon = in.readString();
        String path = in.readString();
        String duetLayout = in.readString();
        java.util.List<String> safetyStatus = in.createStringArrayList();
        // A presence int comes before the extra: 0 leaves it null without reading further.
        EffectSdkExtra sdkExtra = in.readInt() != 0 ? EffectSdkExtra.CREATOR.createFromParcel(in) : null;
        // The last readString inside the call still runs after the others, because Java evaluates
        // arguments left to right.
        return new DuetItemModel(duetId, icon, path, duetLayout, safetyStatus, sdkExtra, in.readString());
    }

    @Override
    public final DuetItemModel[] newArray(int size) {
        return new DuetItemModel[size];
    }
}
