/*
 * Binder-style interface that returns an Android account through a remote call.
 */
package app.core;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountProvider extends IInterface {
    Account getAccount() throws RemoteException;
}
