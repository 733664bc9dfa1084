package app.core;

/** Interface for view show/hide callbacks. */
public interface ViewStateCallback {
    void onShow(TabIndicatorView target);

    void onHide(TabIndicatorView target);
}
