/*
 * Binder interface of three remote calls, each able to throw RemoteException; signIn takes a zaj
 * object together with a SignInResultCallback.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zaj;

public interface SignInService extends IInterface {
  void resolveAccount(AccountProvider accountProvider, int sessionId, boolean otherwiseError) throws RemoteException;

  void handleStatus(int statusCode) throws RemoteException;

  void signIn(zaj signInRequest, SignInResultCallback callback) throws RemoteException;
}
