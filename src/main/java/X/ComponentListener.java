/*
 * Callback contract with five lifecycle hooks; each event arrives with no arguments and expects no
 * return value.
 */
package X;

/**
 * Hears the lifecycle of the feed item holder it is registered with (BaseViewHolder).
 */
public interface ComponentListener {
    void onInit();

    void onAttach();

    void onDetach();

    void onResume();

    void onPause();
}
