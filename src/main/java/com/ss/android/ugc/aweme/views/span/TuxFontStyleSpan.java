/*
 * Bold style span that puts a typeface from a TypefaceProvider, set to font size 52, on the paint
 * before StyleSpan's own styling. It does this both when drawing and when measuring text.
 */
package com.ss.android.ugc.aweme.views.span;

import X.TypefaceProvider;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

public final class TuxFontStyleSpan extends StyleSpan {
    public int fontSize = 52;
    public final TypefaceProvider typefaceProvider;

    public TuxFontStyleSpan(int style, int start, int end) {
        // The span is bold whatever style argument is given.
        super(Typeface.BOLD);
        this.typefaceProvider = new TypefaceProvider();
        this.typefaceProvider.setFontSize(this.fontSize);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The typeface is set before super, so StyleSpan builds its bold variant from the
        // provider's typeface.
        paint.setTypeface(typefaceProvider.getTypeface());
        super.updateDrawState(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typefaceProvider.getTypeface());
        super.updateMeasureState(paint);
    }
}
