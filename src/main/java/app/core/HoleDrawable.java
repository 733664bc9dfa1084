/*
 * Drawable that paints its base shape and then erases a rectangle from it, leaving a transparent
 * hole. The erase uses a DST_OUT paint, which only works on an offscreen layer. A View callback is
 * switched to a hardware layer; otherwise draw saves a canvas-sized layer and restores it
 * afterwards. setHoleBounds moves the hole and requests a redraw only when the rectangle changes.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 挖洞的Drawable
 */
public final class HoleDrawable extends BaseShapeDrawable {
    /**
     * Depth returned by saveLayer in draw and used to restore it; only meaningful when the
     * callback is not a View.
     */
    public int saveCount;
    public final android.graphics.Paint holePaint;
    public final RectF holeBounds;

    public HoleDrawable(DrawableOptions DrawableOption) {
        // Null options are replaced by default DrawableOptions.
        super((DrawableOption == null) ? new DrawableOptions() : DrawableOption);
        this.holePaint = new android.graphics.Paint(1);
        this.holePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.holePaint.setColor(-1);
        // With DST_OUT only the paint's alpha matters; color -1 has full alpha, so the rectangle
        // clears the pixels beneath it completely.
        this.holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.holeBounds = new RectF();
    }

    /**
     * 更改内层矩形大小
     */
    public final void setHoleBounds(float f, float f2, float f3, float f4) {
        // Compares all four edges so invalidateSelf runs only on a real change; e.g. setting the
        // same bounds twice redraws once.
        if (f != this.holeBounds.left || f2 != this.holeBounds.top || f3 != this.holeBounds.right || f4 != this.holeBounds.bottom) {
            this.holeBounds.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Layer type 2 is View.LAYER_TYPE_HARDWARE; it is set only when different, so the
            // view's layer gives the erase a surface of its own.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            // Without a View, a layer covering the whole canvas confines the erase to this
            // drawable's pixels until restoreToCount.
            this.saveCount = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.holeBounds, this.holePaint);
        // The callback is read again; in the View case no layer was saved, so there is nothing to
        // restore.
        if ((getCallback() instanceof View)) {
            return;
        }
        canvas.restoreToCount(this.saveCount);
    }

    public HoleDrawable() {
        this(null);
    }
}
