/*
 * Float comparison and quarter-turn rotation for RectF; rotate changes the rect it is given.
 */
package common;

import android.graphics.RectF;

/**
 * Rect helpers of the lite editor.
 */
public final class RectUtils {
    /**
     * The tolerance is 0.00001, so 1.0f and 1.000001f compare equal but 1.0f and 1.001f do not.
     */
    private static final float EPSILON = 1e-5f;

    public static boolean floatEquals(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * Turns the rect in place by degrees clockwise (a multiple of 90; 360 is no turn). width and
     * height are the size of the frame the rect ends up in. Example: 90 degrees of (0,0,2,1) into
     * a 3x4 frame gives (2,0,3,2).
     */
    public static void rotate(RectF rect, int degrees, float width, float height) {
        float l = rect.left, t = rect.top, r = rect.right, b = rect.bottom;
        // Any int is first brought into 0..359, so -90 acts as 270 and 450 as 90. An angle that is
        // not a multiple of 90 leaves the rect unchanged.
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                rect.set(width - b, l, width - t, r);
                break;
            case 180:
                rect.set(width - r, height - b, width - l, height - t);
                break;
            case 270:
                rect.set(t, height - r, b, height - l);
                break;
            default:
                break;
        }
    }
}
