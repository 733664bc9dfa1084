/*
 * Acts as the process-wide popup service: callers register event listeners and fragment classes,
 * set defaults through a display handler, and ask for popups through showPopup. showPopup merges
 * tracking and scene parameters, picks the per-call or default fallback config and callbacks, and
 * enqueues the request's load with a LoadCallback that holds this manager and the context.
 * launchPopupActivity passes a non-empty result to UniversalPopupActivity2 through intent extras.
 * It stores the result callback and request under a fresh activity id, which the activity reads
 * back. Most configuration lives in static fields, so every instance shares it.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core;

import X.FallbackConfig;
import X.FragmentRegistry;
import X.LazyHolder;
import X.LazyHolders;
import X.LoadCallback;
import X.MapUtils;
import X.PopupCallback;
import X.PopupCallbacks;
import X.PopupDisplayHandler;
import X.PopupEventListener;
import X.PopupFragment;
import X.PopupItem;
import X.PopupLoader;
import X.PopupRequest;
import X.PopupResult;
import X.PopupScene;
import X.PopupServices;
import X.PopupTracker;
import X.ResultCallback;
import X.ServiceLocator;
import X.ServiceRegistry;
import X.Signal;
import X.TaskExecutors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.router.monitor.RouterPageMonitor;
import com.ss.android.ugc.aweme.pns.universalpopup.api.UniversalPopupService2;
import com.ss.android.ugc.aweme.pns.universalpopup.api.network.UniversalPopupApi2;
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupActivity2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class UniversalPopupManager2 implements UniversalPopupService2 {
    /**
     * Default fallback config, used by showPopup when the caller's callback gives none;
     * setDisplayHandler replaces it only with a non-null value.
     */
    public static FallbackConfig fallbackConfig;
    /**
     * Default result callback, paired with the per-call callback in showPopup; setDisplayHandler
     * replaces it only with a non-null value.
     */
    public static ResultCallback fallbackCallback;
    /**
     * Maps a name to a fragment class; filled by registerPopupFragment, where a repeated name
     * replaces the earlier class.
     */
    public static final FragmentRegistry routerRegistry = new FragmentRegistry();
    public static final LazyHolder<PopupLoader> loaders = LazyHolders.create(ServiceLocator.getInitializer(1127));
    public static Map<String, String> extraParams = MapUtils.empty();
    /**
     * Event listeners keyed by name, kept in insertion order; adding under an existing name
     * replaces the listener.
     */
    public static final Map<String, PopupEventListener> handlers = new LinkedHashMap();
    public static final LazyHolder<PopupTracker> tracker = LazyHolders.create(ServiceLocator.getInitializer(1128));
    /**
     * Source of activity ids; incrementAndGet makes the first id 1, so 0 never names a launched
     * activity. Ids are unique only per manager instance, while the maps they key are static.
     */
    public AtomicInteger activityIdCounter = new AtomicInteger(0);
    /**
     * Set to true by dismissAll; its observers are outside this class.
     */
    public static final Signal<Boolean> closeSignal = new Signal<>();
    /**
     * Observed by each UniversalPopupActivity2 from its onCreate.
     */
    public static final Signal<Boolean> resumeSignal = new Signal<>();
    public static Map<String, String> sceneParams = MapUtils.empty();
    public static Map<String, String> globalParams = MapUtils.empty();
    /**
     * Result callbacks keyed by the string form of an activity id, read back by
     * UniversalPopupActivity2.getCallback.
     */
    public static final Map<String, ResultCallback> callbacks = new LinkedHashMap();
    /**
     * Requests keyed by the same activity id as their callback, so both can be found from the
     * activity's id.
     */
    public static final Map<String, PopupRequest> loaderCallbacks = new LinkedHashMap();
    public final Map<String, PopupItem> pendingPopups = new LinkedHashMap();

    @Override // com.ss.android.ugc.aweme.pns.universalpopup.api.UniversalPopupService2
    public final void addEventListener(String str, PopupEventListener popupEventListener) {
        handlers.put(str, popupEventListener);
    }

    @Override // com.ss.android.ugc.aweme.pns.universalpopup.api.UniversalPopupService2
    public final void dismissAll() {
        // Only raises the signal; the actual closing is left to whatever observes closeSignal.
        closeSignal.setValue(true);
    }

    @Override // com.ss.android.ugc.aweme.pns.universalpopup.api.UniversalPopupService2
    public final void registerPopupFragment(Class<? extends PopupFragment> cls, String str) {
        routerRegistry.fragments.put(str, cls);
    }

    /**
     * Does nothing for an empty item list, so no id is used up. Otherwise the extras carry the
     * serialized result, the scene id and the activity id. For example, the first launch gets id 1
     * and stores its callback under "1".
     */
    public final void launchPopupActivity(int i, PopupResult popupResult, Context context, ResultCallback resultCallback, PopupRequest popupRequest) {
        if (!popupResult.items.isEmpty()) {
            int incrementAndGet = this.activityIdCounter.incrementAndGet();
            if (resultCallback != null) {
                // A null callback or request leaves no entry, so the activity later finds nothing
                // under its id.
                callbacks.put(String.valueOf(incrementAndGet), resultCallback);
            }
            if (popupRequest != null) {
                loaderCallbacks.put(String.valueOf(incrementAndGet), popupRequest);
            }
            Intent intent = new Intent(context, UniversalPopupActivity2.class);
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not
            // an activity; 0x10000 below is FLAG_ACTIVITY_NO_ANIMATION.
            intent.addFlags(268435456);
            intent.addFlags(65536);
            Bundle bundle = new Bundle();
            bundle.putSerializable("universal_popup_response", popupResult);
            bundle.putInt("universal_popup_scene", i);
            bundle.putInt("universal_popup_activity_id", incrementAndGet);
            intent.putExtras(bundle);
            // Reports the launch to the router monitor before the hooked start.
            RouterPageMonitor.INSTANCE.getDispatcher()
                    .dispatchActivityOpReached(context, intent, "Context_startActivity_1");
            HeliosApiHook hook = new HeliosApiHook();
            Object[] os = {intent};
            ExtraInfo info = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPqmcNHb0jukrhVR62OaE7NxWxhDuwxMTMbLzCLHEs/Akd9SUOtK2qMCAy4na00=");
            // The hook may intercept the launch; then the activity is not started.
            if (hook.preInvoke(11090, "android/content/Context", "startActivity", context, os, "void", info).intercept) {
                hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, os, info, false);
                return;
            }
            // postInvoke gets true here and false on the intercepted path, so the hook learns
            // whether the start really ran.
            context.startActivity(intent);
            hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, os, info, true);
        }
    }

    @Override // com.ss.android.ugc.aweme.pns.universalpopup.api.UniversalPopupService2
    public final void setDisplayHandler(PopupDisplayHandler popupDisplayHandler) {
        // Only non-null or non-empty values overwrite the shared defaults below, except
        // extraParams, which is always replaced with whatever the handler returns.
        UniversalPopupApi2 api = popupDisplayHandler.getApi();
        if (api != null) {
            PopupServices.getInstance().api = api;
        }
        extraParams = popupDisplayHandler.getExtraParams();
        ResultCallback resultCallback = popupDisplayHandler.getResultCallback();
        if (resultCallback != null) {
            fallbackCallback = resultCallback;
        }
        FallbackConfig fallbackConfig2 = popupDisplayHandler.getFallbackConfig();
        if (fallbackConfig2 != null) {
            fallbackConfig = fallbackConfig2;
        }
        Map<String, String> sceneParams2 = popupDisplayHandler.getSceneParams();
        // An empty map keeps the previous scene params, so a handler cannot clear them this way;
        // the same holds for global params.
        if (!sceneParams2.isEmpty()) {
            sceneParams = sceneParams2;
        }
        Map<String, String> globalParams2 = popupDisplayHandler.getGlobalParams();
        if (!globalParams2.isEmpty()) {
            globalParams = globalParams2;
        }
    }

    @Override // com.ss.android.ugc.aweme.pns.universalpopup.api.UniversalPopupService2
    public final void showPopup(PopupRequest popupRequest, Context context, PopupCallback popupCallback) {
        // Tracker request params become the common params merged with the caller's params, or with
        // an empty map when there is no callback or it returns none.
        PopupTracker popupTracker = PopupServices.getTracker();
        Map<String, String> params;
        if (popupCallback == null || (params = popupCallback.getParams()) == null) {
            params = MapUtils.empty();
        }
        popupTracker.requestParams = MapUtils.merge(popupTracker.commonParams, params);
        // The scene is always the customized-loader scene here, so the post-app-launch flag passed
        // below is just a comparison of those two scene ids.
        int i = PopupScene.SCENE_CUSTOMIZED_LOADER.id;
        ResultCallback resultCallback = fallbackCallback;
        PopupCallbacks popupCallbacks = null;
        ResultCallback resultCallback2 = popupCallback != null ? popupCallback.getResultCallback() : null;
        // A combined callback is built when either the default or the per-call callback is set;
        // with neither, LoadCallback receives null.
        if (!(resultCallback == null && resultCallback2 == null)) {
            popupCallbacks = new PopupCallbacks(resultCallback, resultCallback2);
        }
        // The caller's fallback config wins; the default applies only when there is no callback or
        // it returns null.
        FallbackConfig fallbackConfig2 = popupCallback != null ? popupCallback.getFallbackConfig() : null;
        if (fallbackConfig2 == null) {
            fallbackConfig2 = fallbackConfig;
        }
        Map<String, String> map = globalParams;
        Map<String, String> empty;
        if (popupCallback == null || (empty = popupCallback.getSceneParams()) == null) {
            empty = MapUtils.empty();
        }
        // Global params merged with the caller's scene params form the load parameters.
        Map<String, String> merge = MapUtils.merge(map, empty);
        // The load runs on the non-blocking executor, and LoadCallback receives what it needs to
        // act on the result: this manager, the scene, the context, the callbacks and the original
        // request.
        popupRequest.load(i, merge).enqueue(new LoadCallback(fallbackConfig2, i == PopupScene.SCENE_POST_APP_LAUNCH.id, this, i, context, popupCallbacks, popupRequest), TaskExecutors.nonBlocking, null);
    }

    /**
     * A service from the registry takes precedence; otherwise one shared manager is created lazily
     * with double-checked locking on the service interface class.
     */
    public static UniversalPopupService2 getInstance() {
        Object service = ServiceRegistry.getService(UniversalPopupService2.class, false);
        if (service != null) {
            return (UniversalPopupService2) service;
        }
        // No registered service: fall back to a lazily created shared instance.
        if (ServiceRegistry.universalPopupService == null) {
            synchronized (UniversalPopupService2.class) {
                if (ServiceRegistry.universalPopupService == null) {
                    ServiceRegistry.universalPopupService = new UniversalPopupManager2();
                }
            }
        }
        return (UniversalPopupManager2) ServiceRegistry.universalPopupService;
    }
}
