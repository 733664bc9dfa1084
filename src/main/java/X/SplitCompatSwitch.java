/*
 * isEnabled asks AbTestManager for a boolean under the given key.
 */
package X;

/**
 * Settings switches read by activities around the split install ("split_compat_leak": install per
 * activity and ignore its failures). Off unless the settings turn them on.
 */
public final class SplitCompatSwitch {
    private SplitCompatSwitch() {
    }

    public static boolean isEnabled(String key) {
        // Nothing is cached, so each call queries again and sees a changed setting.
        return AbTestManager.getInstance().getBooleanValue(31744, key, true, false);
    }
}
