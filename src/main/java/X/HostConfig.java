/*
 * Mutable holder of pieces the host supplies; ruleEngine is an untyped Object, and every field
 * starts null.
 */
package X;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;

/**
 * What the host gives the RASP service: where events go and its rule engine; and the API and
 * channel hosts the app is set up with.
 */
public final class HostConfig {
    public IEventMonitor eventMonitor;
    public Object ruleEngine;
    public String apiHost;
    public String channelHost;
}
