package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Abstract shadow draw operation applied with a matrix and offset.
 */
public abstract class ShadowOperation {
    /**
     * This matrix is static and shared by every user, so it must not be modified.
     */
    public static final Matrix identityMatrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowRenderContext shadowCtx, int offset, Canvas canvas);
}
