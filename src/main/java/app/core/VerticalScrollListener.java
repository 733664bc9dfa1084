/*
 * Single-method callback, so it can be given as a lambda.
 */
package app.core;

public interface VerticalScrollListener {
    /**
     * Receives the layout's vertical scroll offset in pixels, between 0 and maxScroll.
     */
    void onScrolled(int i);
}
