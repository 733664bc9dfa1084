/*
 * Keeps one process-wide instance, created lazily under a class lock; creating it registers
 * lifecycle callbacks on the application.
 */
package app.core;

import android.app.Application;
import android.content.Context;

public final class SdkInitializer extends SdkBase {
    public static SdkInitializer instance;

    public SdkInitializer(Context context) {
        // The application context is cast to Application, so it must be one.
        ViewUtils.initLifecycleCallbacks((Application) context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; once the instance exists, later contexts are
     * ignored.
     */
    public static SdkInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer(context);
                }
            }
        }
        return instance;
    }
}
