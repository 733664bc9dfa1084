/*
 * Makes a vertical pager container describe itself to accessibility services as a ViewPager.
 * Events and node info are marked scrollable only when the adapter has more than one page, and
 * scroll events carry the item count and current position. The forward and backward scroll actions
 * move the container one page down or up when it can scroll that way.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityRecord;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class PagerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ParentContainer pager;

    public PagerAccessibilityDelegate(ParentContainer parentContainer) {
        this.pager = parentContainer;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(ViewPager.class.getName());
        AccessibilityRecord accessibilityRecordObtain = event;
        PagerAdapter pagerAdapter = this.pager.adapter;
        boolean z2 = false;
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            z2 = true;
        }
        accessibilityRecordObtain.setScrollable(z2);
        // 4096 is AccessibilityEvent.TYPE_VIEW_SCROLLED. The adapter is read again here, and
        // without one no index range is set.
        if (event.getEventType() != 4096 || (pagerAdapter = this.pager.adapter) == null) {
            return;
        }
        accessibilityRecordObtain.setItemCount(pagerAdapter.getCount());
        // From and to are both the current position, so the reported range is a single page.
        accessibilityRecordObtain.setFromIndex(this.pager.currentPosition);
        accessibilityRecordObtain.setToIndex(this.pager.currentPosition);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeHost info) {
        // Fills the wrapped delegate's node first, then overrides the class name and
        // scrollability.
        this.delegate.onInitializeAccessibilityNodeInfo(host, info.node);
        info.setClassName(ViewPager.class.getName());
        PagerAdapter pagerAdapter = this.pager.adapter;
        info.setScrollable(pagerAdapter != null && pagerAdapter.getCount() > 1);
        if (this.pager.canScrollVertically(1)) {
            // 4096 and 8192 are AccessibilityNodeInfo ACTION_SCROLL_FORWARD and
            // ACTION_SCROLL_BACKWARD; each is offered only when vertical scrolling in that
            // direction is possible.
            info.addAction(4096);
        }
        if (this.pager.canScrollVertically(-1)) {
            info.addAction(8192);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base handling gets the first chance, and an action it consumes is not handled again
        // here.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (action != 4096) {
            // Backward goes to currentPosition - 1 and forward, below, to currentPosition + 1;
            // e.g. from page 3 they reach 2 or 4. Other actions, or a blocked direction, return
            // false.
            if (action != 8192 || !this.pager.canScrollVertically(-1)) {
                return false;
            }
            ParentContainer parentContainer = this.pager;
            parentContainer.setCurrentItem(parentContainer.currentPosition - 1);
            return true;
        }
        if (!this.pager.canScrollVertically(1)) {
            return false;
        }
        ParentContainer parentContainer2 = this.pager;
        parentContainer2.setCurrentItem(parentContainer2.currentPosition + 1);
        return true;
    }
}
