/*
 * Declares start, stop and refresh controls that take no arguments and return nothing.
 */
package com.bytedance.touchpoint.api.service;

public interface IIncentiveSparkService {
    void refresh();

    void start();

    void stop();
}
