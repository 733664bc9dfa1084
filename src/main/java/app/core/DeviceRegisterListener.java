/*
 * Callbacks for device-register changes, registered through AppLogHelper.addListener.
 */
package app.core;

public interface DeviceRegisterListener {
    void onEnabledChanged(boolean enabled);

    void onIdsUpdated(String str, String str2);

    void onStateChanged(boolean z, boolean z2);
}
