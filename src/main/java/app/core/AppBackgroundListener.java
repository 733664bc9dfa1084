/*
 * Listener told when the app goes to the background or returns.
 */
package app.core;

public interface AppBackgroundListener {
    void onBackground();

    void onForeground();
}
