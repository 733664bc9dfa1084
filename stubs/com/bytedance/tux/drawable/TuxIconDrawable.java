// Stand-in for the Tux design library's icon drawable (the app's own icon font renderer, not published):
// draws the icon resource it is given, when the app has it, tinted with the tint colour.
package com.bytedance.tux.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class TuxIconDrawable extends Drawable {
    private final Drawable icon;

    public TuxIconDrawable(Context context, int iconRes) {
        Drawable found = null;
        try {
            found = context.getDrawable(iconRes);
        } catch (RuntimeException ignored) {
        }
        icon = found == null ? null : found.mutate();
    }

    public void setTintColor(int color) {
        if (icon != null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            icon.setBounds(getBounds());
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
