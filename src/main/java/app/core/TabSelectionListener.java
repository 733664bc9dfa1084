package app.core;

/**
 * Listener for tab click/selection events.
 */
public interface TabSelectionListener {

    /**
     * Called with the tab that became selected.
     */
    void onTabSelected(TabIndicatorView tab);

    boolean shouldSelectTab(TabIndicatorView prev, TabIndicatorView next);
}
