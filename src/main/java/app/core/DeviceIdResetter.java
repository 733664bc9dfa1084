/*
 * Resets device identifiers by removing the openudid, clientudid, device_id and install_id keys
 * from the inherited store in one removeValues call.
 */
package app.core;

import android.content.Context;

import java.util.Arrays;

public final class DeviceIdResetter extends ResettableStore {
    public DeviceIdResetter(Context context, AccountState state) {
        super(context, state);
    }

    @Override
    public final void resetIds() {
        store.removeValues(Arrays.asList(new String[]{
                "openudid",
                "clientudid",
                "device_id",
                "install_id"
        }));
    }
}
