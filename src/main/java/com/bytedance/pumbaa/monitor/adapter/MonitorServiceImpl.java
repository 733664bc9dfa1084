package com.bytedance.pumbaa.monitor.adapter;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class MonitorServiceImpl {
}
