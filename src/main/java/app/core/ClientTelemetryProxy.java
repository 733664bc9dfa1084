/*
 * Sends telemetry data to a remote service over a Binder. sendTelemetry writes the interface
 * descriptor, then a presence marker and, when data is present, the parcelled data, and issues
 * transaction code 1. A RemoteException from the transaction is rethrown without being wrapped, so
 * it reaches the caller even though the method declares no exceptions.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zaaa;

/**
 * Binder proxy for remote calls to {@link ClientTelemetryService}.
 */
public final class ClientTelemetryProxy extends BinderProxyBase implements ClientTelemetryService {

    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override
    public final void sendTelemetry(zaaa zaa) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        // A null argument is written as a lone 0, and present data as a 1 followed by its fields,
        // so the receiver can tell the two cases apart.
        if (zaa == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            zaa.writeToParcel(parcel, 0);
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting for the remote
            // side, which is why no reply parcel is passed.
            this.remote.transact(1, parcel, null, 1);
        } catch (RemoteException e) {
            throw rethrow(e);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            parcel.recycle();
        }
    }

    // Rethrows the remote failure unchecked, since the interface method declares no exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
