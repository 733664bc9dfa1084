/*
 * Callbacks for a font request: a failure code, or the typeface plus a flag.
 */
package app.core;

import android.graphics.Typeface;

public abstract class FontRequestCallback {
    public abstract void onFontRequestFailed(int i);

    public abstract void onFontRetrieved(Typeface typeface, boolean z);
}
