/*
 * Records a view transform: scale, translation, layout size, and padding and margin rectangles. A
 * new instance starts as the identity with scale 1 and everything else zero. Equality compares
 * every field, and toString prints them all.
 */
package app.core;

import android.graphics.Rect;

public final class TransformData {
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public int layoutHeight;
    public int layoutWidth;
    /**
     * The Rect instances are fixed for the object's lifetime, but their contents are mutable and
     * are compared by value in equals.
     */
    public final Rect paddingRect = new Rect();
    public final Rect marginRect = new Rect();

    /**
     * Scale starts at 1 rather than the float default of 0, so an untouched instance leaves a view
     * unscaled.
     */
    public TransformData(){
        scaleX = 1.0f;
        scaleY = 1.0f;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof TransformData))
            return false;
        TransformData other = (TransformData)obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if(Float.compare(translationX, other.translationX) != 0)
            return false;
        if(Float.compare(translationY, other.translationY) != 0)
            return false;
        if(Float.compare(scaleX, other.scaleX) != 0)
            return false;
        if(Float.compare(scaleY, other.scaleY) != 0)
            return false;
        if(!paddingRect.equals(other.paddingRect))
            return false;
        if(layoutWidth != other.layoutWidth)
            return false;
        if(layoutHeight != other.layoutHeight)
            return false;
        else
            return marginRect.equals(other.marginRect);
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder())
                .append("TransformData{translationX=")
                .append(translationX)
                .append(", translationY=")
                .append(translationY)
                .append(", scaleX=")
                .append(scaleX)
                .append(", scaleY=")
                .append(scaleY)
                .append(", paddingRect=")
                .append(paddingRect)
                .append(", marginRect=")
                .append(marginRect)
                .append(", layoutWidth=")
                .append(layoutWidth)
                .append(", layoutHeight=")
                .append(layoutHeight)
                .append(", layoutParams=")
                .append((Object) null)
                .append("}")
                .toString();
    }
}
