// Stand-in for the Tux design library's icon view (the app's own UI kit, not published): an AppCompatImageView that shows
// a TuxIconDrawable for the icon resource, tinted with the tint colour.
package com.bytedance.tux.icon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.tux.drawable.TuxIconDrawable;

public class TuxIconView extends AppCompatImageView {
    private TuxIconDrawable iconDrawable;
    private Integer tintColor;

    public TuxIconView(Context context) {
        super(context);
    }

    public TuxIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconRes(int iconRes) {
        iconDrawable = new TuxIconDrawable(getContext(), iconRes);
        if (tintColor != null) {
            iconDrawable.setTintColor(tintColor);
        }
        setImageDrawable(iconDrawable);
    }

    public void setTintColor(int color) {
        tintColor = color;
        if (iconDrawable != null) {
            iconDrawable.setTintColor(color);
            invalidate();
        }
    }

    /** Shows the builder's icon in its tint. */
    public void setTuxIcon(common.IconDrawableBuilder builder) {
        setIconRes(builder.iconRes);
        setTintColor(builder.tintColor);
    }

    public void reset() {
        iconDrawable = null;
        tintColor = null;
        setImageDrawable(null);
    }
}
