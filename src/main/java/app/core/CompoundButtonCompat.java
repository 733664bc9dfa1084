/*
 * Returns a compound button's drawable. On API 23 and newer it uses the public getter; otherwise
 * it reads the private field through reflection, looked up once and cached in static fields.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonCompat {
    public static Field buttonDrawableField;
    public static boolean fieldResolved;

    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return button.getButtonDrawable();
        }
        // The lookup runs only once; a missing field leaves the cache null, so later calls return
        // null.
        if (!fieldResolved) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            fieldResolved = true;
        }
        Field field = buttonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(button);
            } catch (IllegalAccessException ignored) {
                // Clearing the cached field stops any further reflective reads after an access
                // failure.
                buttonDrawableField = null;
                return null;
            }
        }
        return null;
    }
}
