/*
 * Declares two operations: release, and getDebugInfo returning an untyped Object.
 */
package com.bytedance.hybrid.spark.roma.internal;

public interface IDebugHandler {

    void release();

    Object getDebugInfo();
}
