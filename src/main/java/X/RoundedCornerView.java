/*
 * Clips a frame's children to a rounded rectangle. setCornerRadii fills an eight-slot radii array
 * and invalidates the view. dispatchDraw then rebuilds a path from the current size on every
 * frame, clips the canvas to it, draws the children and restores the canvas.
 */
package X;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that clips its children to rounded corners (top-left, top-right, bottom-right, bottom-left, in px). */
public class RoundedCornerView extends FrameLayout {
    /**
     * Holds an x and y radius for each corner in the order Path.addRoundRect expects; all slots
     * are zero until set, which gives square corners.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();

    public RoundedCornerView(Context context) {
        super(context);
    }

    public RoundedCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the corners are drawn as smooth (continuous) curves; the clip here is a plain rounded rectangle. */
    public boolean smoothRadius;

    public void setSmoothRadius(boolean smoothRadius) {
        this.smoothRadius = smoothRadius;
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Each corner gets the same x and y radius, so corner i fills slots 2i and 2i+1; e.g.
            // topRight 8 sets radii[2] and radii[3] to 8.
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        // The path is built from getWidth and getHeight on every draw, so the clip follows size
        // changes without any layout hook.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        // Restoring to the saved count stops the clip from applying to whatever the parent draws
        // after this view.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
