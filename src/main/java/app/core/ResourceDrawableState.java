/*
 * Holds the shared constant state for ResourceDrawable: a sparse table mapping ints to Integers
 * and one mapping longs to Longs. A state built from another state shares that state's two tables
 * rather than copying them. copyArrays replaces both tables with their clone() results, so later
 * changes leave the source state untouched. newDrawable creates a ResourceDrawable bound to this
 * state, passing null resources when none are given.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceDrawableState extends DrawableStateBase {

    public IntKeyedArray<Integer> intValues;
    public LongKeyedArray<Long> durations;

    public ResourceDrawableState(ResourceDrawableState state, ResourceDrawable owner, Resources res) {
        super(state, owner, res);

        if (state != null) {
            durations = state.durations;
            intValues = state.intValues;
        } else {
            durations = new LongKeyedArray<>();
            intValues = new IntKeyedArray<>();
        }
    }

    @Override
    public final Drawable newDrawable() {
        return new ResourceDrawable(this, (Resources) null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new ResourceDrawable(this, res);
    }

    @Override
    public final void copyArrays() {
        durations = durations.clone();
        intValues = intValues.clone();
    }

    // Value stored for the key, or 0 when the key is negative or absent
    public final int getIntValue(int intValue) {
        int result = 0;
        if (intValue >= 0) {
            IntKeyedArray<Integer> values = this.intValues;
            Object value = 0;
            int[] keys = values.keys;
            // Binary search over the first size keys; a negative result means the key is absent.
            int index = ArraySearch.binarySearch(values.size, intValue, keys);
            if (index >= 0) {
                Object stored = values.values[index];
                // A slot marked DELETED is treated as absent, so the boxed default 0 is kept.
                if (stored != SparseMarkers.DELETED) {
                    value = stored;
                }
            }
            result = (Integer) value;
        }
        return result;
    }
}
