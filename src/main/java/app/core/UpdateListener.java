/*
 * Callback with no arguments, run by NotifyListenersTask and ListenerNotifier.
 */
package app.core;

public interface UpdateListener {
    void onUpdate();

}
