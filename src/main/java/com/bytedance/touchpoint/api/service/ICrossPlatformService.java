package com.bytedance.touchpoint.api.service;

public interface ICrossPlatformService {
    /**
     * Whether a warmed-up web view is ready to take a touch point page.
     */
    boolean hasWarmupWebView();

    void warmup();
}
