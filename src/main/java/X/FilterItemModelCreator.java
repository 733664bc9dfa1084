/*
 * Reads seven values in one constructor call: string, string, int, float, string, a boolean as a
 * non-zero int, string; arguments are evaluated left to right, so the parcel order equals the
 * parameter order.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel;

/**
 * Parcelable creator of FilterItemModel: reads the fields back in the order its writeToParcel wrote them.
 */
public final class FilterItemModelCreator implements Parcelable.Creator<FilterItemModel> {
    @Override
    public final FilterItemModel createFromParcel(Parcel in) {
        return new FilterItemModel(in.readString(), in.readString(), in.readInt(), in.readFloat(), in.readString(), in.readInt() != 0, in.readString());
    }

    @Override
    public final FilterItemModel[] newArray(int size) {
        return new FilterItemModel[size];
    }
}
