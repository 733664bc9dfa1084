/*
 * Adapts a FontLoadCallback result for a FontAppearance. A loaded typeface is restyled with the
 * appearance's textStyle and stored on it. Each outcome is forwarded to the FontResultCallback
 * delegate.
 */
package app.core;

import android.graphics.Typeface;

public final class TextStyleFontCallback extends FontLoadCallback {
   public final FontAppearance textStyle;
   public final FontResultCallback delegate;

   public TextStyleFontCallback(FontAppearance textStyle, FontResultCallback delegate) {
      this.textStyle = textStyle;
      this.delegate = delegate;
   }

   @Override
   public final void onFontFailed(int reason) {
      textStyle.fontLoadFailed = true;
      this.delegate.onFontRequestFailed(reason);
   }

   @Override
   public final void onFontLoaded(Typeface typeface) {
      this.textStyle.typeface = Typeface.create(typeface, this.textStyle.textStyle);
      this.textStyle.fontLoadFailed = true;
      // The delegate receives the restyled typeface, flagged as not resolved synchronously.
      this.delegate.onFontRetrieved(this.textStyle.typeface, false);
   }
}
