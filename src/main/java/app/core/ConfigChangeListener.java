package app.core;

public final class ConfigChangeListener implements DeviceRegisterListener {
    @Override
    public final void onEnabledChanged(boolean isEnabled) {
        // Enabled changes and id updates both notify ProcessChecker2; onStateChanged ignores state
        // changes.
        ProcessChecker2.INSTANCE.onDidChanged();
    }

    @Override
    public final void onIdsUpdated(String first, String second) {
        ProcessChecker2.INSTANCE.onDidChanged();
    }

    @Override
    public final void onStateChanged(boolean first, boolean second) {
    }
}
