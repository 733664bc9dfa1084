/*
 * Immutable pair of the host application and its debug flag, both fixed in the constructor.
 */
package X;

import android.app.Application;

/**
 * The host application as the hybrid SDK knows it.
 */
public final class AppContext {
    public final Application application;
    public final boolean debug;

    public AppContext(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }
}
