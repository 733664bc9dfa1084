/*
 * Creates a new MonitorLogManagerImpl on every call to create.
 */
package app.core;

import com.bytedance.apm.impl.MonitorLogManagerImpl;

public final class MonitorLogManagerFactory implements ServiceCreator {
    @Override
    public final Object create() {
        return new MonitorLogManagerImpl();
    }
}
