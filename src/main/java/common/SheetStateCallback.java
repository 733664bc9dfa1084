/*
 * A Material BottomSheetCallback bound to one TuxPanel. Only the hidden state acts, by dismissing
 * the panel; slides and all other states are ignored.
 */
package common;

import android.view.View;

import com.bytedance.tux.sheet.intro.TuxPanel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A draggable TuxPanel's sheet callback: a sheet dragged away (hidden) closes the panel. */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final TuxPanel panel;

    public SheetStateCallback(TuxPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // dismissAllowingStateLoss does not throw when the fragment's state was already saved,
            // so a late swipe still closes the panel.
            panel.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
