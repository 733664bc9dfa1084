/*
 * Holds the sampling rules that decide whether an exception event is kept: which log types are
 * enabled and, for each event key, a probability of keeping it. The no-argument form turns
 * everything on, while the static disabled flag overrides every instance and rejects all events.
 */
package app.core;

import java.util.Set;

import org.json.JSONObject;

public final class EnsureConfig {

    public Set<String> sampledLogTypes;     // 参与采样的日志类型
    public boolean coreExceptionEnable;     // 是否采集 core 异常

    /**
     * A key absent from this object defaults to a rate of 1.0, so its event is always kept once
     * its type is enabled.
     */
    public JSONObject exceptionMessage;     // key -> 采样概率

    public boolean allEnable;               // 无参构造时全开

    public static boolean disabled;

    public EnsureConfig() {
        allEnable = true;
    }

    public EnsureConfig(Set<String> sampledLogTypes, JSONObject exceptionMessage,
                        boolean isCoreExceptionEnable) {
        this.sampledLogTypes = sampledLogTypes;
        this.coreExceptionEnable = isCoreExceptionEnable;
        if (exceptionMessage != null) {
            this.exceptionMessage = exceptionMessage;
        } else {
            this.exceptionMessage = new JSONObject();
        }
    }

    public final boolean isTypeEnabled(String type) {
        if (disabled) {
            return false;
        }
        if (allEnable) {
            return true;
        }
        // The core exception type is governed only by its own switch, never by the sampled type
        // set.
        if ("core_exception_monitor".equals(type)) {
            return coreExceptionEnable;
        }
        return sampledLogTypes != null && sampledLogTypes.contains(type);
    }

    public final boolean shouldSample(String eventType, String eventKey) {
        if (disabled) {
            return false;
        }
        if (!isTypeEnabled(eventType)) {
            return false;
        }
        if (allEnable || exceptionMessage == null) {
            return true;
        }
        double sampleRate = exceptionMessage.optDouble(eventKey, 1.0);
        // Example: a rate of 0.25 keeps the event when Math.random() returns at most 0.25, about
        // one call in four.
        return Math.random() <= sampleRate;
    }

    @Override
    public final String toString() {
        return "EnsureConfig{"
                + "sampledLogType=" + sampledLogTypes
                + ", isCoreExceptionEnable=" + coreExceptionEnable
                + ", exceptionMessage=" + exceptionMessage
                + ", isAllEnable=" + allEnable
                + '}';
    }
}
