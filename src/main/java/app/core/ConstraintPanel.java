/*
 * Builds a panel from the current XML element. It reads two attributes, storing the first as id
 * and resolving the second to a resource; when that resource is a layout, it inflates it and loads
 * a ConstraintSet from the inflated ConstraintLayout. The regions list starts empty, and
 * findRegion picks a region for a point by asking each ConstraintRegion in turn.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tiktok.lite.go.R;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class ConstraintPanel {

    public final ArrayList<ConstraintRegion> regions = new ArrayList<>();

    public int layoutId;

    public int id;

    public ConstraintSet constraintSet;

    public ConstraintPanel(Context context, XmlPullParser xmlPullParser) {
        // -1 is the default handed to getResourceId, so it stays -1 when the second attribute
        // holds no resource reference.
        this.layoutId = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), new int[]{16842960, R.attr.ato});
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // getIndex gives the attribute's position in the requested array, 0 or 1 here, and
            // only attributes actually set on the element are visited.
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.id = obtainStyledAttributes.getResourceId(index, this.id);
            } else if (index == 1) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                this.layoutId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                // A resource that is not a layout still sets layoutId but leaves constraintSet
                // null.
                if ("layout".equals(resourceTypeName)) {
                    this.constraintSet = new ConstraintSet();
                    // The layout is inflated with no parent, and the cast throws
                    // ClassCastException unless the layout's root is a ConstraintLayout.
                    this.constraintSet.load((ConstraintLayout) CompatUtils.inflate(LayoutInflater.from(context), resourceId, null));
                }
            }
        }
        // Returns the TypedArray to the system pool, so it must not be read after this point.
        obtainStyledAttributes.recycle();
    }

    /**
     * The first region in list order that contains the point wins, so overlapping regions resolve
     * to the lower index. -1 means no region matched, which includes an empty list.
     */
    public final int findRegion(float x, float y) {
        for (int i = 0; i < this.regions.size(); i++) {
            if (this.regions.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
}
