/*
 * Passes a popup dismissal on to the tooltip's dismiss callback when one is set. It reads
 * window.config at the moment of dismissal, so a callback assigned later through
 * setDismissCallback is still the one called.
 */
package com.bytedance.tux.tooltip.popup;

import android.widget.PopupWindow;

public final class TuxTooltipPopupWindow$1 implements PopupWindow.OnDismissListener {
    public TuxTooltipPopupWindow window;

    public TuxTooltipPopupWindow$1(TuxTooltipPopupWindow tuxTooltipPopupWindow) {
        this.window = tuxTooltipPopupWindow;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        if (this.window.config.dismissCallback != null) {
            this.window.config.dismissCallback.onDismiss();
        }
    }
}
