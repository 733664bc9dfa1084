/*
 * Holds the animators, a name per animator, an AnimatorSet and a SharedState in public fields that
 * other code assigns. The constructor ignores its DrawableCallbackAdapter argument and leaves
 * every field null. As a constant state it reports no changing configurations, and both
 * newDrawable variants throw IllegalStateException, so no drawable can be created from it.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AnimatedStateHolder extends Drawable.ConstantState {

    public ArrayList<Animator> animators;

    public ArrayMap<Animator, String> animatorNames;

    public AnimatorSet animatorSet;

    public SharedState state;

    public AnimatedStateHolder(DrawableCallbackAdapter drawableCallbackAdapter) {
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        throw new IllegalStateException("");
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        throw new IllegalStateException("");
    }
}
