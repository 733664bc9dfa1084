/*
 * Implements the sandbox service as a single shared instance. activeOrInActiveOrbu starts the
 * sandbox only when the switch is on, either by queuing a background init task or, once ready, by
 * starting the network sandbox directly. bindBpeaLazyInit registers the lazy-init implementation
 * with the service locator once, under a double-checked flag. Most data-flow methods here do
 * nothing or pass their input through, and the interceptor accessors return shared singletons.
 */
package com.ss.android.ugc.aweme.minilite.sandbox.serviceimpl;

import app.core.AppContextManager;
import app.core.BpeaInitState;
import app.core.BpeaLazyInitImpl;
import app.core.ExecutorFactory;
import app.core.Interceptor;
import app.core.NetworkSandboxInit;
import app.core.SandboxInitTask;
import app.core.SandboxParams;
import app.core.SandboxSwitch;
import app.core.SandboxUtils;
import app.core.ServiceLocator;
import app.core.ServiceManager;
import app.core.ServiceWrapper;
import X.ServiceRegistry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.bytedance.bpea.core.IBPEALazyInit;
import bolts.Task;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService$dataFlowIDInterceptor$1;
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;
import com.ss.android.ugc.aweme.minilite.sandbox.network.OrbuSandboxTTNetInterceptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SandboxServiceImpl implements ISandboxService {
    public static final SandboxServiceImpl INSTANCE = new SandboxServiceImpl();

    @Override
    public final void activeOrInActiveOrbu(SandboxParams sandboxParams) {
        // With the sandbox switch off the call does nothing.
        if (SandboxSwitch.isEnabled()) {
            // The local test service is optional; when present its debug config is applied before
            // any init starts.
            LocalTestService localTestService = ServiceLocator.instance.getInstance(LocalTestService.class, false);
            if (localTestService != null) {
                localTestService.initSandboxDebugConfig();
            }
            // Until the sandbox is ready, init runs on the executor under the "init&login" label
            // and this call returns without starting the network sandbox.
            if (!SandboxUtils.isSandboxReady()) {
                ExecutorFactory.getExecutor().execute(new SandboxInitTask(sandboxParams, null, "init&login"));
                return;
            }
            NetworkSandboxInit.start(AppContextManager.application, sandboxParams, null);
        }
    }

    /**
     * Does nothing with the context.
     */
    @Override
    public final void startAppToAppMonitor(Context context) {
    }

    public final void hookWebView() {
    }

    @Override
    public final Bundle appendDataFlowId(Bundle bundle, String dataFlow) {
        // Returns the given bundle unchanged, or a new empty one for null, so callers always get a
        // bundle; dataFlow is not added.
        if (bundle != null) {
            return bundle;
        }
        return new Bundle();
    }

    @Override
    public final String appendDataFlowId(String url, String dataFlow) {
        // Returns null for any url and dataFlow.
        return null;
    }

    @Override
    public final void appendDataFlowId(WebView webView, String dataFlow) {
    }

    @Override
    public final void appendDataFlowId(Intent intent, String dataFlow) {
    }

    @Override
    public final void appendDataFlowId(Intent intent, int i) {
    }

    @Override
    public final void appendDataFlowId(HashMap<String, String> hashMap, String dataFlow) {
    }

    /**
     * Schedules the settings update on a bolts background thread and returns false at once, so the
     * request is not intercepted and the update finishes later.
     */
    public final boolean shouldInterceptSettingsRequest(JsonObject url) {
        SandboxSettingsUpdate callback = new SandboxSettingsUpdate(url);
        Task.callInBackground(callback);
        return false;
    }

    /**
     * Returns false for every intent and code.
     */
    @Override
    public final boolean needInterceptBySandbox(Intent intent, int i) {
        return false;
    }

    @Override
    public final void bindBpeaLazyInit() {
        // The unlocked check skips the lock once binding is done; the second check under the lock
        // keeps concurrent callers from adding the instance twice.
        if (!BpeaInitState.initialized) {
            synchronized (BpeaInitState.lock) {
                if (!BpeaInitState.initialized) {
                    ServiceManager serviceManager = ServiceLocator.instance;
                    BpeaLazyInitImpl lazyInit = BpeaLazyInitImpl.instance;
                    // serviceMap maps an interface class to the set of its implementations.
                    Set services = (Set) serviceManager.serviceMap.get(IBPEALazyInit.class);
                    if (services == null) {
                        // A new set is a synchronized LinkedHashSet, so it keeps insertion order
                        // and tolerates concurrent adds.
                        services = new LinkedHashSet();
                        services = Collections.synchronizedSet(services);
                        services.add(lazyInit);
                        serviceManager.serviceMap.put(IBPEALazyInit.class, services);
                    } else {
                        services.add(lazyInit);
                    }
                    Set registered = (Set) serviceManager.serviceMap.get(IBPEALazyInit.class);
                    // The set ends up holding a ServiceWrapper around the instance instead of the
                    // raw instance.
                    if (!((Object) lazyInit instanceof ServiceWrapper)) {
                        registered.remove(lazyInit);
                        registered.add(new ServiceWrapper(lazyInit));
                    }
                    // Set last, inside the lock, so later callers skip the whole block.
                    BpeaInitState.initialized = true;
                }
            }
        }
    }

    @Override
    public final Interceptor dataFlowIDInterceptor(String dataFlowId) {
        // The dataFlowId argument is ignored; every call gets the same shared interceptor.
        return ISandboxService$dataFlowIDInterceptor$1.INSTANCE;
    }

    @Override
    public final Interceptor orbuSandboxTTNetInterceptor() {
        // Returns the shared TTNet interceptor instance.
        return OrbuSandboxTTNetInterceptor.INSTANCE;
    }
}
