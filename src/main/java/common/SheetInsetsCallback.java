/*
 * A window-inset handler for a sheet view: it reapplies the view's recorded starting padding with
 * the bottom inset added, then has the behavior recompute its peek height.
 */
package common;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.bytedance.tux.sheet.sheet.TuxSheetBehavior;

/** Keeps the sheet's content above the navigation bar: bottom padding grows by the bottom inset. */
public final class SheetInsetsCallback {
    public final TuxSheetBehavior<View> behavior;

    public SheetInsetsCallback(TuxSheetBehavior<View> behavior) {
        this.behavior = behavior;
    }

    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InitialPadding padding) {
        // Starting from InitialPadding each time keeps repeated dispatches from stacking; a bottom
        // padding of 16 with an inset of 48 gives 64 every time.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom + insets.getSystemWindowInsetBottom());
        behavior.updatePeekHeight();
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }
}
