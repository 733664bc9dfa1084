/*
 * Runs the app's network startup. It registers the sandbox service provider a single time, hands
 * TTNet its depend objects and first interceptors, fills a NetworkInitBuilder with the executor,
 * interceptors and suppliers, and passes the resulting NetworkInitParams to
 * NetworkInitializer.initialize. The main-looper handler built here reaches the initializer
 * through SandboxHolder, so follow-up work can be posted back to the main thread.
 */
package app.core;

import android.app.Application;
import android.os.Looper;

import X.CollectionHelper;
import X.ServiceRegistry;

import com.bytedance.ttnet.TTNetInit;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;
import com.ss.android.ugc.aweme.minilite.sandbox.serviceimpl.SandboxServiceImpl;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.TTNetInitInterceptor;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.TTNetTncInterceptor;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.UrlTransformInterceptorTTNet;
import com.ss.android.ugc.aweme.net.impl.InterceptorProviderImpl;

import handler.AsyncTraceHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class NetworkInitTask implements Runnable {
    public final AsyncTraceHandler handler;

    public NetworkInitTask() {
        // Bound to the main looper, so work posted to it runs on the main thread whichever thread
        // calls run.
        this.handler = new AsyncTraceHandler(Looper.getMainLooper());
    }

    @Override
    public final void run() {
        // Register the sandbox service provider once
        if (!SandboxInitState.initialized) {
            // Double-checked: the volatile flag is re-read under the lock, so concurrent runs
            // register the provider only once.
            synchronized (SandboxInitState.LOCK) {
                if (!SandboxInitState.initialized) {
                    ServiceManager locator = ServiceLocator.instance;
                    SandboxServiceImpl newService = SandboxServiceImpl.INSTANCE;
                    Set existing = locator.serviceMap.get(ISandboxService.class);
                    // With no set yet for ISandboxService, a synchronized LinkedHashSet is
                    // created, so registrations keep their insertion order and can be added from
                    // several threads.
                    if (existing == null) {
                        Set created = Collections.synchronizedSet(new LinkedHashSet<>());
                        created.add(newService);
                        locator.serviceMap.put(ISandboxService.class, created);
                    } else {
                        existing.add(newService);
                    }
                    // Replace the plain provider with a wrapped one
                    Set registered = locator.serviceMap.get(ISandboxService.class);
                    // Unless already a wrapper, the plain provider is replaced by a
                    // ServiceWrapper, which goes to the end of the set's order.
                    if (!((Object) newService instanceof ServiceWrapper)) {
                        registered.remove(newService);
                        registered.add(new ServiceWrapper<>(newService));
                    }
                    SandboxInitState.initialized = true;
                }
            }
        }

        // Initialize local test service debug config
        LocalTestService localTestService = ServiceLocator.instance.getInstance(LocalTestService.class, false);
        // The local test service is optional; a null result skips its debug setup.
        if (localTestService != null) {
            localTestService.initSandboxDebugConfig();
        }

        // Obtain sandbox service and bind lazy init
        ISandboxService sandboxService = ServiceRegistry.getService(ISandboxService.class, false);
        // There is no null check here, so a missing sandbox service makes this line throw and
        // stops the rest of startup.
        sandboxService.bindBpeaLazyInit();

        TtnetDependImpl dependency = TtnetDependImpl.instance;
        CronetDependImpl cronetDependency = CronetDependImpl.instance;
        // The depends are set on TTNetInit before any interceptor is added or initialization
        // starts.
        TTNetInit.setTTNetDepend(dependency);
        TTNetInit.setCronetDepend(cronetDependency);

        Interceptor sandboxInterceptor = sandboxService.orbuSandboxTTNetInterceptor();
        // This interceptor is added only when the sandbox service supplies one, and it goes ahead
        // of the init and tnc interceptors.
        if (sandboxInterceptor != null) {
            ApiClientFactory.addInterceptor(sandboxInterceptor);
        }

        // Add TTNet init + tnc interceptors
        ApiClientFactory.addInterceptor(new TTNetInitInterceptor());
        ApiClientFactory.addInterceptor(new TTNetTncInterceptor());

        // Build network init config
        Application app = AppContextManager.application;
        if (app == null) {
            // Startup cannot continue without the Application, so a null one fails at once.
            throw new NullPointerException();
        }
        NetworkInitBuilder builder = new NetworkInitBuilder(app);
        builder.tncDepend = dependency;
        builder.cronetDepend = new NetworkCallReporter();
        builder.executor = ExecutorFactory.create();

        // Enabled only when the app is not debuggable
        boolean releaseBuild = !AppContextManager.debuggable;
        ResourceCache.enabled.set(releaseBuild);

        // Register additional interceptors
        UrlTransformInterceptorTTNet urlInterceptor = new UrlTransformInterceptorTTNet();
        // The URL-transform interceptor goes first, followed by any from InterceptorProviderImpl
        // in their given order.
        ArrayList interceptorList = (ArrayList) builder.interceptors;
        interceptorList.add(urlInterceptor);
        List<Interceptor> providerList = InterceptorProviderImpl.getInstance().getInterceptors();
        if (!CollectionHelper.isEmpty(providerList)) {
            for (Object interceptor : providerList) {
                ((ArrayList) builder.interceptors).add(interceptor);
            }
        }

        // Set header, debug and int suppliers
        builder.headerSupplier = new CurrentRegionProvider();
        builder.debugSupplier = new DefaultFalseProvider2();
        builder.intSupplier = new DefaultMinusOneProvider2();

        // Create params and holder and initialize network
        NetworkInitParams params = new NetworkInitParams(builder);
        // Only the registration above is guarded; a repeat run redoes the interceptor and builder
        // steps, and NetworkInitializer.initialize then only stores the new params.
        NetworkInitializer.initialize(params, new SandboxHolder(this, sandboxService));
    }
}
