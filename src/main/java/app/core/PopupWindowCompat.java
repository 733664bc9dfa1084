/*
 * Sets a popup's anchor overlap and window layout type. On API 23 and newer it uses the public
 * methods; otherwise it uses a private field or method found through reflection. Each lookup
 * happens once, guarded by its resolved flag, and every reflection failure is ignored, which
 * leaves the popup unchanged.
 */
package app.core;

import android.os.Build;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PopupWindowCompat {

    public static boolean methodResolved;

    public static Method setWindowLayoutTypeMethod;

    public static boolean fieldResolved;

    public static Field overlapAnchorField;

    public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setOverlapAnchor(overlapAnchor);
        } else {
            // A missing field leaves the cache null, so later calls do nothing.
            if (!fieldResolved) {
                try {
                    overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    overlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                fieldResolved = true;
            }
            Field anchorField = overlapAnchorField;
            if (anchorField != null) {
                try {
                    // An access failure keeps the cached field, so each later call tries again.
                    anchorField.set(window, overlapAnchor);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setWindowLayoutType(layoutType);
            return;
        }
        // Any lookup failure is swallowed; methodResolved still prevents further lookups.
        if (!methodResolved) {
            try {
                setWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
                setWindowLayoutTypeMethod.setAccessible(true);
            } catch (Exception ignored) {
            }
            methodResolved = true;
        }
        Method method = setWindowLayoutTypeMethod;
        if (method != null) {
            try {
                method.invoke(window, layoutType);
            } catch (Exception ignored) {
            }
        }
    }
}
