/*
 * Finishes a sign-in exchange for a SignInClient: it checks the outer result in response, then the
 * nested zau result, turns the binder that zau carries into an AccountProvider, and hands that
 * provider and the client's scopes to the ClientConnector so it can request the service. Any
 * failed result goes to the ClientConnector through reportSignInFailure instead. Every path ends
 * by disconnecting client.signInApi, and the nested-failure branch does so before its early
 * return.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zau;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class AccountResolveRunnable implements Runnable {
    public final SignInClient client;
    public final zak response;

    public AccountResolveRunnable(SignInClient client, zak response) {
        this.client = client;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SignInClient client = this.client;
        zak response = this.response;
        client.getClass();
        ConnectionResult connectionResult = response.LIILZZL;
        if (connectionResult.LD()) {
            zau zau = response.LIILZZLLZ;
            // The nested result must be present, so the precondition check stops here before any
            // of its fields are read.
            Preconditions2.checkNotNull(zau);
            ConnectionResult connectionResult2 = zau.LIILZZLLZ;
            if (connectionResult2.LD()) {
                ClientCallbacks callbacks = client.callbacks;
                IBinder iBinder = zau.LIILZZL;
                AccountProvider accessor = null;
                // A null binder leaves accessor null, and the check below reports that as a
                // ConnectionResult with code 4.
                if (iBinder != null) {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    // For a binder living in this process, queryLocalInterface returns the local
                    // object. Otherwise a proxy wraps the binder so calls cross the process
                    // boundary.
                    if (queryLocalInterface instanceof AccountProvider) {
                        accessor = (AccountProvider) queryLocalInterface;
                    } else {
                        accessor = new AccountAccessorProxy(iBinder);
                    }
                }
                Set<Scope> set = client.scopes;
                ((ClientConnector) callbacks).getClass();
                // The service is not requested without both an account accessor and the client's
                // scopes. A ConnectionResult with code 4 is reported instead.
                if (accessor == null || set == null) {
                    new Exception();
                    ((ClientConnector) callbacks).reportSignInFailure(new ConnectionResult(4));
                } else {
                    ClientConnector connector = (ClientConnector) callbacks;
                    // Account and scopes are stored first, so both are already set when
                    // requestServiceIfReady runs.
                    connector.account = accessor;
                    connector.scopes = set;
                    connector.requestServiceIfReady();
                }
            } else {
                String valueOf = String.valueOf(connectionResult2);
                new StringBuilder(valueOf.length() + 48);
                new Exception();
                ((ClientConnector) client.callbacks).reportSignInFailure(connectionResult2);
                // The return skips the shared disconnect at the end, so this branch disconnects
                // here.
                client.signInApi.disconnect();
                return;
            }
        } else {
            ((ClientConnector) client.callbacks).reportSignInFailure(connectionResult);
        }
        client.signInApi.disconnect();
    }
}
