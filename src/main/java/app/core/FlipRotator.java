package app.core;

import android.view.View;

/**
 * Shared stateless effect that mirrors a view by rotating it 180 degrees around its Y axis.
 */
public final class FlipRotator implements ViewEffect {
    public static final FlipRotator INSTANCE = new FlipRotator();

    @Override // app.core.ViewEffect
    public final void apply(View view) {
        view.setRotationY(180.0f);
    }
}
