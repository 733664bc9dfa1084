/*
 * Binder proxy fixed to the IDynamiteLoader interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class DynamiteLoaderV1Proxy extends DynamiteProxy {
    public DynamiteLoaderV1Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }
}
