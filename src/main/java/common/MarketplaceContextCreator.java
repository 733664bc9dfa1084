/*
 * Rebuilds a MarketplaceContext from four nullable values, each written as a presence int followed
 * by the value when that int is nonzero.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.ugc.aweme.creativetool.marketplace.bean.MarketplaceContext;

/**
 * Parcelable creator of MarketplaceContext: reads the fields back in the order its writeToParcel wrote them.
 */
public final class MarketplaceContextCreator implements Parcelable.Creator<MarketplaceContext> {
    @Override
    public final MarketplaceContext createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so each flag and value is read in parcel order.
        // The second value is a long and the other three are ints.
        return new MarketplaceContext(in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readLong() : null,
                in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readInt() : null);
    }

    @Override
    public final MarketplaceContext[] newArray(int size) {
        return new MarketplaceContext[size];
    }
}
