/*
 * Cancels a network call: off the main thread it cancels directly, and on the main thread it wraps
 * this task in a CancelRunnable and hands it to the handler's executor L.
 */
package app.core;

import android.os.Looper;

import com.facebook.net.f;

public final class MainThreadCancelTask extends CancellationCallbacks {
    public final f netHandler;
    public final NetCall call;

    public MainThreadCancelTask(f netHandler, NetCall call) {
        this.netHandler = netHandler;
        this.call = call;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            call.cancel();
            return;
        }
        netHandler.L.execute(new CancelRunnable(this));
    }
}
