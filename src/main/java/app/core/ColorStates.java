/*
 * Builds color state lists for selected and pressed looks by taking colors from an existing list
 * and doubling their alpha, and substitutes a transparent list for null.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

public final class ColorStates {
    public static final int[] ENABLED_PRESSED_STATE;
    static {
        ENABLED_PRESSED_STATE = new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};
    }

    public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE = new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};

    /**
     * Order matters: StateSet.NOTHING matches every state, so it must come after the selected
     * entry or selected views would never get the first color.
     */
    public static ColorStateList createStateList(ColorStateList color) {
        return new ColorStateList(new int[][] {SELECTED_STATE, StateSet.NOTHING}, new int[] {getAlphaColor(color, SELECTED_PRESSED_STATE), getAlphaColor(color, PRESSED_STATE)});
    }

    /**
     * A null list yields 0, which is fully transparent. Alpha doubles and is capped at 255: alpha
     * 64 becomes 128, and alpha 200 becomes 255.
     */
    public static int getAlphaColor(ColorStateList color, int[] enabledState) {
        int baseColor = (color != null) ? color.getColorForState(enabledState, color.getDefaultColor()) : 0;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, Math.min(Color.alpha(baseColor) * 2, 255));
    }

    public static ColorStateList fixColorStateList(ColorStateList color) {
        if (color != null) {
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27 && Color.alpha(color.getDefaultColor()) == 0) {
                Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, 0));
            }
            return color;
        }
        // Null input becomes a single-color list of 0, so callers always get a non-null list.
        return ColorStateList.valueOf(0);
    }
}
