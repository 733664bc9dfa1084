// Stand-in for the RASP engine's detector, registered with the hybrid hook service; its hook config can be replaced.
package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;
import com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService;

public final class RaspDetector {
    public HookConfig hookConfig;
    public final IEventMonitor monitor;
    public final IRuleEngineService ruleEngine;
    public final CallbackList callbacks;

    public RaspDetector(HookConfig hookConfig, IEventMonitor monitor, IRuleEngineService ruleEngine, CallbackList callbacks) {
        this.hookConfig = hookConfig;
        this.monitor = monitor;
        this.ruleEngine = ruleEngine;
        this.callbacks = callbacks;
    }
}
