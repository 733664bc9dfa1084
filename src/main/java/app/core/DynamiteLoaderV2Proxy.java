/*
 * Binder proxy fixed to the IDynamiteLoaderV2 interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class DynamiteLoaderV2Proxy extends DynamiteProxy {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }
}
