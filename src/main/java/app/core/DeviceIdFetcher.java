/*
 * Passes context and flag straight to ProcessState and adds no behaviour of its own.
 */
package app.core;

import android.content.Context;

public final class DeviceIdFetcher extends ProcessState {
    public DeviceIdFetcher(Context context, boolean flag) {
        super(context, flag);
    }
}
