/*
 * Base Binder that registers itself as the local implementation of its interface descriptor and
 * routes incoming transactions to dispatchTransaction, which subclasses override. Codes above the
 * user-call range go to the framework handler first, while user codes must carry the matching
 * interface token.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
  public BinderStub(String interfaceDescriptor) {
    attachInterface(this, interfaceDescriptor);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // System-range codes that Binder itself answers return at once; any it does not handle still
    // fall through to dispatchTransaction.
    if (code > Binder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data, reply);
  }

  // Overridden in subclasses to handle their transactions; the base version throws.
  public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
    throw null;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
