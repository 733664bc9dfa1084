/*
 * Forwards tab selection events to whatever ViewStateCallback is set in the static
 * AnimationState.listener field. When one is set, shouldSelectTab passes the indicator to its
 * onHide and vetoes the selection, and onTabSelected passes it to onShow.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ForwardingListener implements TabSelectionListener {
    @Override
    public final boolean shouldSelectTab(
      TabIndicatorView indicator,
      TabIndicatorView selectedIndicator
    ) {
        new LinkedHashMap<>();
        // The static field is read fresh on each call, so a listener set or cleared later takes
        // effect on the next event.
        final ViewStateCallback listener = AnimationState.listener;
        if (listener != null) {
            listener.onHide(indicator);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onTabSelected(TabIndicatorView indicator) {
        final ViewStateCallback listener = AnimationState.listener;
        if (listener != null) {
            listener.onShow(indicator);
        }
    }
}
