/*
 * Sends the measurementEnabled signal with the given metadata to the service through the
 * dispatcher's proxy, then tells the dispatcher the service was called.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

public final class MeasurementEnabledTask implements Runnable {
    public final zzq metadata;
    public final ScreenDispatcher dispatcher;

    public MeasurementEnabledTask(ScreenDispatcher screenDispatcher, zzq metadata) {
        this.dispatcher = screenDispatcher;
        this.metadata = metadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceProxy serviceProxy = this.dispatcher.serviceProxy;
        // A null proxy means no service connection, so the signal is dropped and only logged.
        if (serviceProxy == null) {
            this.dispatcher.appContext.logger().error.log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            Preconditions2.checkNotNull(this.metadata);
            serviceProxy.sendMeasurementEnabled(this.metadata);
            // Reached only when the remote call did not throw.
            this.dispatcher.onServiceCalled();
        } catch (RemoteException e) {
            this.dispatcher.appContext.logger().error.logWithArg(e, "Failed to send measurementEnabled to the service");
        }
    }
}
