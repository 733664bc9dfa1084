/*
 * Stores Under16Handler registrations in one thread-safe set, where register adds a handler and
 * unregister removes it; the class holds no other state.
 */
package com.ss.android.ugc.aweme.im.service;

import app.layout.Under16Handler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The IM ability service the registry builds for IIMAbilityService: keeps the under-16 handlers registered with it.
 */
public final class IMAbilityServiceImpl implements IIMAbilityService {
    /**
     * Copy-on-write, so registering a handler that is already present changes nothing, and a loop
     * over the set while another thread registers or unregisters walks a snapshot instead of
     * throwing.
     */
    public final Set<Under16Handler> under16Handlers = new CopyOnWriteArraySet<>();

    @Override
    public void registerUnder16Handler(Under16Handler handler) {
        under16Handlers.add(handler);
    }

    @Override
    public void unregisterUnder16Handler(Under16Handler handler) {
        under16Handlers.remove(handler);
    }
}
