/*
 * Callback for five page events: start, finish, error, hide and show.
 */
package app.core;

public interface PageLifecycleListener {
    void onPageStart();

    void onPageFinish();

    void onPageError();

    void onPageHide();

    void onPageShow();
}
