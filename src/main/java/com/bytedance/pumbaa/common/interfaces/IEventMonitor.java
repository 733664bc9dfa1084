/*
 * Event sinks implement monitorEvent with a name and three JSON groups. flush defaults to empty,
 * so only sinks that buffer need to override it.
 */
package com.bytedance.pumbaa.common.interfaces;

import org.json.JSONObject;

/**
 * Sink for the monitoring events the Pumbaa services report.
 */
public interface IEventMonitor {
    void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra);

    /**
     * Sends what the monitor holds back; a monitor that buffers nothing has nothing to flush.
     */
    default void flush() {
    }
}
