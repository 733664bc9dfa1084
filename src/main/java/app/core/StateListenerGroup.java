/*
 * Forwards each state change message to every non-null registered InfoCallback in list order,
 * passing the same PlayerMessage to each.
 */
package app.core;

public final class StateListenerGroup extends ListenerGroup<InfoCallback> implements InfoCallback {
    public StateListenerGroup() {
    }

    @Override
    public final void onStateChange(PlayerMessage playerMessage) {
        for (InfoCallback onStateChange : this.listeners) {
            if (onStateChange != null) {
                onStateChange.onStateChange(playerMessage);
            }
        }
    }
}
