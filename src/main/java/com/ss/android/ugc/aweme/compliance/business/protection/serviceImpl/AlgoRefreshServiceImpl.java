/*
 * Implements the algorithm-refresh service. It opens the refresh page through the router, reads
 * and saves refresh state in preferences, and sends a cancel request to the server. Most answers
 * depend on the number from AlgoRefreshVariant: any value above zero counts as being in the
 * experiment, and only values 1 and 3 let a stored status report a refresh in progress. The
 * Retrofit API is built lazily, so no client exists until the first cancel.
 */
package com.ss.android.ugc.aweme.compliance.business.protection.serviceImpl;

import X.AlgoRefreshData;
import X.AlgoRefreshPrefs;
import X.AlgoRefreshStopCallback;
import X.AlgoRefreshVariant;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ServiceRegistry;
import app.core.ApiBaseUrl;

import android.content.Context;

import bolts.Task;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.compliance.api.services.feedsafety.algorefresh.IAlgoRefreshService;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

public final class AlgoRefreshServiceImpl implements IAlgoRefreshService {
    /**
     * Built on the first getValue() call, which only cancelAlgoRefresh makes, so constructing the
     * service does no network setup.
     */
    public final Lazy apiLazy = LazyKt.lazy(() -> RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(AlgoRefreshApi.class));

    /**
     * Prefers a service already registered; otherwise creates one shared instance in
     * ServiceRegistry, re-checking the field under the class lock so concurrent first callers do
     * not each create one.
     */
    public static IAlgoRefreshService getInstance() {
        Object service = ServiceRegistry.getService(IAlgoRefreshService.class, false);
        if (service != null) {
            return (IAlgoRefreshService) service;
        }
        if (ServiceRegistry.algoRefreshService == null) {
            synchronized (IAlgoRefreshService.class) {
                if (ServiceRegistry.algoRefreshService == null) {
                    ServiceRegistry.algoRefreshService = new AlgoRefreshServiceImpl();
                }
            }
        }
        return ServiceRegistry.algoRefreshService;
    }

    @Override
    public final void openAlgoRefreshPage(Context context) {
        int variant = AlgoRefreshVariant.get();
        // The variant parameter is appended only for a positive variant: variant 2 adds
        // "&algo_refresh_variant=2", and variant 0 leaves the route unchanged.
        SmartRouter.buildRoute(context, "aweme://lynxview/?channel=fe_tns_content_safety_lynx&bundle=algo_main_page/template.js&hide_nav_bar=1&use_spark=1&use_forest=1&wait_gecko_update=1&dynamic=1&should_full_screen=1&enter_from=why_this_video" + (variant > 0 ? "&algo_refresh_variant=" + variant : "")).open();
    }

    @Override
    public final boolean getRefreshStatus() {
        // Reads false when nothing has been stored under the built key.
        return AlgoRefreshPrefs.keva.getBoolean(AlgoRefreshPrefs.buildKey("algo_refresh_status"), false);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isInExperiment() {
        return AlgoRefreshVariant.get() > 0;
    }

    @Override
    public final void cancelAlgoRefresh() {
        ((AlgoRefreshApi) this.apiLazy.getValue()).stopAlgoRefresh(1).continueWith(new AlgoRefreshStopCallback(this, 15), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void saveRefreshData(AlgoRefreshData algoRefreshCallback) {
        // Outside the experiment the data is dropped without being stored.
        if (AlgoRefreshVariant.get() > 0) {
            AlgoRefreshPrefs.save(algoRefreshCallback);
        }
    }

    @Override
    public final boolean isRefreshInProgress() {
        int variant = AlgoRefreshVariant.get();
        // Variant 2 returns false even when the stored status is true.
        return (variant == 1 || variant == 3) && getRefreshStatus();
    }

    @Override
    public final AlgoRefreshData getRefreshData() {
        return AlgoRefreshPrefs.load();
    }

    @Override
    public final boolean isThirdVariant() {
        return AlgoRefreshVariant.get() == 3;
    }
}
