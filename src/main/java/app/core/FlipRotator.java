/*
 * Mirrors views by setting a Y rotation of 180 degrees. As a page transformer, it applies the same
 * rotation to every page whatever its scroll position.
 */
package app.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FlipRotator implements ViewEffect, ViewPager.PageTransformer {
    public static final FlipRotator INSTANCE = new FlipRotator();

    @Override // app.core.ViewEffect
    public final void apply(View view) {
        view.setRotationY(180.0f);
    }

    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(View page, float position) {
        apply(page);
    }
}
