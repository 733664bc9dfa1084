/*
 * Describes an area bounded by up to four optional limits read from XML attributes, plus an
 * optional layout whose ConstraintSet is loaded the same way as in ConstraintPanel. contains tests
 * a point against whichever limits were set.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tiktok.lite.go.R;

import org.xmlpull.v1.XmlPullParser;

public final class ConstraintRegion {

    public int layoutId;

    public ConstraintSet constraintSet;

    public float minX;

    public float minY;

    public float maxX;

    public float maxY;

    public ConstraintRegion(Context context, XmlPullParser xmlPullParser) {
        // NaN marks a limit as unset, and contains ignores NaN limits, so a region with no limits
        // set contains every point.
        this.minX = Float.NaN;
        this.minY = Float.NaN;
        this.maxX = Float.NaN;
        this.maxY = Float.NaN;
        this.layoutId = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), new int[]{R.attr.ato, R.attr.bzg, R.attr.bzh, R.attr.bzi, R.attr.bzj});
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // Indices follow the requested array: 0 is the layout, 1 is maxY, 2 is minY, 3 is maxX
            // and 4 is minX.
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                this.layoutId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                if ("layout".equals(resourceTypeName)) {
                    this.constraintSet = new ConstraintSet();
                    this.constraintSet.load((ConstraintLayout) CompatUtils.inflate(LayoutInflater.from(context), resourceId, null));
                }
            } else if (index == 1) {
                // getDimension converts the attribute's value to pixels using the current display
                // metrics.
                this.maxY = obtainStyledAttributes.getDimension(index, this.maxY);
            } else if (index == 2) {
                this.minY = obtainStyledAttributes.getDimension(index, this.minY);
            } else if (index == 3) {
                this.maxX = obtainStyledAttributes.getDimension(index, this.maxX);
            } else if (index == 4) {
                this.minX = obtainStyledAttributes.getDimension(index, this.minX);
            }
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * Limits are inclusive, and NaN coordinates pass every check because comparisons with NaN are
     * false. Example: with minX 10, maxX 50 and no y limits, x 10 and x 50 are inside, x 9.9 and x
     * 50.1 are outside, and any y is accepted.
     */
    public final boolean contains(float x, float y) {
        return (Float.isNaN(this.minX) || !(x < this.minX)) && (Float.isNaN(this.minY) || !(y < this.minY)) && ((Float.isNaN(this.maxX) || !(x > this.maxX)) && (Float.isNaN(this.maxY) || !(y > this.maxY)));
    }
}
