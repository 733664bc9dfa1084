/*
 * Abstract set of view-transition operations, so each subclass can supply its own version while
 * callers work against this type.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

/**
 * View operations used by transitions.
 */
public abstract class ViewUtilsImpl {
    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    /**
     * Unlike the other methods, this one takes visibility before the view.
     */
    public abstract void setTransitionVisibility(int visibility, View view);

    public abstract float getTransitionAlpha(View view);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract void transformMatrixToGlobal(View view, Matrix matrix);

    public abstract void transformMatrixToLocal(View view, Matrix matrix);
}
