/*
 * When constructed, it subscribes itself in the account's AccountStore under the user id and the
 * "device_token" key; both of its callbacks have empty bodies.
 */
package app.core;

import android.content.Context;

public final class DeviceTokenListener extends AbstractRegisterListener implements StringMapListener {
    public DeviceTokenListener(AccountCallback accountInfo) {
        super();

        Context context = accountInfo.context;
        String userId = String.valueOf(accountInfo.userId);
        AccountStore.get(context).registerListener(userId, "device_token", this);
    }

    @Override
    public final void onValueChanged(String key, String value) {
    }

    @Override
    public final void onTokenUpdated(String key, PrefsProvider provider) {
    }
}
