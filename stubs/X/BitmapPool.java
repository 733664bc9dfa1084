// Stand-in for Fresco's platform bitmap pool (Fresco is not a dependency of this build): hands out bitmaps of the asked
// size and config under a CloseableReference; the last close recycles the bitmap.
package X;

import android.graphics.Bitmap;

import app.core.CloseableReference;

public class BitmapPool {
    public CloseableReference<Bitmap> get(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
        return CloseableReference.of(bitmap, Bitmap::recycle);
    }
}
