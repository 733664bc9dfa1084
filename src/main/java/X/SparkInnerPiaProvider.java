/*
 * Builds one PIA instance per provider on demand, using double-checked locking on a volatile
 * field.
 */
package X;

import android.app.Application;

import app.core.ServiceRef;

import com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA;
import com.bytedance.hybrid.spark.autoservice.SparkInnerPIA;

/**
 * Provides Spark's PIA service for the application: made on first use and set up globally with the
 * application (ISparkInnerPIA.initGlobal) before it is handed out.
 */
public final class SparkInnerPiaProvider implements ServiceRef<ISparkInnerPIA> {
    public final Application application;
    private volatile ISparkInnerPIA pia;

    public SparkInnerPiaProvider(Application application) {
        this.application = application;
    }

    @Override
    public ISparkInnerPIA get() {
        if (pia == null) {
            synchronized (this) {
                // Checked again under the lock, so concurrent first calls create and initialize
                // only one instance.
                if (pia == null) {
                    SparkInnerPIA created = new SparkInnerPIA();
                    created.initGlobal(application);
                    // Assigned only after initGlobal returns, so no caller gets an uninitialized
                    // instance. If initGlobal throws, pia stays null and the next get tries again.
                    pia = created;
                }
            }
        }
        return pia;
    }
}
