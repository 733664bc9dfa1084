/*
 * Shared, lazily created releaser that frees a released bitmap by recycling it.
 */
package app.core;

import android.graphics.Bitmap;

public final class BitmapRecycler implements ObjectReleaser {
    public static BitmapRecycler instance;

    public static BitmapRecycler getInstance() {
        if (instance == null) {
            instance = new BitmapRecycler();
        }
        return instance;
    }

    /**
     * The argument is cast without a check, so a non-Bitmap argument throws ClassCastException.
     */
    @Override
    public final void release(Object bitmap) {
        ((Bitmap) bitmap).recycle();
    }
}
