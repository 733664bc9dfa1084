/*
 * Decorates a FontResultCallback. A retrieved typeface is first applied to the given TextPaint
 * through the FontAppearance and then reported to the delegate. Failures pass straight through.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends FontResultCallback {
   public final FontAppearance textStyle;
   public final TextPaint paint;
   public final FontResultCallback delegate;

   public PaintFontCallback(FontAppearance textStyle, TextPaint paint, FontResultCallback delegate) {
      this.textStyle = textStyle;
      this.paint = paint;
      this.delegate = delegate;
   }

   @Override
   public final void onFontRequestFailed(int reason) {
      this.delegate.onFontRequestFailed(reason);
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      // The paint is updated before the delegate runs, so the delegate already sees the new
      // typeface on it.
      this.textStyle.applyFontToPaint(this.paint, typeface);
      this.delegate.onFontRetrieved(typeface, fontResolvedSynchronously);
   }
}
