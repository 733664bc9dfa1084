/*
 * Implementations react to app visibility changes, with one callback for each direction.
 */
package X;

/** Told when the app comes to the foreground or goes to the background. */
public interface AppStateCallback {
    void onForeground();

    void onBackground();
}
