/*
 * Handles the answer to a sign-in request while a connection is being set up, and moves the shared
 * connecting state forward. It acts only when that state reports all clients done. It then either
 * fails the connection, skips sign-in, or stores the returned account details. The skip and
 * success paths both end by trying to finish connecting.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zau;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultTask extends StateTask {
    public final ConnectingState owner;
    public final zak response;

    @Override
    public final void execute() {
        ConnectingState connectingState = this.owner;
        zak signInResponse = this.response;
        // When this check is false the response is dropped and nothing changes.
        if (connectingState.allClientsDone(0)) {
            ConnectionResult connectionResult = signInResponse.LIILZZL;
            if (!connectionResult.LD()) {
                // Sign-in is skipped only when the state allows it and LCI() is false for the
                // result; otherwise the connection fails with that result.
                if (!connectingState.canSignIn || connectionResult.LCI()) {
                    connectingState.failConnection(connectionResult);
                    return;
                } else {
                    connectingState.skipSignIn();
                    connectingState.tryFinishConnecting();
                    return;
                }
            }
            zau resolveResponse = signInResponse.LIILZZLLZ;
            Preconditions2.checkNotNull(resolveResponse);
            ConnectionResult connectionResult2 = resolveResponse.LIILZZLLZ;
            if (connectionResult2.LD()) {
                connectingState.sessionChanged = true;
                IBinder iBinder = resolveResponse.LIILZZL;
                AccountProvider accountProvider;
                if (iBinder == null) {
                    accountProvider = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process and implements the named interface. Otherwise the binder is wrapped
                    // in a proxy so calls go across it.
                    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (localInterface instanceof AccountProvider) {
                        accountProvider = (AccountProvider) localInterface;
                    } else {
                        accountProvider = new AccountProviderProxy(iBinder);
                    }
                }
                Preconditions2.checkNotNull(accountProvider);
                connectingState.signInAccount = accountProvider;
                connectingState.saveAccount = resolveResponse.LIILZZLLZL;
                connectingState.crossClientAuth = resolveResponse.LIIZ;
                connectingState.tryFinishConnecting();
                return;
            }
            int length = String.valueOf(connectionResult2).length() + 48;
            StringBuilder stringBuilder = new StringBuilder(length);
            new Exception();
            connectingState.failConnection(connectionResult2);
        }
    }

    public SignInResultTask(ConnectingState connectingState, ConnectingState connectingState2, zak zak) {
        super(connectingState);
        this.owner = connectingState2;
        this.response = zak;
    }
}
