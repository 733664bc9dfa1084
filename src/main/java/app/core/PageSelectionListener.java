/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package app.core;

/**
 * Told which page a paged list settled on (InterestPagingHelper's pages of interest cards).
 */
public interface PageSelectionListener {
    void onPageSelected(int page);
}
