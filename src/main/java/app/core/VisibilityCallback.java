/*
 * Callback with three no-argument methods for show, hide and dismiss events.
 */
package app.core;

public interface VisibilityCallback {
    void onDismiss();

    void onHide();

    void onShow();
}
