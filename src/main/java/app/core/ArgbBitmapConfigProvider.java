/*
 * Supplies a bitmap configuration that is always ARGB_8888, whatever flag is passed in.
 */
package app.core;

import android.graphics.Bitmap;

public final class ArgbBitmapConfigProvider extends BitmapConfigProvider {
    @Override
    public final Bitmap.Config getBitmapConfig(boolean hasPhoto) {
        return Bitmap.Config.ARGB_8888;
    }
}
