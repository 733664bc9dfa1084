/*
 * State listener that only dereferences its owner on each change, and also the registry's main
 * instance when the state is enabled, so a null main instance throws NullPointerException; it does
 * nothing else.
 */
package app.core;

public final class SilentStateListener implements StateListener {
    public final AppContext5 owner;

    public SilentStateListener(AppContext5 owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(boolean stateEnabled) {
        if (stateEnabled) {
            owner.getClass();
            AppRegistry.mainInstance.getClass();
        } else {
            owner.getClass();
        }
    }
}
