/*
 * Builds and maintains a button's background: an inset two-layer shape stack (index 0 a
 * transparent shape with a theme-or-transparent stroke, index 1 the tinted fill with the
 * configured stroke) wrapped in a ripple whose mask is an opaque white shape. The public fields
 * hold tint, stroke, inset and ripple settings that buildBackground reads when it creates the
 * layers. setShapeAppearance and updateTint push later changes into the layers already built by
 * indexing into background. setInnerPadding triggers the first build and shifts the view's padding
 * by however much the insets changed.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.tiktok.lite.go.R;

public final class ButtonBackgroundHelper {
    public final ButtonView view;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public int cornerRadius;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public DrawableOptions shapeAppearance;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public boolean backgroundBuilt;
    public BaseDrawable rippleMask;
    public ColorStateList rippleColor;
    public boolean useThemeColor;
    public LayerDrawable background;
    public boolean invalidated;
    public int elevation;
    public boolean elevated;

    public ButtonBackgroundHelper(ButtonView button, DrawableOptions shapeAppearance) {
        this.view = button;
        this.shapeAppearance = shapeAppearance;
    }

    public Shapeable getForegroundLayer() {
        if (background == null || background.getNumberOfLayers() <= 1) {
            return null;
        }
        // With three or more layers it takes index 2, otherwise index 1; for the ripple built here
        // the layers are the inset content and the mask, so this yields rippleMask, and the cast
        // requires that layer to implement Shapeable.
        return (Shapeable) background.getDrawable(background.getNumberOfLayers() > 2 ? 2 : 1);
    }

    public BaseDrawable getBackgroundShape(boolean outerOnly) {
        if (background == null || background.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 must be the InsetDrawable wrapping the two-shape LayerDrawable that
        // buildBackground creates, or these casts fail.
        InsetDrawable content = (InsetDrawable) background.getDrawable(0);
        LayerDrawable layers = (LayerDrawable) content.getDrawable();
        // true selects index 0, the transparent stroke-only shape; false selects index 1, the
        // tinted fill shape.
        return (BaseDrawable) layers.getDrawable(outerOnly ? 0 : 1);
    }

    public void setShapeAppearance(DrawableOptions shape) {
        this.shapeAppearance = shape;
        // Before buildBackground has run, all three lookups return null, so only the field changes
        // and the next build picks the new model up.
        BaseDrawable bgShape = getBackgroundShape(false);
        BaseDrawable innerShape = getBackgroundShape(true);
        Shapeable fgShape = getForegroundLayer();
        if (bgShape != null) {
            bgShape.setShapeAppearanceModel(shape);
        }
        if (innerShape != null) {
            innerShape.setShapeAppearanceModel(shape);
        }
        if (fgShape != null) {
            fgShape.setShapeAppearanceModel(shape);
        }
    }

    /**
     * Re-applies strokeWidth and strokeColor to the fill layer and the theme-or-transparent stroke
     * to layer 0; backgroundTint is not re-applied here.
     */
    public void updateTint() {
        BaseDrawable bgShape = getBackgroundShape(false);
        BaseDrawable innerShape = getBackgroundShape(true);
        if (bgShape != null) {
            bgShape.state.strokeWidth = strokeWidth;
            bgShape.invalidateSelf();
            DrawableState bgState = bgShape.state;
            // onStateChange runs only when the list object differs, so assigning the same instance
            // again does not redraw state.
            if (bgState.strokeColor != strokeColor) {
                bgState.strokeColor = strokeColor;
                bgShape.onStateChange(bgShape.getState());
            }
            if (innerShape != null) {
                // A colour of 0 is fully transparent ARGB, so without useThemeColor layer 0 draws
                // no visible stroke.
                int fillColor = useThemeColor ? ThemeColorUtils.resolveColor(R.attr.asx, view) : 0;
                innerShape.state.strokeWidth = strokeWidth;
                innerShape.invalidateSelf();
                ColorStateList fillColors = ColorStateList.valueOf(fillColor);
                DrawableState innerState = innerShape.state;
                if (innerState.strokeColor != fillColors) {
                    innerState.strokeColor = fillColors;
                    innerShape.onStateChange(innerShape.getState());
                }
            }
        }
    }

    /**
     * Padding is shifted by the inset change so content keeps its offset: top padding 20 with
     * insetTop going from 4 to 10 becomes 20 + 10 - 4 = 26.
     */
    public void setInnerPadding(int top, int bottom) {
        // Padding is captured before buildBackground sets the new background, so the adjustment
        // starts from the earlier values.
        int startPad = view.getPaddingStart();
        int topPad = view.getPaddingTop();
        int endPad = view.getPaddingEnd();
        int bottomPad = view.getPaddingBottom();
        int prevTop = insetTop;
        int prevBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        if (!backgroundBuilt) {
            buildBackground();
        }
        view.setPaddingRelative(startPad, topPad + top - prevTop, endPad, bottomPad + bottom - prevBottom);
    }

    public void buildBackground() {
        BaseDrawable innerShape = new BaseDrawable(shapeAppearance);
        innerShape.applyContext(view.getContext());
        innerShape.setTintList(backgroundTint);
        if (tintMode != null) {
            innerShape.setTintMode(tintMode);
        }
        innerShape.state.strokeWidth = strokeWidth;
        innerShape.invalidateSelf();
        DrawableState innerState = innerShape.state;
        if (innerState.strokeColor != strokeColor) {
            innerState.strokeColor = strokeColor;
            innerShape.onStateChange(innerShape.getState());
        }

        // This shape gets a transparent tint, so it shows only its stroke.
        BaseDrawable outerShape = new BaseDrawable(shapeAppearance);
        outerShape.setTint(0);

        int strokeColor = useThemeColor ? ThemeColorUtils.resolveColor(R.attr.asx, view) : 0;
        outerShape.state.strokeWidth = strokeWidth;
        outerShape.invalidateSelf();
        ColorStateList outerColors = ColorStateList.valueOf(strokeColor);
        DrawableState outerState = outerShape.state;
        if (outerState.strokeColor != outerColors) {
            outerState.strokeColor = outerColors;
            outerShape.onStateChange(outerShape.getState());
        }

        // The opaque white mask limits the ripple to the shape's outline.
        rippleMask = new BaseDrawable(shapeAppearance);
        rippleMask.setTint(0xFFFFFFFF);

        ColorStateList rippleColors = ColorStates.fixColorStateList(rippleColor);

        Drawable content = new LayerDrawable(new Drawable[]{outerShape, innerShape});
        // The inset uses the current inset fields, so they must be set before the build.
        Drawable inset = new InsetDrawable(content, insetLeft, insetTop, insetRight, insetBottom);

        background = new RippleDrawable(rippleColors, inset, rippleMask);
        view.setInternalBackground(background);

        // Index 1 is the tinted fill shape created above, which receives the elevation.
        BaseDrawable fgShape = getBackgroundShape(false);
        if (fgShape != null) {
            fgShape.setElevation(elevation);
        }
    }
}
