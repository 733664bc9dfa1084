/*
 * A holder keyed by one page string and built only through forPage; attach records the ViewPager
 * it watches and replaces any earlier one.
 */
package common;

import androidx.viewpager.widget.ViewPager;

/**
 * Swipe tracking of one feed page (by its enter_from): attached to the page's pager, it keeps the
 * pager it watches.
 */
public final class SwipeTracker {
    public final String page;
    /**
     * Null until attach is called.
     */
    public ViewPager pager;

    private SwipeTracker(String page) {
        this.page = page;
    }

    public static SwipeTracker forPage(String page) {
        return new SwipeTracker(page);
    }

    public void attach(ViewPager pager) {
        this.pager = pager;
    }
}
