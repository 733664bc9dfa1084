/*
 * Runs as a Runnable: it can clear the is_restrict_mode_self flag in ProtectionSettingsStore's
 * Keva, then replaces the cached settings with freshly loaded ones, and then tells the callback.
 */
package X;

/**
 * Re-reads a logged-in user's restricted-mode settings; after a password change it can also turn
 * the user's own restricted mode off. Then tells the callback.
 */
public final class RestrictModeCheckTask implements Runnable {
    public final RestrictModeCallback callback;
    public final boolean closeRestrictModeAfterPasswordChanged;
    public final int kind;

    public RestrictModeCheckTask(RestrictModeCallback callback, boolean closeRestrictModeAfterPasswordChanged, int kind) {
        this.callback = callback;
        this.closeRestrictModeAfterPasswordChanged = closeRestrictModeAfterPasswordChanged;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (closeRestrictModeAfterPasswordChanged) {
            // The flag is written before the reload, so the settings are loaded after the flag is
            // already off.
            ProtectionSettingsStore.keva.storeBoolean("is_restrict_mode_self", false);
        }
        ProtectionSettingsStore.settings = ProtectionSettingsStore.loadSettings();
        // A null callback is allowed, and the reload still happens.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
