/*
 * A toolbar that tints its navigation icon with a color from its styled attributes and replaces a
 * plain color background with a BaseDrawable carrying that color and the view's elevation.
 * Elevation changes and window attachment are forwarded to ElevationHelper.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tiktok.lite.go.R;

public class TintedToolbar extends AppToolbarBase {

    public Integer navigationIconTint;

    public TintedToolbar(Context context, AttributeSet attrs) {
        // The theme-wrapped context is passed up to View, so getContext below returns it and the
        // styled lookup sees the overlay.
        super(ThemeOverlayHelper.wrapThemeContext(context, attrs, R.attr.cak, R.style.a0g), attrs, 0);
        Drawable bgDrawable;
        Context ctxWrapped = this.getContext();
        TypedArray styledAttrs = AttrUtils.obtainStyled(ctxWrapped, attrs, new int[]{R.attr.bv2}, R.attr.cak, R.style.a0g);
        // The attribute array has one entry, so index 0 is R.attr.bv2; the tint is only set when
        // that attribute is given.
        if (styledAttrs.hasValue(0)) {
            this.setNavigationIconTint(styledAttrs.getColor(0, -1));
        }
        // The TypedArray must not be read after recycle.
        styledAttrs.recycle();

        bgDrawable = this.getBackground();
        if (bgDrawable != null && !(bgDrawable instanceof ColorDrawable)) {
            // Any background other than a ColorDrawable is kept unchanged.
            return;
        }

        BaseDrawable drawableHelper = new BaseDrawable();
        
        int tintColor = 0;
        if (bgDrawable != null) {
            // With no background the fill color stays 0, which is fully transparent.
            tintColor = ((ColorDrawable) bgDrawable).getColor();
        }
        
        drawableHelper.setFillColor(ColorStateList.valueOf(tintColor));

        drawableHelper.initialize(ctxWrapped);
        drawableHelper.setElevationValue(this.getElevation());

        this.setBackground(drawableHelper);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ElevationHelper.onAttached(this);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ElevationHelper.applyElevation(this, elevation);
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        // A null tint means icons pass through untinted, including any set before a tint is
        // assigned.
        if (icon != null && this.navigationIconTint != null) {
            icon = DrawableUtils.wrap(icon);
            icon.setTint(this.navigationIconTint);
        }
        super.setNavigationIcon(icon);
    }

    public void setNavigationIconTint(int color) {
        this.navigationIconTint = color;
        // Storing the tint first and passing the current icon back through setNavigationIcon
        // applies the new color to an icon already shown.
        Drawable icon = this.getNavigationIcon();
        if (icon != null) {
            this.setNavigationIcon(icon);
        }
    }
}
