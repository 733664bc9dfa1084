/*
 * A startup task base that keeps the Application given at construction for subclasses to use.
 */
package app.core;

import android.app.Application;

/**
 * Startup task bound to the application it initialises.
 */
public abstract class BaseAppTask extends InitTaskBase {
    public final Application application;

    public BaseAppTask(Application application) {
        this.application = application;
    }
}
