/*
 * Immutable pair of the host application and its debug flag, both set once in the constructor.
 */
package X;

import android.app.Application;

/**
 * Common params the host starts a Pumbaa service with.
 */
public final class ApiCallingInitParams {
    public final Application application;
    public final boolean debug;

    public ApiCallingInitParams(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }
}
