/*
 * Rebuilds a ParentContainer.SavedState from a parcel using the given class loader, and allocates
 * arrays of that type when state is restored.
 */
package app.core;

import android.os.Parcel;

public final class SavedStateCreator implements ClassLoaderCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ParentContainer.SavedState(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParentContainer.SavedState[size];
    }
}
