/*
 * Reads a text appearance style into fields and applies it to a TextPaint. ensureTypeface lazily
 * builds a fallback typeface. applyTextAppearance sets that typeface on the paint at once, then
 * asks fetchFont to load the font-family resource, whose result reaches the caller through
 * PaintFontCallback.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.tiktok.lite.go.R;

public final class TextAppearance {
    /**
     * Once true, fetchFont skips loading and reports the current typeface. It is set when there is
     * no font resource or when loading threw.
     */
    public boolean fontLoadFailed;
    public Typeface typeface;
    public final ColorStateList textColor;
    public final int fontType;
    public final int fontFamilyResId;
    public final String fontFamily;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public float textSize;
    public final int textStyle;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int i) {
        // The indices used below are positions in this array: 0 size, 1 typeface, 2 style, 3 to 6
        // text, hint, link and shadow colours, 7 to 9 shadow offsets and radius, 10 fontFamily.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.b0t, R.attr.b14, R.attr.c8m, R.attr.c9o});
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = AppearanceAttrs.getColorStateList(context, obtainStyledAttributes, 3);
        AppearanceAttrs.getColorStateList(context, obtainStyledAttributes, 4);
        AppearanceAttrs.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontType = obtainStyledAttributes.getInt(1, 1);
        // When the app attribute at index 12 is present, it overrides android:fontFamily at index
        // 10 for both the resource id and the name.
        int i2 = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontFamilyResId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = AppearanceAttrs.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.b9k});
        // Recorded so that applyFontToPaint changes the paint's letter spacing only when the style
        // sets it.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, FontRequestCallback fontRequestCallback) {
        ensureTypeface();
        applyFontToPaint(textPaint, this.typeface);
        fetchFont(context, new PaintFontCallback(this, textPaint, fontRequestCallback));
        ColorStateList colorStateList = this.textColor;
        // Picks the colour for the paint's current drawable state, falling back to the list's
        // default colour, or to a fixed colour when there is no list.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        textPaint.setShadowLayer(f, f2, f3, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyFontToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Only the style bits the typeface lacks are faked. For example, textStyle 3 (bold and
        // italic) with a bold typeface leaves 2, which gives no fake bold but a -0.25 skew.
        int style = this.textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final void fetchFont(Context context, FontRequestCallback fontRequestCallback) {
        ensureTypeface();
        int i = this.fontFamilyResId;
        // A zero resource id leaves nothing to load, so the current typeface is reported straight
        // away.
        if (i == 0) {
            this.fontLoadFailed = true;
        }
        if (this.fontLoadFailed) {
            fontRequestCallback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            TextStyleFontCallback textStyleFontCallback = new TextStyleFontCallback(this, fontRequestCallback);
            if (context.isRestricted()) {
                // A restricted context is reported as failure code -4 through the same callback,
                // without attempting the load.
                textStyleFontCallback.onFontFailed(-4);
            } else {
                FontLoader.loadFont(context, i, new TypedValue(), 0, textStyleFontCallback, false);
            }
        } catch (Resources.NotFoundException unused) {
            this.fontLoadFailed = true;
            fontRequestCallback.onFontRequestFailed(1);
        } catch (Exception unused2) {
            this.fontLoadFailed = true;
            fontRequestCallback.onFontRequestFailed(-3);
        }
    }

    /**
     * Runs only while typeface is null. A named family is tried first with textStyle. Otherwise
     * fontType picks sans-serif for 1 (the attribute default), serif for 2, monospace for 3, and
     * the default typeface for anything else, with the style applied on top.
     */
    public final void ensureTypeface() {
        if (this.typeface == null) {
            String str = this.fontFamily;
            if (str != null) {
                this.typeface = Typeface.create(str, this.textStyle);
            }
            if (this.typeface != null) {
                return;
            }
            int i = this.fontType;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }
}
