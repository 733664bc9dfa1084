/*
 * Sets up the sandbox service at cold boot, when network monitoring is enabled or the locale is
 * consistent, and the sandbox switch is on. The first qualifying call registers SandboxServiceImpl
 * under ISandboxService in the service locator, wrapped in a ServiceWrapper. Every qualifying call
 * then applies the local-test debug config if that service exists, and activates the sandbox with
 * COLD_BOOT.
 */
package app.core;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;
import com.ss.android.ugc.aweme.minilite.sandbox.serviceimpl.SandboxServiceImpl;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SandboxInitializer {
    public static final void initSandbox() {
        if (AppContextManager.enableNetworkMonitor || RegionHelper.isLocaleConsistent()) {
            if (SandboxSwitch.isEnabled()) {
                // Double-checked: the outer test skips locking once registration is done, and the
                // inner test stops a second thread from registering again.
                if (!FlagHolder.flag) {
                    synchronized(FlagHolder.INSTANCE) {
                        if (!FlagHolder.flag) {
                            ServiceManager serviceManager = ServiceLocator.instance;
                            SandboxServiceImpl service = SandboxServiceImpl.INSTANCE;
                            serviceManager.getClass();
                            Set<Object> services = (Set) serviceManager.serviceMap.get(ISandboxService.class);
                            if (services == null) {
                                // On first use, a synchronized, insertion-ordered set is created
                                // for the interface.
                                services = Collections.synchronizedSet(new LinkedHashSet());
                                services.add(service);
                                serviceManager.serviceMap.put(ISandboxService.class, (Set) services);
                            } else {
                                services.add(service);
                            }

                            // Replace the raw registration with a wrapped one
                            Set<Object> registered = (Set) serviceManager.serviceMap.get(ISandboxService.class);
                            // The raw instance just added is swapped for a wrapper, so lookups
                            // through the set get the wrapper.
                            if (!((Object) service instanceof ServiceWrapper)) {
                                registered.remove(service);
                                registered.add(new ServiceWrapper(service));
                            }

                            // Set last, after the wrapper is in place.
                            FlagHolder.flag = true;
                        }
                    }
                }

                LocalTestService localTestService = ServiceLocator.instance.getInstance(LocalTestService.class, false);
                if (localTestService != null) {
                    localTestService.initSandboxDebugConfig();
                }

                ServiceRegistry.getService(ISandboxService.class, false).activeOrInActiveOrbu(SandboxParams.COLD_BOOT);
            }
        }
    }
}
