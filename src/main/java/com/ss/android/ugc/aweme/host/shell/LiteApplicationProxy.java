/*
 * Routes the Android application lifecycle for the lite build into a ProxyApplication, which is
 * created in attachBaseContext and kept in proxyApp for onCreate and onTrimMemory. Processes whose
 * name contains "sub_process" or "push" stop after multidex and split setup and never create the
 * proxy. In the "error_activity" process the proxy's attach and onCreate both run inside
 * attachBaseContext, so onCreate skips it there. Configuration changes can also push a light or
 * dark theme into cached search views.
 */
package com.ss.android.ugc.aweme.host.shell;

import X.ServiceRegistry;
import X.EventBus;
import X.EventParamsBuilder;
import X.ContextWrapperHelper;
import X.FeatureChecker;
import X.PushTraceLogger;
import X.ReuseViewChecker;
import X.CacheableKitView;
import X.PreloadableKitView;
import X.MultiDexHelper;
import X.LaunchStatus;
import X.FeatureToggle;
import X.TrimConfig;
import X.ReusePool;
import X.ReuseKeys;
import X.SearchPreloadHolder;
import X.PreloadThreshold;
import X.TrimExecutor;
import X.ProxyApplication;

import Y.TrimMemoryRunnable;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.ss.android.ugc.aweme.common.app.ISharedApplicationProxy;
import com.ss.android.ugc.aweme.spark.api.IHybridKitService;
import com.ss.android.ugc.aweme.launch.AppContextManagerIniter;
import com.ss.android.ugc.aweme.main.homepage.search.SearchPreloadData;
import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;
import com.tiktok.lite.go.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.AppContextManager;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class LiteApplicationProxy implements ISharedApplicationProxy {
    /**
     * The host application whose lifecycle is forwarded; getApplicationContext returns it
     * directly.
     */
    public final Application application;
    /**
     * Set only in attachBaseContext of a main or error_activity process; stays null in sub and
     * push processes.
     */
    public ProxyApplication proxyApp;

    public LiteApplicationProxy(final Application application) {
        this.application = application;
        // Runs before any other setup so AppContextManager holds the application by the time
        // attachBaseContext reads it; the trace begun here is ended at the start of
        // attachBaseContext.
        AppContextManagerIniter.INSTANCE.init(application);
        PushTraceLogger.begin("app_create_to_attach");
    }

    private boolean isDfMockProcess() {
        return false;
    }

    private boolean isSubProcess() {
        // The process name is read twice, once per substring; a name such as "app:push" or
        // "app:sub_process_x" counts as a sub process.
        return StringsKt.contains(FeatureChecker.processName(this.application), "sub_process", false) || this.isDfMockProcess() || StringsKt.contains(FeatureChecker.processName(this.application), "push", false);
    }

    private void tryFixMiniLite() {
        // When hosted by ShellApplication this returns at once, so the split and theme setup below
        // only applies to other Application hosts.
        if (this.application instanceof ShellApplication) {
            return;
        }
        SplitCompat.install(this.application);
        SplitCompat.installActivity(this.application);
        // The theme is reset to 0 before the real style is applied; both calls are kept in this
        // order.
        this.application.setTheme(0);
        this.application.setTheme(R.style.n5);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Marked first, so StartupProxyMarker.isLite is already true for anything read during the
        // rest of attach, including MiniLegoHostImpl.isLiteEnabled.
        StartupProxyMarker.markAsLite();
        ServiceRegistry.getService(LocalTestService.class, false).applyMockLanguage(base);
        PushTraceLogger.end("app_create_to_attach");
        PushTraceLogger.isColdBoot = FeatureChecker.isEnabled(this.application);
        PushTraceLogger.begin("app_boot");
        PushTraceLogger.begin("app_feed_total");
        PushTraceLogger.begin("multi_dex_install");
        ContextWrapper app = this.application;
        // Installs multidex only once per process; if getApplicationInfo throws, the install is
        // skipped rather than failing.
        if (!MultiDexHelper.installed) {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = app.getApplicationInfo();
                } catch (RuntimeException ignored) {
                    // No application info available: skip the install
                    applicationInfo = null;
                }
                if (applicationInfo != null) {
                    MultiDexHelper.install(app, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                }
            } catch (Exception e) {
                e.getMessage();
                // Any failure from the multidex install aborts startup with a RuntimeException.
                throw new RuntimeException("");
            }
        }
        tryFixMiniLite();
        PushTraceLogger.end("multi_dex_install");
        // Sub processes stop here, after dex and split setup, leaving proxyApp null.
        if (this.isSubProcess()) {
            return;
        }
        proxyApp = new ProxyApplication(this.application);
        proxyApp.beforeAttachBaseContext();
        // The error_activity process finishes the proxy's whole startup here, and onCreate below
        // returns early for it, so the proxy's onCreate runs exactly once.
        if (StringsKt.contains(FeatureChecker.processName(proxyApp.hostApplication), "error_activity", false)) {
            proxyApp.attachBaseContext(this.application);
            proxyApp.onCreate();
            return;
        }
        proxyApp.attachBaseContext(this.application);
    }


    @Override
    public void onCreate() {
        tryFixMiniLite();
        // Same sub process check as in attach, so proxyApp is never dereferenced while null on
        // this path.
        if (this.isSubProcess()) {
            return;
        }
        // The error_activity process already ran the proxy's onCreate during attach.
        if (StringsKt.contains(FeatureChecker.processName(this.application), "error_activity", false)) {
            return;
        }
        this.proxyApp.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Nothing happens unless the FeatureChecker check passes; the application configuration is
        // refreshed before the null check, so a null newConfig still updates it.
        if (!FeatureChecker.isEnabled(this.application)) {
            return;
        }

        ContextWrapperHelper.updateConfiguration(AppContextManager.application);
        if (newConfig == null) {
            return;
        }
        // Theme propagation needs either a non-negative preload threshold or search view reuse,
        // then launch status -1 and the "search_home" toggle.
        if (PreloadThreshold.INSTANCE.getValue() >= 0 || ((SearchPreloadData) SearchPreloadHolder.VALUE.getValue()).enableReuse) {
            if (LaunchStatus.getStatus() == -1 && FeatureToggle.isEnabled("search_home")) {
                // Only UI_MODE_NIGHT_NO maps to "light"; night yes and undefined both give "dark".
                final String theme = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO ? "light" : "dark";
                HashMap<String, String> props = new LinkedHashMap<>();
                props.put("appTheme", theme);
                props.put("theme", theme);
                ServiceRegistry.getService(IHybridKitService.class, false).updateSearchProps(props);

                // Cached search views are held by soft references, so cleared entries are skipped
                // and only live views get the incremental props.
                ReusePool pool = ReuseViewChecker.getCache().get(ReuseKeys.of("search"));
                if (pool != null) {
                    for (Map.Entry<String, SoftReference<PreloadableKitView>> viewEntry : pool.views.entrySet()) {
                        CacheableKitView view = viewEntry.getValue().get();
                        if (view != null) {
                            view.updateGlobalPropsByIncrement(props);
                        }
                    }
                }
                // After the service and cached views are updated, the theme change is also
                // broadcast as an "onThemeChanged" event.
                EventBus.post(EventParamsBuilder.build("onThemeChanged", MapsKt.mapOf(new Pair<>("theme", theme))));
            }
        }
    }

    @Override
    public Context getApplicationContext() {
        return this.application;
    }

    @Override
    public void onTrimMemory(int level) {
        if (!FeatureChecker.isEnabled(this.application)) {
            return;
        }
        ProxyApplication proxyApp = this.proxyApp;
        // When the proxy is ready and the trim config is on, trimming runs on TrimExecutor;
        // otherwise the static trimMemory runs synchronously with the readiness flag.
        if (proxyApp.isReady() && TrimConfig.INSTANCE.getValue()) {
            TrimExecutor.INSTANCE.execute(new TrimMemoryRunnable(level, proxyApp, 9));
        } else {
            ProxyApplication.trimMemory(level, proxyApp.isReady());
        }
    }
}
