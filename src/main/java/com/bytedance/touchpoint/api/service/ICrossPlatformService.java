/*
 * Two calls: one asks whether a warmed-up WebView exists, the other asks for a warmup.
 */
package com.bytedance.touchpoint.api.service;

/**
 * Keeps a WebView warmed up for touch point pages.
 */
public interface ICrossPlatformService {
    boolean hasWarmupWebView();

    void warmup();
}
