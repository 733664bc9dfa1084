/*
 * A Parcelable creator that rebuilds TuxSheetBehavior.SavedState from a Parcel, passing along the
 * class loader when the platform supplies one; it also sizes arrays of the state.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.tux.sheet.sheet.TuxSheetBehavior;

public final class SheetSavedStateCreator implements Parcelable.ClassLoaderCreator<TuxSheetBehavior.SavedState> {
    @Override
    public TuxSheetBehavior.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new TuxSheetBehavior.SavedState(source, loader);
    }

    @Override
    public TuxSheetBehavior.SavedState createFromParcel(Parcel source) {
        // The path without a loader passes null to the same constructor.
        return new TuxSheetBehavior.SavedState(source, null);
    }

    @Override
    public TuxSheetBehavior.SavedState[] newArray(int size) {
        return new TuxSheetBehavior.SavedState[size];
    }
}
