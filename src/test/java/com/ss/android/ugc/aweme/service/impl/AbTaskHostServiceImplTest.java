/*
 * Runs under the app's own application and checks that the start's A/B inits went through the host
 * service taken from ServiceRegistry. It then checks that the host finds a CPU model when none is
 * stored, writes it trimmed into the PosterSR repo, and later returns a stored value as it is.
 */
package com.ss.android.ugc.aweme.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.AbMockInitState;
import X.CpuModelCache;
import X.ServiceRegistry;

import com.bytedance.keva.KevaImpl;
import com.ss.android.service.IAbTaskHostService;
import com.talnenia.musically.go.mini.MiniApplication;
import com.talnenia.musically.go.mini.MiniApplicationProxy;
import com.talnenia.musically.go.mini.MiniApplicationProxyImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (MiniApplication, no test application) runs the A/B inits through the registry's host service. */
@RunWith(RobolectricTestRunner.class)
public class AbTaskHostServiceImplTest {
    @Test
    public void theStartsAbInitsSucceedThroughTheHostService() {
        MiniApplication app = (MiniApplication) RuntimeEnvironment.getApplication();
        assertTrue(ServiceRegistry.getService(IAbTaskHostService.class, false) instanceof AbTaskHostServiceImpl);
        // The proxy is reached through the app launcher's delegate so its init flags can be read.
        MiniApplicationProxyImpl proxy = (MiniApplicationProxyImpl) ((MiniApplicationProxy) app.appLauncher.delegate).proxy;
        // the client A/B init answered true (a missing or failing host answers false)
        assertTrue(proxy.hasInitializedClientAbSdk);
        assertTrue(proxy.hasInitializedAbMock);
        // the mock config center's init reached the host's after hook
        assertTrue(AbMockInitState.initialized);
    }

    @Test
    public void theCpuModelIsCachedTrimmedAndThenReadBack() {
        AbTaskHostServiceImpl host = new AbTaskHostServiceImpl();
        // Clearing the cached repo makes the next call open the repo again, so it sees the value
        // stored next.
        CpuModelCache.repo = null;
        // An empty stored value counts as absent, so the host resolves a model and stores it.
        KevaImpl.getRepo("PosterSR", 0).storeString("cpu_model", "");
        String model = host.resolveCommonRequestCpuModel();
        assertFalse(model.isEmpty());
        assertEquals(model.trim(), model);
        // The resolved model is written back under cpu_model.
        assertEquals(model, KevaImpl.getRepo("PosterSR", 0).getString("cpu_model", null));

        // A non-empty stored value is returned as it is, without resolving again.
        KevaImpl.getRepo("PosterSR", 0).storeString("cpu_model", "sm8150");
        assertEquals("sm8150", host.resolveCommonRequestCpuModel());
    }
}
