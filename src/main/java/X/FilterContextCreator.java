/*
 * Rebuilds a FilterContext from a Parcel: an int count, then that many FilterItemModel records,
 * each read by its CREATOR, which must consume exactly its own fields so the next one starts in
 * the right place.
 */
package X;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.filter.FilterContext;
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel;

import java.util.ArrayList;

/**
 * Parcelable creator of FilterContext: the item count, then each FilterItemModel's own fields.
 */
public final class FilterContextCreator implements Parcelable.Creator<FilterContext> {
    @Override
    public final FilterContext createFromParcel(Parcel in) {
        int size = in.readInt();
        // A count of 0 yields an empty list.
        ArrayList<FilterItemModel> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(FilterItemModel.CREATOR.createFromParcel(in));
        }
        return new FilterContext(items);
    }

    @Override
    public final FilterContext[] newArray(int size) {
        return new FilterContext[size];
    }
}
