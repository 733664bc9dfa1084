/*
 * Stores a new device token for one account: in that account's SharedPreferences when the provider
 * yields them, and in AccountStore under the user id.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class DeviceTokenUpdater extends AbstractRegisterListener {
    public volatile AccountCallback account;
    public final Context context;

    public DeviceTokenUpdater(AccountCallback accountCallback) {
        super();
        this.account = accountCallback;
        this.context = accountCallback.context;
    }

    @Override
    public final void onTokenUpdated(String token, PrefsProvider prefs) {
        if (prefs != null) {
            SharedPreferences preferences = prefs.getPreferences(this.account);
            if (preferences != null) {
                preferences.edit().putString("device_token", token).apply();
            }
        }
        // Runs even when prefs or its preferences are null, so AccountStore receives the token in
        // every case.
        AccountStore.get(this.context).putString(String.valueOf(this.account.userId), "device_token", token);
    }
}
