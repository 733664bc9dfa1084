/*
 * A plain holder; eventMonitor is null until the host sets it.
 */
package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

/**
 * What the host hands the hybrid security services: its event monitor.
 */
public final class ServiceContext {
    public IEventMonitor eventMonitor;
}
