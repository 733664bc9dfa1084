/*
 * Sets up shared static state and queues startup tasks for the process. attachBaseContext runs
 * first: it fills AppContext, dispatches the init tasks in a fixed order, and hands the base
 * context to the launcher's delegate. onCreate then runs the launcher, records trace extras and
 * dispatches a startup check. LaunchTracer sections span these methods; for example,
 * "attach_to_create" begins at the end of attachBaseContext and ends at the start of onCreate.
 * Configuration and trim-memory callbacks forward to the same delegate after the framework's own
 * handling.
 */
package com.talnenia.musically.go.mini;

import app.core.AppContext;
import app.core.AppHolder;
import app.core.AppLauncher;
import app.core.AppLauncherHolder;
import app.core.ExecutorHolder;
import app.core.LaunchTracer;
import X.ServiceRegistry;
import app.core.TaskDispatcher;
import app.core.TraceReportRunnable;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bytedance.minilite.dexcmp.ZoinDexDecompressTask$createTask$1;
import com.bytedance.minilite.dexcmp.ZoinSoDecompressTask;
import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;
import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;
import com.talnenia.musically.go.task.AppStartupCheckTask;
import com.talnenia.musically.go.task.DispatchMainActivityTask;
import com.talnenia.musically.go.whitelist.AppDispatchInitTask;
import com.talnenia.musically.go.whitelist.BaseInitTask;
import com.talnenia.musically.go.whitelist.CommonPreloadTask;
import com.talnenia.musically.go.whitelist.TryDisableClassVerify;

import java.util.Locale;

public final class MiniApplication extends Application {

    public final AppLauncher appLauncher = AppLauncherHolder.launcher;

    @Override
    public final Context getApplicationContext() {
        Context applicationContext = super.getApplicationContext();

        // Falls back to this application whenever the framework returns null.
        return applicationContext == null ? this : applicationContext;
    }

    @Override
    public final void onCreate() {
        LaunchTracer.end("attach_to_create");
        LaunchTracer.begin("on_create");
        super.onCreate();
        appLauncher.onCreate();
        LaunchTracer.end("on_create");

        // "0" when StartupProxyMarker.isLite is set, otherwise "1". It is stored only while
        // tracing is enabled.
        String miniStatus = StartupProxyMarker.isLite ? "0" : "1";

        if (LaunchTracer.enabled) {
            LaunchTracer.extras.put("is_mini_status", miniStatus);
        }

        if (LaunchTracer.enabled) {
            ExecutorHolder.executor.execute(new TraceReportRunnable());
        }

        TaskDispatcher.dispatch(AppStartupCheckTask.instance);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        Context appContext = context;

        // Prefers the given context's application context, and keeps the given context when that
        // is null.
        if (appContext != null) {
            Context applicationContext = appContext.getApplicationContext();

            if (applicationContext != null) {
                appContext = applicationContext;
            }
        }

        AppContext.context = appContext;

        Context storedContext = AppContext.context;
        // Read back from AppContext.context so that applicationInfo always matches the stored
        // context. A null context leaves applicationInfo null.
        AppContext.applicationInfo = (storedContext == null) ? null : storedContext.getApplicationInfo();

        AppContext.packageName = "470851";

        AppContext.processName = "googleplay";

        AppContext.initialized = false;

        if (AppContext.isDebuggable()) {
            AppContext.createMarkerFile();
        }

        LaunchTracer.end("component_factory_key");
        LaunchTracer.begin("before_attach_base_context");

        // Tasks are queued in this order. AppHolder.application is assigned only after
        // BaseInitTask has been dispatched.
        TaskDispatcher.dispatch(new BaseInitTask(this));

        // Parses the numeric string to the int 470851. The same parse feeds TryDisableClassVerify
        // below.
        int versionCode = Integer.parseInt("470851");

        AppHolder.application = this;

        TaskDispatcher.dispatch(new ZoinDexDecompressTask$createTask$1(versionCode));

        TaskDispatcher.dispatch(ZoinSoDecompressTask.INSTANCE);

        TaskDispatcher.dispatch(new CommonPreloadTask(this));

        TaskDispatcher.dispatch(new TryDisableClassVerify(this, Integer.parseInt("470851")));

        TaskDispatcher.dispatch(new AppDispatchInitTask(this,
                appLauncher
        ));

        LaunchTracer.end("before_attach_base_context");
        LaunchTracer.begin("attach_base_context");

        String channel = "googleplay";

        Locale rootLocale = Locale.ROOT;

        String localTestChannel = "local_test";

        // Lowercasing with Locale.ROOT keeps the comparison independent of the device locale. With
        // the fixed "googleplay" channel the test is false, so the local-test service is not
        // touched.
        String lowerCase = channel.toLowerCase(rootLocale);

        if (TextUtils.equals(lowerCase, localTestChannel)) {
            LocalTestService service = ServiceRegistry.getService(LocalTestService.class, false);

            service.instantCompileInit(this);

            service.rheaTraceInit(context);
        }

        AppLauncher launcher = appLauncher;
        // The launcher receives the base context before its delegate's attachBaseContext runs.
        launcher.baseContext = context;
        launcher.delegate.attachBaseContext(context);
        LaunchTracer.end("attach_base_context");
        LaunchTracer.begin("attach_to_create");

        // Dispatched last, after the "attach_to_create" trace section has opened.
        TaskDispatcher.dispatch(DispatchMainActivityTask.instance);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        appLauncher.delegate.onConfigurationChanged(configuration);
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        appLauncher.delegate.onTrimMemory(level);
    }
}
