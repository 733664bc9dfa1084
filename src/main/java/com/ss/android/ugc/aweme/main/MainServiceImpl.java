/*
 * Implements the main-page service by recording each notification in thread-safe state and doing
 * nothing else. Refreshes, account refreshes and focus changes increment counters, and the other
 * two calls set one-way flags. Callers read the public fields: a counter that differs from a value
 * read earlier shows that events arrived in between. getInstance and getService return the same
 * object.
 */
package com.ss.android.ugc.aweme.main;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.main.api.IMainService;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main page's state as the services around it report it: settings and account refreshes and
 * window focus changes are counted so the main page can tell that it must redraw; offline mode and
 * the splash set-up are flags that stay set once reached.
 */
public final class MainServiceImpl implements IMainService {
    /**
     * A registered service wins. Otherwise one shared instance is created lazily, with a second
     * null check under the lock.
     */
    public static IMainService getInstance() {
        Object service = ServiceRegistry.getService(IMainService.class, false);
        if (service != null) {
            return (IMainService) service;
        }
        if (ServiceRegistry.mainService == null) {
            synchronized (IMainService.class) {
                if (ServiceRegistry.mainService == null) {
                    ServiceRegistry.mainService = new MainServiceImpl();
                }
            }
        }
        return ServiceRegistry.mainService;
    }

    public static IMainService getService() {
        return getInstance();
    }

    /**
     * AtomicInteger, so concurrent notifications from any thread are each counted. After
     * Integer.MAX_VALUE increments a counter wraps to a negative value, so compare counters for
     * inequality, not order.
     */
    public final AtomicInteger refreshCount = new AtomicInteger();
    public final AtomicInteger accountStateVersion = new AtomicInteger();
    /**
     * Volatile, so a flag set on one thread is visible to readers on others. No method here ever
     * clears either flag.
     */
    public volatile boolean offlineMode;
    public volatile boolean splashInitialized;
    public final AtomicInteger windowFocusChanges = new AtomicInteger();

    @Override
    public void refresh() {
        refreshCount.incrementAndGet();
    }

    @Override
    public void refreshAccountState() {
        accountStateVersion.incrementAndGet();
    }

    @Override
    public void onEnterOfflineMode() {
        offlineMode = true;
    }

    @Override
    public void ensureSplashInitialized() {
        splashInitialized = true;
    }

    @Override
    public void onMainWindowFocusChanged() {
        windowFocusChanges.incrementAndGet();
    }
}
