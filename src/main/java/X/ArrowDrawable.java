/*
 * createDrawable traces a line from the top-left corner to the top-right, then down to the middle
 * of a strip half as tall. PathShape gets that same width and height, so at intrinsic size the
 * path is drawn one to one. Intrinsic sizes are rounded: arrowSize 15 gives 15 by 8, because 7.5
 * rounds up.
 */
package X;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

/** Builds the tooltip's arrow: a downward triangle arrowSize px wide, filled with color. */
public final class ArrowDrawable {
    public float arrowSize;
    public int color;

    public Drawable createDrawable(Context context) {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.lineTo(arrowSize, 0f);
        path.lineTo(arrowSize / 2f, arrowSize / 2f);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, arrowSize, arrowSize / 2f));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(Math.round(arrowSize));
        drawable.setIntrinsicHeight(Math.round(arrowSize / 2f));
        return drawable;
    }
}
