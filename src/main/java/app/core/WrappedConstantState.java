/*
 * Wraps another Drawable.ConstantState so that every drawable it creates is a ShadowDrawable
 * holding a fresh drawable from the wrapped state. canApplyTheme and getChangingConfigurations are
 * delegated unchanged. Each newDrawable variant follows the same steps: create the wrapper, ask
 * the wrapped state for the inner drawable with the same arguments, then point the inner
 * drawable's callback at the wrapper's callback field.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {

    public final Drawable.ConstantState state;

    public WrappedConstantState(Drawable.ConstantState constantState) {
        this.state = constantState;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        return this.state.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return this.state.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        shadowDrawable.drawable = this.state.newDrawable();
        // Setting the callback routes the inner drawable's invalidate and scheduling requests to
        // the wrapper.
        shadowDrawable.drawable.setCallback(shadowDrawable.callback);
        return shadowDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        shadowDrawable.drawable = this.state.newDrawable(resources);
        shadowDrawable.drawable.setCallback(shadowDrawable.callback);
        return shadowDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        // The theme is passed through so the inner drawable resolves its themed attributes against
        // it.
        shadowDrawable.drawable = this.state.newDrawable(resources, theme);
        shadowDrawable.drawable.setCallback(shadowDrawable.callback);
        return shadowDrawable;
    }
}
