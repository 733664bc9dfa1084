// Stand-in for the RASP engine's JSB hook, registered with the hybrid hook service; its hook config can be replaced.
package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

public final class JsbHook {
    public HookConfig hookConfig;
    public final IEventMonitor monitor;
    public final CallbackList callbacks;

    public JsbHook(HookConfig hookConfig, IEventMonitor monitor, CallbackList callbacks) {
        this.hookConfig = hookConfig;
        this.monitor = monitor;
        this.callbacks = callbacks;
    }
}
