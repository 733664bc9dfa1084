/*
 * A platform service whose binding is decided entirely by a pre-invocation hook and whose creation
 * is traced and logged before the superclass's onCreate runs. Both lifecycle methods are final, so
 * subclasses cannot change either behavior.
 */
package com.google.firebase.components;

import app.core.AppHolder;
import X.ComponentType;
import X.FeatureChecker;
import X.LifecycleLogger;
import X.ServiceInitTracker;
import X.ServiceTracer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public class ComponentDiscoveryService extends Service {

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Object binder = null;
        // The hook receives a numeric call identifier, this class's path, the method name, the
        // service, the intent, the return type and extra descriptor data, and its result decides
        // which binder is returned.
        Result result = new HeliosApiHook().preInvoke(11065, "com/google/firebase/components/ComponentDiscoveryService", "onBind", this, new Object[]{intent}, "android.os.IBinder", new ExtraInfo(false, "(Landroid/content/Intent;)Landroid/os/IBinder;", "dzBzEgU1UM3QUBknTACBZOH3RnJwTs8Vol7hiEBvgJoygVDDcRabopicHE8OhuTcbowff0BILdU="));
        // Without interception the method returns null, which the platform treats as a service
        // that cannot be bound.
        if (result.intercept) {
            binder = result.returnValue;
        }
        return (IBinder) binder;
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Both branches trace the class name, log an onCreate service event and call
        // super.onCreate. Only when the feature check passes is the class name first handed to the
        // init tracker.
        if (!FeatureChecker.isEnabled(AppHolder.application)) {
            String name = getClass().getName();
            ServiceTracer.trace(name);
            LifecycleLogger.log(ComponentType.SERVICE.value, name, "onCreate", "");
            super.onCreate();
            return;
        }
        ServiceInitTracker.track(getClass().getName());
        String name = getClass().getName();
        ServiceTracer.trace(name);
        LifecycleLogger.log(ComponentType.SERVICE.value, name, "onCreate", "");
        super.onCreate();
    }
}
