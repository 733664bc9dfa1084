/*
 * Lets a wrapping drawable be recreated from its constant state. Every newDrawable variant asks
 * the wrapped ConstantState for a fresh inner drawable and puts it in a new SharedState, so no two
 * copies share an inner drawable. Theme support and changing configurations are reported straight
 * from the wrapped state.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Wraps another ConstantState. Each newDrawable creates a fresh delegate drawable and places it
 * inside a new SharedState, passing resources and theme through unchanged.
 */
public final class DelegatingConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public DelegatingConstantState(Drawable.ConstantState constantState) {
        this.delegate = constantState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        // SharedState is a DelegatingDrawable, so it can carry the inner drawable in its delegate
        // field.
        DelegatingDrawable shared = new SharedState();
        shared.delegate = this.delegate.newDrawable();
        return shared;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        DelegatingDrawable shared = new SharedState();
        shared.delegate = this.delegate.newDrawable(resources);
        return shared;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        DelegatingDrawable shared = new SharedState();
        shared.delegate = this.delegate.newDrawable(resources, theme);
        return shared;
    }
}
