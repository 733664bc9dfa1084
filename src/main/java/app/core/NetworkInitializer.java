/*
 * Performs the one-time TTNet network startup and holds the shared state around it. initialize
 * always stores the latest params. Only its first call configures and starts TTNet, adds the
 * geo-blocking interceptor, sets ttnetInitialized under the lock and wakes waiters, then hands the
 * host suffixes to NetworkClient. init and createClient are separate entry points: one records the
 * application context, the other hands out the client held in clientHolder.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.ttnet.TTNetInit;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkInitializer {
    /**
     * The params from the most recent initialize call, overwritten even after startup is done.
     */
    public static NetworkInitParams sandboxService;
    public static volatile boolean initStarted;
    public static volatile boolean ttnetInitialized;
    /** TTNet's depend (TtnetDependImpl), set when it is handed to TTNetInit.setTTNetDepend. */
    public static volatile AppEnvironment configSource;
    public static final Object lock = new Object();
    /** The application context handed to init (OkHttp3PreConnectManager calls it before createClient). */
    public static volatile Context appContext;
    /** The shared OkHttp client of TTNet's OkHttp stack, built on the first createClient. */
    public static final ClientHolder clientHolder = new ClientHolder();

    public static void init(Context context) {
        appContext = context;
    }

    public static OkHttpClient createClient(boolean mayControlSdkDowngrade) {
        return clientHolder.getClient(mayControlSdkDowngrade);
    }

    public static void initialize(NetworkInitParams config, SandboxHolder holder) {
        sandboxService = config;

        // initStarted is set before any work, so a later call skips everything even if this one
        // fails partway.
        if (!initStarted) {
            initStarted = true;
            TTNetInit.useCustomizedCookieStoreName();
            long startTime = SystemClock.elapsedRealtime();
            TtnetConfig.mode = 2;
            TtnetConfig.dependency = new TtnetDependency(config);
            // A null process name counts as not miniapp, and the match is case-sensitive.
            String processName = ProcessNameUtils.getProcessName(config.application);
            boolean isMiniApp = false;
            if (processName != null) {
                isMiniApp = StringsKt.contains(processName, "miniapp", false);
            }
            // Attempt to set OkHttpClient builder hook; ignore failures
            try {
                Network$setOkHttpClientBuilderHook$1 hookL = Network$setOkHttpClientBuilderHook$1.L;
                ClientHolder.clientCustomizer = hookL;
            } catch (Throwable ignored) {
            }
            // The two calls differ only in their last argument, which is true for a miniapp
            // process.
            if (isMiniApp) {
                Application app = config.application;
                TtnetEventListener listener = new TtnetEventListener();
                TTNetInit.tryInitTTNet(app, app, listener, config.cronetDepend, null, true, true);
            } else {
                Application app = config.application;
                TtnetEventListener listener = new TtnetEventListener();
                TTNetInit.tryInitTTNet(app, app, listener, config.cronetDepend, null, true, false);
            }
            long endTime = SystemClock.elapsedRealtime();
            long elapsed = endTime - startTime;
            JSONObject json = new JSONObject();
            try {
                json.put("ttnet_init_time", elapsed);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            TtnetStatus.status = 1;
            if (TtnetStatus.isEnabled()) {
                boolean debugEnabled = AppContextManager.enableNetworkMonitor;
                // The cold-boot task is posted to NetworkInitTask's main-thread handler, so it
                // runs later rather than inside this call.
                if (debugEnabled || RegionDetector.isLocaleConsistent()) {
                    Handler handler = holder.initTask.handler;
                    ISandboxService service = holder.sandboxService;
                    SandboxColdBootTask task = new SandboxColdBootTask(service);
                    handler.post(task);
                }
            }

            // Add geo-blocking interceptor
            GeoBlockingInterceptor instance = GeoBlockingInterceptor.INSTANCE;
            // The geo-blocking interceptor is added only after TTNet has started.
            ApiClientFactory.addInterceptor(instance);

            Object syncLock = lock;
            // notifyAll needs the lock's monitor; setting the flag in the same block means a
            // waiter that checks ttnetInitialized under the lock cannot miss the wake-up.
            synchronized (syncLock) {
                ttnetInitialized = true;
                syncLock.notifyAll();
            }

            NetworkClient client = NetworkClient.getInstance(AppContextManager.application);
            List hostList = Arrays.asList(HostConstants.hostSuffixes);
            // Arrays.asList is a fixed-size view over the constant array, so a copy is passed and
            // HostConstants.hostSuffixes is not written through.
            ArrayList hostArrayList = new ArrayList(hostList);
            client.setInterceptors(hostArrayList);

            // Only processes other than the main one get the retry reporter and the default
            // service holder set.
            if (!ProcessUtils.isMainProcess(AppContextManager.application)) {
                RetryGate.eventReporter = config.cronetDepend;
                ServiceHolder.instance = DefaultServiceImpl.instance;
            }
        }
    }
}
