/*
 * Service connection for the install referrer client. On connect it wraps the binder as an
 * InstallReferrerService, stores it in client.LBL, sets client.L to 2 and reports setup result 0
 * to the listener. On disconnect it clears LBL, sets L to 0 and notifies the listener. The
 * constructor rejects a null listener, so both callbacks can use it without a check.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;

public final class InstallReferrerConnection implements ServiceConnection {
    public final InstallReferrerClientImpl client;
    public final InstallReferrerStateListener listener;

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.client.LBL = null;
        this.client.L = 0;
        this.listener.onInstallReferrerServiceDisconnected();
    }

    public InstallReferrerConnection(InstallReferrerClientImpl client, InstallReferrerStateListener listener) {
        this.client = client;
        if (listener == null) {
            throw new RuntimeException("");
        }
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // If the hook intercepts, the method returns without storing a service or notifying the
        // listener.
        if ((new HeliosApiHook().preInvoke(11064, "com/android/installreferrer/api/InstallReferrerClientImpl$InstallReferrerServiceConnection", "onServiceConnected", this, new Object[]{name, binder}, "void", new ExtraInfo(false, "(Landroid/content/ComponentName;Landroid/os/IBinder;)V", "dzBzEgM0W9jTXFNvTByXcm5Cx/qQX4e5jfQy1kKzmFCkU2tmY8Nv7exDiQsUuWFYz+Fr3jPyT5H6"))).intercept) {
            return;
        }
        InstallReferrerService service;
        if (binder == null) {
            service = null;
        } else {
            // A binder from the same process returns its local InstallReferrerService; any other
            // binder is wrapped in an InstallReferrerStub proxy. A null binder stores a null
            // service but still reports setup finished.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            service = localInterface instanceof InstallReferrerService ? (InstallReferrerService) localInterface : new InstallReferrerStub(binder);
        }
        this.client.LBL = service;
        this.client.L = 2;
        this.listener.onInstallReferrerSetupFinished(0);
    }
}
