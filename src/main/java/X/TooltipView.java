/*
 * The contract a tooltip's view implements: config and callbacks are set on it, then show displays
 * it.
 */
package X;

import android.view.View;

/** A tooltip on screen, driven by its TooltipPresenter. */
public interface TooltipView {
    TooltipConfig getConfig();

    void setDismissCallback(OnTooltipDismissListener listener);

    void setShowCallback(OnTooltipShowListener listener);

    void setTouchOutside(boolean outsideTouchable);

    void setTouchAction(boolean touchable, View.OnClickListener listener);

    void show();
}
