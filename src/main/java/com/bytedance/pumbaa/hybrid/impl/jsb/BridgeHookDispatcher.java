/*
 * A single shared holder. Interceptors accumulate through registerBridgeInterceptor, while init
 * replaces the hook list and the hook wholesale. init copies the given list, so later changes to
 * the caller's list do not show here, and publishes the copy through a volatile field.
 */
package com.bytedance.pumbaa.hybrid.impl.jsb;

import X.BridgeHook;
import X.BridgeHookItem;
import X.RequestHook;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the bridge interceptors and the bridge hooks the hybrid SDK installs.
 */
public final class BridgeHookDispatcher {
    public static final BridgeHookDispatcher INSTANCE = new BridgeHookDispatcher();

    public final List<RequestHook> interceptors = new CopyOnWriteArrayList<>();
    public volatile List<BridgeHookItem> hookItems = new ArrayList<>();
    public volatile BridgeHook bridgeHook;

    private BridgeHookDispatcher() {
    }

    public void registerBridgeInterceptor(RequestHook interceptor) {
        interceptors.add(interceptor);
    }

    public void init(List<BridgeHookItem> items, BridgeHook hook) {
        // A null items list throws NullPointerException here, before bridgeHook is assigned.
        hookItems = new ArrayList<>(items);
        bridgeHook = hook;
    }
}
