package app.core;

public final class ConfigChangeListener implements DeviceRegisterListener {
    @Override
    public final void onEnabledChanged(boolean isEnabled) {
        // Enabled changes and id updates both notify DeviceIdRefetchGate; onStateChanged ignores state
        // changes.
        DeviceIdRefetchGate.INSTANCE.onDidChanged();
    }

    @Override
    public final void onIdsUpdated(String first, String second) {
        DeviceIdRefetchGate.INSTANCE.onDidChanged();
    }

    @Override
    public final void onStateChanged(boolean first, boolean second) {
    }
}
