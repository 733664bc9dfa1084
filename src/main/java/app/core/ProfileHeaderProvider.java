/*
 * DeviceConfigManager subclass that forwards its context, preferences provider and account
 * callback unchanged and adds nothing.
 */
package app.core;

import android.content.Context;

public final class ProfileHeaderProvider extends DeviceConfigManager {
    public ProfileHeaderProvider(Context context, PrefsProvider prefsProvider, AccountCallback accountCallback) {
        super(context, prefsProvider, accountCallback);
    }
}
