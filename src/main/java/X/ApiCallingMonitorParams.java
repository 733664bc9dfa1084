/*
 * Immutable holder of one IEventMonitor, fixed in the constructor.
 */
package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

/**
 * Where a Pumbaa service sends its monitor events.
 */
public final class ApiCallingMonitorParams {
    public final IEventMonitor monitor;

    public ApiCallingMonitorParams(IEventMonitor monitor) {
        this.monitor = monitor;
    }
}
