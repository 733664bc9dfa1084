/*
 * Registers service implementations by class name before other startup code asks for them. run
 * records the FPS implementation name in FpsConfig and then calls registerServiceImpl for the FPS
 * and video-preload interfaces. registerServiceImpl adds the implementation reference into the
 * per-interface set held by ServiceLocator.instance, creating the set on first use. It replaces
 * the plain reference with a ServiceImplWrapper.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.TriggerTypes;
import X.StartUpType;
import X.TriggerType;
import X.TaskType;
import X.ServiceImplWrapper;
import X.ServiceImplRef;
import X.LegoTask;
import X.FpsConfig;

import android.content.Context;

import app.core.ServiceLocator;
import app.core.ServiceManager;

import com.ss.android.service.IFpsService;
import com.ss.android.service.IVideoPreloadService;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetForceDfInitTask implements LegoTask {
    public static final SetForceDfInitTask INSTANCE = new SetForceDfInitTask();

    /**
     * Adds implClassName as an implementation of serviceClass. The first registration for an
     * interface creates a synchronized LinkedHashSet, which keeps insertion order across
     * registrations. Any Throwable is swallowed, so a failure here never stops run; the remaining
     * registration still proceeds.
     */
    public static void registerServiceImpl(Class<?> serviceClass, String implClassName) {
        try {
            ServiceManager registry = ServiceLocator.instance;
            ServiceImplRef serviceImplRef = new ServiceImplRef<>(implClassName);
            Set registeredServiceImplSet = registry.serviceMap.get(serviceClass);
            if (registeredServiceImplSet == null) {
                registeredServiceImplSet = Collections.synchronizedSet(new LinkedHashSet<ServiceImplRef<?>>());
                registeredServiceImplSet.add(serviceImplRef);
                registry.serviceMap.put(serviceClass, registeredServiceImplSet);
            } else {
                registeredServiceImplSet.add(serviceImplRef);
            }
            // Re-reads the set from the map so the swap below acts on whichever set is now stored
            // for this interface.
            Set registered = registry.serviceMap.get(serviceClass);
            // The reference is removed and a wrapper around it added in its place, so the set ends
            // up holding the wrapper, not the bare ServiceImplRef.
            if (!((Object) serviceImplRef instanceof ServiceImplWrapper)) {
                registered.remove(serviceImplRef);
                registered.add(new ServiceImplWrapper<>(serviceImplRef));
            }
        } catch (Throwable throwable) {
            // registration failures are ignored
        }
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "SetForceDfInitTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        // Set before registration, so FpsConfig already names the implementation when the
        // IFpsService entry is added.
        FpsConfig.fpsServiceClassName = "com.ss.android.ugc.aweme.monitor.lancet.FpsServiceImpl";
        registerServiceImpl(IFpsService.class, "com.ss.android.ugc.aweme.monitor.lancet.FpsServiceImpl");
        registerServiceImpl(IVideoPreloadService.class, "com.ss.android.ugc.aweme.service.impl.VideoPreloadServiceImpl");
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        // Runs as a main-thread task, unlike the background tasks nearby.
        return TaskType.MAIN;
    }
}
