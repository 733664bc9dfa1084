/*
 * Creates a new LaunchTraceImpl on each call through a static helper that create delegates to, so
 * every call yields a separate instance.
 */
package app.core;

import com.bytedance.apm.impl.LaunchTraceImpl;
import com.bytedance.services.apm.api.ILaunchTrace;

public final class LaunchTraceFactory implements ServiceCreator {
    public static ILaunchTrace createLaunchTrace() {
        return new LaunchTraceImpl();
    }

    @Override
    public final Object create() {
        return createLaunchTrace();
    }
}
