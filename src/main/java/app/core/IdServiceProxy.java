/*
 * Client side of a binder interface: each call writes the interface token and arguments, sends a
 * transaction to the remote object and reads the result from the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IdServiceProxy extends BinderProxy implements IdService {
    /**
     * Sends code 2 with the flag written as 1 or 0; the reply's int gives true unless it is 0.
     */
    @Override
    public final boolean queryEnabled(boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        boolean result = true;
        data.writeInt(enabled ? 1 : 0);
        Parcel reply = Parcel.obtain();
        // readException rethrows an exception the remote side wrote into the reply. The reply is
        // recycled before a RuntimeException propagates, and data is recycled in finally.
        try {
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        if (reply.readInt() == 0) {
            result = false;
        }
        reply.recycle();
        return result;
    }

    /**
     * Sends code 1 with no arguments and returns the reply's string, which may be null.
     */
    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    public IdServiceProxy(IBinder iBinder) {
        super(iBinder);
    }
}
