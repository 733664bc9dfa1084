/*
 * Relays the outcome of a font request to a typeface callback unless cancelled has been set. A
 * retrieved font is delivered as is; a failure delivers the typeface supplied at construction
 * instead.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceLoaderCallback extends FontRequestCallback {
    public final TypefaceCallback callback;
    public boolean cancelled;
    public final Typeface typeface;

    public TypefaceLoaderCallback(TypefaceCallback callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public void onFontRequestFailed(int reason) {
        Typeface fallbackTypeface = this.typeface;
        if (!this.cancelled) {
            this.callback.onFontLoaded(fallbackTypeface);
        }

    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fromCache) {
        if (!this.cancelled) {
            this.callback.onFontLoaded(typeface);
        }

    }
}
