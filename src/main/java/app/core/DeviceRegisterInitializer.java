/*
 * Sets up the device register once per process, in a fixed order. It first pushes the flags onto
 * AppLogHelper.impl. Next it stores the application context, then builds the AppLogHelper
 * singleton, which runs impl.initAppLog, and calls prepare. Last it marks AppLogState.ready, which
 * switches AppLogHelper's id lookups from saved preferences to impl.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.bytedance.common.utility.Logger;

public final class DeviceRegisterInitializer {
    /**
     * z4 and z5 reach the AppLogHelper constructor only on the first call that creates the
     * instance. Later calls still reapply the impl flags and set ready.
     */
    public static void init(Context applicationContext, boolean z, HeaderProvider headerProvider, boolean z2, boolean z3, boolean z4, boolean z5) {
        AppLogHelper.impl.setLocalTest(z);
        AppLogHelper.impl.setHeaderProvider(headerProvider);
        AppLogHelper.impl.setAutoStart(z2);
        AppLogHelper.impl.setDeviceIdsEnabled(z3);
        // The four setters above have already run when a null context throws here.
        if (applicationContext == null) {
            throw new IllegalArgumentException("");
        }
        AppLogHelper.initialized = true;
        // An Activity context forces device ids on, whatever z3 said.
        if (applicationContext instanceof Activity) {
            AppLogHelper.impl.setDeviceIdsEnabled(true);
        }
        // Must come before the constructor, which reads appContext to call initAppLog.
        AppLogHelper.appContext = applicationContext.getApplicationContext();
        if (AppLogHelper.instance == null) {
            synchronized (AppLogHelper.class) {
                if (AppLogHelper.instance == null) {
                    AppLogHelper.instance = new AppLogHelper(z4, z5);
                    AppLogHelper.impl.prepare(applicationContext);
                }
            }
        }
        if (Logger.debug()) {
            DeviceRegisterLog.debug("DeviceRegister init, DeviceRegister : " + AppLogHelper.instance.toString() + ", process : " + Process.myPid(), null);
        }
        AppLogState.ready = true;
    }
}
