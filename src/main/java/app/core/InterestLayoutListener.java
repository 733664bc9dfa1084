/*
 * A one-shot global layout listener tied to the holder's root view.
 */
package app.core;

import android.view.ViewTreeObserver;

/**
 * Waits for the interest card list's first layout (the layout manager knows its pages only then),
 * then shows the first page on the indicator and stops listening.
 */
public final class InterestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InterestGuidanceViewHolder holder;

    public InterestLayoutListener(InterestGuidanceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed before the page is selected, so later layouts, including any the selection
        // itself causes, do not call it again.
        this.holder.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.holder.onPageSelected(0);
    }
}
