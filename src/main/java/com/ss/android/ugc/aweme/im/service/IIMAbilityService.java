/*
 * Declares the matching pair of calls that add and remove an Under16Handler; IMAbilityServiceImpl
 * keeps them in a set.
 */
package com.ss.android.ugc.aweme.im.service;

import app.layout.Under16Handler;

/**
 * The IM ability service: keeps the under-16 handlers IMUnder16ProxyImpl registers.
 */
public interface IIMAbilityService {
    void registerUnder16Handler(Under16Handler handler);

    void unregisterUnder16Handler(Under16Handler handler);
}
