/*
 * Connection task that runs when a service binder arrives. tryConnect accepts the binder only if
 * its interface descriptor matches the client's expected descriptor. It then builds the service
 * interface and moves the client into state 4. On success it clears the stored connection error
 * and notifies the connection callbacks if present. A mismatch, a null interface, a failed state
 * change or a RemoteException yields false. OnFailure informs the optional failed listener before
 * the client's own onConnectionFailed.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectedCallback extends ConnectionTask {
    public final AccountedClient client;
    public final IBinder binder;

    public ServiceConnectedCallback(AccountedClient accountedClient, int i, IBinder iBinder, Bundle bundle) {
        super(accountedClient, i, bundle);
        this.client = accountedClient;
        this.binder = iBinder;
    }

    @Override // app.core.ConnectionTask
    public final void OnFailure(ConnectionResult connectionResult) {
        if (this.client.connectionFailedListener != null) {
            this.client.connectionFailedListener.onConnectionFailed(connectionResult);
        }
        this.client.onConnectionFailed(connectionResult);
    }

    @Override // app.core.ConnectionTask
    public final boolean tryConnect() {
        try {
            IBinder iBinder = this.binder;
            Preconditions2.checkNotNull(iBinder);
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            if (!this.client.getServiceDescriptor().equals(interfaceDescriptor)) {
                String serviceDescriptor = this.client.getServiceDescriptor();
                new StringBuilder(34 + String.valueOf(serviceDescriptor).length() + String.valueOf(interfaceDescriptor).length());
                return false;
            }
            IInterface createServiceInterface = this.client.createServiceInterface(this.binder);
            // replaceState is tried from state 2 and then from state 3, so the client reaches
            // state 4 from whichever of the two it is in. If it is in neither, false is returned.
            if (createServiceInterface != null && (AccountedClient.replaceState(this.client, 2, 4, createServiceInterface) || AccountedClient.replaceState(this.client, 3, 4, createServiceInterface))) {
                this.client.connectionError = null;
                AccountedClient accountedClient = this.client;
                if (accountedClient.connectionCallbacks != null) {
                    accountedClient.connectionCallbacks.onConnected();
                    return true;
                }
                return true;
            }
            return false;
        } catch (RemoteException unused) {
            return false;
        }
    }
}
