/*
 * The contract a pager uses to push the page count and current selection to an indicator.
 */
package app.core;

/**
 * A page indicator as pagers drive it: the number of pages and the page now selected.
 */
public interface IndicatorCallback {
    void setCount(int count);

    void setSelectedIndex(int index);
}
