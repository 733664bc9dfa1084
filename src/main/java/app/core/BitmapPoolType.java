/*
 * An IndexedSink specialised to Bitmap values, declaring nothing further.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapPoolType extends IndexedSink<Bitmap> {

}
