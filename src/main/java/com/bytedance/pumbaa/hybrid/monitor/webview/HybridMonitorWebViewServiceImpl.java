/*
 * Connects WebView monitoring to the app's activity lifecycle and to the hybrid hook service.
 * configure first gives a missing interceptor list one DefaultInterceptor. It then sets up the
 * shared ActivityLifecycleManager from the app context, but only once. Next it registers a
 * per-config WebViewLifecycleCallback and LifecycleObserver. Only when the hook service exists and
 * config.enabled is true does it publish the name, interceptors and config into static holders and
 * add response and error hooks. The order matters: ActivityLifecycleManager.application must be
 * set before the callback registration, or configure throws.
 */
package com.bytedance.pumbaa.hybrid.monitor.webview;

import X.ActivityLifecycleManager;
import X.AppContext;
import X.HybridContextHolder;
import X.DefaultInterceptor;
import kotlin.collections.CollectionsKt;
import X.HookInterceptor;
import X.HybridHookListener;
import X.LifecycleObserver;
import X.WebViewConfigHolder;
import X.WebViewLifecycleCallback;
import X.WebViewMonitorConfig;
import X.WebViewMonitorSettings;

import android.app.Application;

import com.bytedance.pumbaa.hybrid.api.IHybridHookService;
import com.bytedance.pumbaa.hybrid.impl.HybridHookServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridWebViewMonitorService;

import java.util.Collections;
import java.util.List;

public final class HybridMonitorWebViewServiceImpl implements IHybridWebViewMonitorService {

    @Override
    public final void configure(WebViewMonitorConfig configObject) {
        WebViewMonitorConfig config = (WebViewMonitorConfig) configObject;
        // Because the list is filled here, the null check on interceptors below finds a non-null
        // list for this config.
        if (config.interceptors == null) {
            config.interceptors = Collections.singletonList(new DefaultInterceptor());
        }

        // Initialise the shared lifecycle manager once from the app context
        AppContext appContext = HybridContextHolder.appContext;
        if (appContext != null) {
            Application app = appContext.application;
            boolean debuggable = appContext.debug;
            // Only the first call with a non-null application sets the application and debug flag.
            // Later calls keep both and do not register the manager's callbacks again.
            if (ActivityLifecycleManager.application == null) {
                ActivityLifecycleManager.application = app;
                ActivityLifecycleManager.debug = debuggable;
                app.registerActivityLifecycleCallbacks(ActivityLifecycleManager.lifecycleCallbacks);
            }
        }

        WebViewLifecycleCallback callbacks = new WebViewLifecycleCallback(config);
        Application application = ActivityLifecycleManager.application;
        // No app context was ever supplied, so configure fails with an IllegalStateException that
        // has an empty message.
        if (application == null) {
            throw new IllegalStateException("");
        }
        application.registerActivityLifecycleCallbacks(callbacks);

        LifecycleObserver observer = new LifecycleObserver(config);
        // The observers list is guarded by observerLock, so adds here cannot interleave with other
        // code that takes the same lock.
        synchronized (ActivityLifecycleManager.observerLock) {
            ActivityLifecycleManager.observers.add(observer);
        }
        IHybridHookService service = HybridHookServiceImpl.getInstance();
        // A disabled config or a missing hook service returns here. The lifecycle callback and
        // observer registered above stay in place, but no hooks are added.
        if (service == null || !config.enabled) return;

        String hybridName = config.hybridName;
        // A null hybrid name is stored as an empty string, so readers of
        // WebViewMonitorSettings.name never see null.
        WebViewMonitorSettings.name = hybridName == null ? "" : hybridName;
        List interceptors = config.interceptors;
        HookInterceptor.interceptors = interceptors == null ? CollectionsKt.emptyList() : interceptors;
        service.addResponseHook(new HookInterceptor(config));
        service.addErrorHook(new HybridHookListener(config));
        // The config is published last, after both hooks have been added.
        WebViewConfigHolder.config = config;
    }
}
