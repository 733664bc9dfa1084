package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

/**
 * What the host gives the RASP service: where events go and its rule engine.
 */
public final class HostConfig {
    public IEventMonitor eventMonitor;
    public Object ruleEngine;
}
