package com.ss.android.ugc.aweme.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.AbMockInitState;
import X.CpuModelCache;
import X.ServiceRegistry;

import app.core.ClientAbInitializer;
import app.core.ExperimentManager;

import com.bytedance.keva.KevaImpl;
import com.ss.android.service.IAbTaskHostService;
import com.talnenia.musically.go.mini.MiniApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (MiniApplication, no test application) runs the A/B inits through the registry's host service. */
@RunWith(RobolectricTestRunner.class)
public class AbTaskHostServiceImplTest {
    @Test
    public void theStartsAbInitsSucceedThroughTheHostService() {
        assertEquals(MiniApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertTrue(ServiceRegistry.getService(IAbTaskHostService.class, false) instanceof AbTaskHostServiceImpl);
        // the client A/B SDK was set up (a failing host leaves both false / sets initFailed)
        assertTrue(ExperimentManager.initialized);
        assertFalse(ClientAbInitializer.initFailed);
        // the mock config center's init reached the host's after hook
        assertTrue(AbMockInitState.initialized);
    }

    @Test
    public void theCpuModelIsCachedTrimmedAndThenReadBack() {
        AbTaskHostServiceImpl host = new AbTaskHostServiceImpl();
        CpuModelCache.repo = null;
        KevaImpl.getRepo("PosterSR", 0).storeString("cpu_model", "");
        String model = host.resolveCommonRequestCpuModel();
        assertFalse(model.isEmpty());
        assertEquals(model.trim(), model);
        assertEquals(model, KevaImpl.getRepo("PosterSR", 0).getString("cpu_model", null));

        KevaImpl.getRepo("PosterSR", 0).storeString("cpu_model", "sm8150");
        assertEquals("sm8150", host.resolveCommonRequestCpuModel());
    }
}
