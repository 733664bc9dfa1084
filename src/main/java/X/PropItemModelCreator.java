/*
 * Rebuilds a PropItemModel field by field in write order; the optional extra is guarded by a
 * presence int.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.effects.EffectSdkExtra;
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel;

/**
 * Parcelable creator of PropItemModel: reads the fields back in the order its writeToParcel wrote them.
 */
public final class PropItemModelCreator implements Parcelable.Creator<PropItemModel> {
    @Override
    public final PropItemModel createFromParcel(Parcel in) {
        String propId = in.readString();
        String resourceId = in.readString();
        String path = in.readString();
        String from = in.readString();
        String imprPosition = in.readString();
        // The int before the extra is a presence flag. If it is 0, the extra is null and none of
        // its bytes are read.
        EffectSdkExtra extra = in.readInt() != 0 ? EffectSdkExtra.CREATOR.createFromParcel(in) : null;
        // Parcel's createStringArrayList returns null when a null list was written.
        java.util.List<String> effectTypes = in.createStringArrayList();
        String categoryKey = in.readString();
        // A non-zero int reads as true.
        boolean autoApply = in.readInt() != 0;
        // Java evaluates arguments left to right, so the first inline readString becomes the tenth
        // argument and the second becomes the eleventh.
        return new PropItemModel(propId, resourceId, path, from, imprPosition, extra, effectTypes, categoryKey, autoApply,
                in.readString(), in.readString());
    }

    @Override
    public final PropItemModel[] newArray(int size) {
        return new PropItemModel[size];
    }
}
