/*
 * Builds and caches one OkHttpClient per holder: the first getClient call creates it under the
 * RetryGate class lock, and later calls return the same instance. The first build sets 15-second
 * timeouts, the shared connection pool, a DNS hook and a chain of interceptors, then lets the
 * optional customizer adjust the builder before build. After building, it initializes QUIC
 * support, dispatches preconnects and queues a network config task, timing each phase in
 * TimingTracker. The static protocolMode chooses the protocol list, and setProtocols consumes it
 * once.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3CookieInterceptor;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3DnsParserInterceptor;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3PureControlInterceptor;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3SecurityFactorInterceptor;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3TTPSandBoxInterceptor;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.OkHttp3RequestTagManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Protocol;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public final class ClientHolder {
    public static ClientCustomizer clientCustomizer;
    /**
     * Values 1 to 3 select a protocol list in setProtocols; 0 keeps OkHttp's default list, and
     * setProtocols sets it to 4 so later builds skip the override.
     */
    public static int protocolMode = 0;
    public OkHttpClient client;
    /**
     * Copies the library load, engine creation and engine start durations from NetSettings'
     * timings into result under load_so, create_eng and start_eng; does nothing when no timings
     * are recorded.
     */
    public static void reportLoadStats(final JSONObject result) {
        final EngineTimings timings = NetSettings.getInstance().getEngineTimings();
        if (timings == null) {
            return;
        }
        TimingTracker.putDuration(result, "load_so", timings.loadSoStart, timings.loadSoEnd, false);
        TimingTracker.putDuration(result, "create_eng", timings.createEngineStart, timings.createEngineEnd, false);
        TimingTracker.putDuration(result, "start_eng", timings.startEngineStart, timings.startEngineEnd, false);
    }

    /**
     * Mode 1 yields HTTP_2 then HTTP_1_1, mode 2 yields SPDY_3 then HTTP_1_1, mode 3 yields only
     * HTTP_1_1, and any other mode yields HTTP_2, SPDY_3, HTTP_1_1.
     */
    public static void setProtocols(final OkHttpClient.Builder builder) {
        final List<Protocol> protocolList = new ArrayList<Protocol>();
        switch(protocolMode){
            case 3:
                break;
            case 2:
                protocolList.add(Protocol.SPDY_3);
                break;
            case 1:
                protocolList.add(Protocol.HTTP_2);
                break;
            default:
                protocolList.add(Protocol.HTTP_2);
                protocolList.add(Protocol.SPDY_3);
        }

        // the configured protocols are applied only once
        protocolMode = 4;
        // HTTP_1_1 is appended in every mode because OkHttp's builder rejects a protocol list that
        // lacks it.
        protocolList.add(Protocol.HTTP_1_1);
        builder.protocols(Collections.unmodifiableList(protocolList));
    }

    /**
     * Loads the QUIC server config and initializes NetSettings with the built client, timing these
     * steps as qc_scfg and qc_manager; any Throwable is dropped so client creation still returns.
     */
    public static synchronized void initQuic(final OkHttpClient client) {
        try {
            final AppEnvironment configSource = NetworkInitializer.configSource;
            final NamedStopwatch timer = TimingTracker.getInstance().downloadTimer;
            timer.start("qc_scfg");
            QuicServerConfig.load();
            TimingTracker.getInstance().downloadTimer.stop();
            TimingTracker.getInstance().downloadTimer.start("qc_manager");
            NetSettings.getInstance().init(configSource.getContext(), client, new QuicRequestLogger());
            TimingTracker.getInstance().downloadTimer.stop();
            TimingTracker.getInstance().config = new UnusedPlaceholder();
        }
        catch (final Throwable t) {}
    }

    /**
     * When mayControlSdkDowngrade is true, RetryGate.finish and cookie manager setup run before
     * the lock is taken.
     */
    public final OkHttpClient getClient(final boolean mayControlSdkDowngrade) {
        if (mayControlSdkDowngrade) {
            RetryGate.finish(null);
            CookieInitializer.getCookieManager();
        }
        // Locking on RetryGate.class means concurrent first calls build only one client; every
        // later call returns the cached one.
        synchronized (RetryGate.class) {
            if (this.client != null) {
                if (protocolMode > 0 && protocolMode < 4) {
                    final OkHttpClient.Builder clientBuilder = this.client.newBuilder();
                    setProtocols(clientBuilder);
                    clientBuilder.build();
                }
                return this.client;
            }
            // dnsEndMs and connectMs bracket the whole first build, while responseTimer times the
            // raw_client, quic_client and preconnect phases separately.
            TimingTracker.getInstance().dnsEndMs = System.currentTimeMillis();
            TimingTracker.getInstance().responseTimer.start("raw_client");
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            if (protocolMode > 0 && protocolMode < 4) {
                setProtocols(clientBuilder);
            }
            clientBuilder.connectionPool(ConnectionPoolManager.getInstance().getDefaultPool());

            // 15000 ms, so connect, read and write each time out after 15 seconds.
            final long timeoutMs = 15000L;
            clientBuilder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS).readTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout
                    (timeoutMs, TimeUnit.MILLISECONDS);
            clientBuilder.addNetworkInterceptor(new ClientNetworkInterceptor());
            OkHttpForkBuilder.ttnetDns(clientBuilder, OkHttp3DnsParserInterceptor.LBL());
            // OkHttp's built-in cookie jar is disabled, so OkHttp itself neither stores nor sends
            // cookies for this client.
            clientBuilder.cookieJar(CookieJar.NO_COOKIES);
            clientBuilder.addNetworkInterceptor(new OkHttp3CookieInterceptor());
            clientBuilder.addNetworkInterceptor(new OkHttp3SecurityFactorInterceptor());
            clientBuilder.addInterceptor(new OkHttp3TTPSandBoxInterceptor());
            clientBuilder.addNetworkInterceptor(new OkHttp3PureControlInterceptor());
            clientBuilder.addNetworkInterceptor(OkHttp3RequestTagManager.getInstance());
            OkHttpForkBuilder.delayTaskDispatcher(clientBuilder, new DelayedTaskDispatcher());
            ClientConfigurator.getInstance().configure(clientBuilder);
            clientBuilder.followRedirects(true);

            // The customizer runs after every default is set, so any builder setting it changes
            // overrides the values above.
            if(clientCustomizer != null){
                clientCustomizer.customize(clientBuilder);
            }

            // Assigned before the follow-up steps; initQuic receives this same instance.
            this.client = clientBuilder.build();
            TimingTracker.getInstance().responseTimer.stop();
            TimingTracker.getInstance().responseTimer.start("quic_client");
            initQuic(this.client);
            TimingTracker.getInstance().responseTimer.stop();
            TimingTracker.getInstance().responseTimer.start("preconnect");
            new FlushScheduler(PreConnectManager.getInstance()).dispatch();
            TimingTracker.getInstance().responseTimer.stop();
            final AppEnvironment configSource = NetworkInitializer.configSource;
            // The config task is queued only when NetworkInitializer has a config source, and it
            // runs on the NETWORK executor rather than in this call.
            if (configSource != null) {
                TaskExecutor.getExecutor(TaskType.NETWORK).submit(new NetworkConfigTask(configSource));
            }
            TimingTracker.getInstance().connectMs = System.currentTimeMillis();
        }
        return this.client;
    }
}
