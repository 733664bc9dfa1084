/*
 * Capability that exposes a bitmap together with its size in bytes.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapResult extends Capability {

    int getByteCount();

    Bitmap getBitmap();
}
