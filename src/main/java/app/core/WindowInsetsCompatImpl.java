/*
 * Builds an InsetsHolder around a platform WindowInsets: it starts either from an existing
 * holder's insets or from empty insets found by reflection, applies system window insets and extra
 * insets set in between, and on build wraps the result with the per-type insets and extra insets.
 * The reflective lookups are cached in static fields shared by all instances.
 */
package app.core;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Builds insets on top of a platform {@link WindowInsets} instance.
 */
public final class WindowInsetsCompatImpl extends InsetsBuilder {

    /**
     * Each fetched flag records that its lookup was tried, so a failed lookup is not repeated and
     * its field stays null.
     */
    public static Field consumedField = null;
    public static boolean consumedFieldFetched = false;
    public static Constructor<WindowInsets> constructor = null;
    public static boolean constructorFetched = false;

    public WindowInsets windowInsets;
    public InsetsInfo insetsHolder;

    public WindowInsetsCompatImpl(InsetsHolder insetsHolder) {
        super(insetsHolder);
        // Start from the holder's window insets.
        this.windowInsets = insetsHolder.toWindowInsets();
    }

    @Override
    public InsetsHolder build() {
        applyInsets();
        // The insets are wrapped after applyInsets runs, then the per-type insets and extra insets
        // are copied onto the new holder.
        InsetsHolder insetsHolder2 = InsetsHolder.wrap(null, windowInsets);

        insetsHolder2.impl.setInsetsByType(insetsByType);

        InsetsInfo insetsInfo = insetsHolder;
        insetsHolder2.impl.setExtraInsets(insetsInfo);

        return insetsHolder2;
    }

    @Override
    public void setSystemWindowInsets(InsetsInfo systemWindowInsets) {
        // Null insets, left when both reflective lookups fail, make this a no-op.
        if (windowInsets != null) {
            windowInsets =
                    windowInsets.replaceSystemWindowInsets(
                            systemWindowInsets.left,
                            systemWindowInsets.top,
                            systemWindowInsets.right,
                            systemWindowInsets.bottom);
        }
    }

    public WindowInsetsCompatImpl() {
        WindowInsets emptyInsets = null;
        if (!consumedFieldFetched) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException e) {
            }
            consumedFieldFetched = true;
        }
        if (consumedField != null) {
            try {
                WindowInsets consumed = (WindowInsets) consumedField.get(null);
                if (consumed != null) {
                    // The CONSUMED instance is copied rather than shared.
                    emptyInsets = new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException e) {
            }
        }
        // Falls back to the constructor taking a Rect, fed an empty Rect with all sides zero.
        if (emptyInsets == null) {
            if (!constructorFetched) {
                try {
                    constructor = WindowInsets.class.getConstructor(Rect.class);
                } catch (ReflectiveOperationException e) {
                }
                constructorFetched = true;
            }
            if (constructor != null) {
                try {
                    emptyInsets = constructor.newInstance(new Rect());
                } catch (ReflectiveOperationException e) {
                }
            }
        }
        windowInsets = emptyInsets;
    }

    @Override
    public void setExtraInsets(InsetsInfo extraInsets) {
        insetsHolder = extraInsets;
    }
}
