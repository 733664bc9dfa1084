// Stand-in for the RASP engine's event reporter: where the engine's findings go (the host's event monitor) and
// who is told of them.
package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

public final class RaspEventReporter {
    public final IEventMonitor monitor;
    public final CallbackList callbacks;

    public RaspEventReporter(IEventMonitor monitor, CallbackList callbacks) {
        this.monitor = monitor;
        this.callbacks = callbacks;
    }
}
