/*
 * A small mutable builder: set cornerRadius and color, then build() returns a new GradientDrawable
 * rectangle that carries those two values.
 */
package common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a filled rounded rectangle: corner radius in px and a fill colour. */
public final class ShapeDrawableBuilder {
    public float cornerRadius;
    /**
     * Stays 0, a fully transparent fill, until setColor is called.
     */
    public int color;

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Each call makes a fresh drawable, so later changes to the builder leave drawables already
     * built unchanged.
     */
    public Drawable build(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }
}
