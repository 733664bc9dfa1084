/*
 * Shared constant state for a vector drawable that holds the renderer, tint settings and cache
 * fields. Both newDrawable variants wrap this same state in a new SharedState.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class VectorDrawableState extends Drawable.ConstantState {
    public Bitmap cachedBitmap;
    public int changingConfigurations;
    public ColorStateList tintList;
    public Paint tintPaint;
    public PorterDuff.Mode tintMode;
    public boolean autoMirrored;
    public boolean cacheDirty;
    public boolean hasTint;
    public ColorStateList baseTintList;
    public PorterDuff.Mode defaultTintMode = SharedState.DEFAULT_TINT_MODE;
    public VectorRenderer vectorRenderer;
    public int density;

    public VectorDrawableState() {
        this.vectorRenderer = new VectorRenderer();
    }

    /**
     * Deep-copies the renderer and its fill and stroke paints, so later paint changes stay with
     * one copy. The base tint list, default tint mode and tint flag are copied. The cached bitmap,
     * tint paint, mirroring and density start at their defaults. A null source leaves every field
     * at its default and vectorRenderer null.
     */
    public VectorDrawableState(VectorDrawableState other) {
        if (other != null) {
            this.changingConfigurations = other.changingConfigurations;
            this.vectorRenderer = new VectorRenderer(other.vectorRenderer);
            if (other.vectorRenderer.fillPaint != null) {
                this.vectorRenderer.fillPaint = new Paint(other.vectorRenderer.fillPaint);
            }
            if (other.vectorRenderer.strokePaint != null) {
                this.vectorRenderer.strokePaint = new Paint(other.vectorRenderer.strokePaint);
            }
            this.baseTintList = other.baseTintList;
            this.defaultTintMode = other.defaultTintMode;
            this.hasTint = other.hasTint;
        }
    }

    @Override
    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        return new SharedState(this);
    }

    /**
     * The Resources argument is not used.
     */
    @Override
    public final Drawable newDrawable(Resources resources) {
        return new SharedState(this);
    }
}
