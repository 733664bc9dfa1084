// Stand-in for the Tux UI kit's icon builder (the app's own UI kit, not published): the drawable of an icon resource.
package X;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceIconBuilder {
    public int iconRes;

    /** Null when the resource is not a drawable of this app (the kit's icon font is not here). */
    public Drawable build(Context context) {
        try {
            return context.getDrawable(iconRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
