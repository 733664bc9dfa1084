/*
 * Gives a view a rounded-rectangle outline sized to the view on each query, so it follows size
 * changes.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines a view as a rectangle with the given corner radius, so it can clip to rounded corners.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Width and height are read when the outline is requested; the radius is fixed at
        // construction.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
