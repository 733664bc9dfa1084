/*
 * Single-method hook called as the tab comes into view.
 */
package app.layout;

/**
 * A tab page told when its tab becomes visible.
 */
public interface TabVisibilityHost {
    void onTabVisible();
}
