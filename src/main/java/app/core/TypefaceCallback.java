/*
 * Declares a single callback that receives a loaded Typeface.
 */
package app.core;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onFontLoaded(Typeface typeface);
}
