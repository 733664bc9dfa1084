/*
 * Groups the filter items applied to a clip into one value, which Gson stores under
 * "filter_context_items" and Android passes as a Parcelable. getPrimaryItem picks the item whose
 * from field is 1, and equality and hashing follow the list's contents.
 */
package com.ss.android.ugc.aweme.creativetool.filter;

import X.ArrayUtils;
import X.FilterContextCreator;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FilterContext implements Parcelable {
    public static final Creator<FilterContext> CREATOR = new FilterContextCreator();
    @SerializedName("filter_context_items")
    public final List<FilterItemModel> items;

    public FilterContext(List<FilterItemModel> items) {
        this.items = items;
    }

    // First item whose from is 1, or null if there is none.
    public final FilterItemModel getPrimaryItem() {
        FilterItemModel item;
        // A linear scan that stops at the first match: for items whose from values are 0, 1, 1,
        // the second item is returned, and an empty list gives null.
        Iterator<FilterItemModel> it = this.items.iterator();
        while (true) {
            if (it.hasNext()) {
                item = it.next();
                if (item.from == 1) {
                    break;
                }
            } else {
                item = null;
                break;
            }
        }
        return item;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterContext)) {
            return false;
        }
        return ArrayUtils.contentEquals(new Object[]{((FilterContext) obj).items}, new Object[]{this.items});
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.items);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("FilterContext:%s", this.items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List<FilterItemModel> items = this.items;
        // The count goes first so the reader knows how many items follow, and then each item
        // writes its own fields in sequence. A null list throws NullPointerException.
        parcel.writeInt(items.size());
        Iterator<FilterItemModel> it = items.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
    }
}
