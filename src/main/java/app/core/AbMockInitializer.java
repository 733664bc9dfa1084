/*
 * Wires the A/B mock client into ConfigManager, AppServices, SettingsClientHolder and
 * AppStateHolder, then reports the outcome to the host service. The host service must be
 * registered and the application must be set. Otherwise init returns false before any shared state
 * changes. The service's before and after hooks bracket the setup. The lock state holder receives
 * ConfigManager's lock twice, once before setup and once after it. A debuggable build also stops
 * the mock client through the fallback slot. Any Throwable is handed to the service's error hook,
 * and init returns false.
 */
package app.core;

import X.ServiceRegistry;

import android.app.Application;

import com.ss.android.service.IAbTaskHostService;

import bolts.Task;

import java.util.HashMap;

import kotlin.ResultKt;

/**
 * Initializes the A/B mock config center through the host service.
 * Returns `false` when no host service or application is available, or when
 * initialization throws.
 */
public final class AbMockInitializer {

    // ---- Initialization guards ---------------------------------------------------------

    /** Set once the host service was found missing. */
    public static volatile boolean mockInitAttempted;

    public static boolean init() {
        IAbTaskHostService service = ServiceRegistry.getService(IAbTaskHostService.class, false);
        // The flag only goes from false to true, and only on a null lookup. The re-check under the
        // class lock keeps concurrent callers from racing, and the flag stays set afterward.
        if (service == null && !mockInitAttempted) {
            synchronized (AbMockInitializer.class) {
                if (!mockInitAttempted) {
                    mockInitAttempted = true;
                }
            }
        }
        if (service == null) {
            return false;
        }

        try {
            Application app = AppContextManager.application;
            // instanceof is false for null, so a missing application also returns false here.
            if (!(app instanceof Application)) {
                return false;
            }
            if (app == null) {
                return false;
            }

            // Install the lock state holder and hand it the current lock.
            ConfigManager center = ConfigManager.getInstance();
            DefaultLockStateHolder newState = new DefaultLockStateHolder();
            center.getClass();
            AppServices services = AppServices.INSTANCE;
            services.state = newState;
            UpdateLock prevLock = center.lock;
            // The holder is read back from AppServices rather than taken from newState, so the
            // lock goes to whatever holder AppServices has at this moment.
            LockStateHolder stateHolder = services.state;
            if (stateHolder != null) {
                stateHolder.setLock(prevLock);
            }

            service.beforeInitAbMock();

            AbMockClient mockClient = new AbMockClient(service);
            ConfigManager initCenter = ConfigManager.getInstance();
            initCenter.getClass();
            // Start mark in nanoseconds. The reported cost subtracts it from a second nanoTime
            // reading.
            long startMs = System.nanoTime();
            initCenter.application = app;
            initCenter.client = mockClient;
            SettingsClientHolder holder = SettingsClientHolder.INSTANCE;
            // The init report below reaches the client only through this wrapper.
            holder.client = new WrappedContentRequest(initCenter);

            AbSettings.getInstance().getClass();

            AppStateHolder appState = AppStateHolder.getInstance();
            // This read comes after the client assignment above, so it sees that client's mock.
            ConfigMock targetBehavior = ConfigManager.getInstance().client.getConfigMock();
            appState.service = mockClient;
            appState.configMock = targetBehavior;

            // Task scheduled with a 2000 ms argument; its result is ignored.
            Task.delay(2000L).continueWith(new NullResultHandler());

            if (ConfigManager.getInstance().isReady()) {
                ConfigManager.getInstance().client.getConfigMock();
            }

            // Report how long the initialization took, in nanoseconds.
            HashMap<String, String> analytics = new HashMap<String, String>();
            analytics.put("cost", String.valueOf(System.nanoTime() - startMs));
            try {
                SettingsClient clientHolder = holder.client;
                if (clientHolder != null) {
                    // The cast assumes the holder still holds the wrapper set above. Any Exception
                    // here, a ClassCastException included, is swallowed so reporting cannot fail
                    // init.
                    WrappedContentRequest wrapper = (WrappedContentRequest) clientHolder;
                    if (wrapper.wrapped.client != null) {
                        wrapper.wrapped.client.report("config_center_init", analytics);
                    }
                }
            } catch (Exception ignored) {
            }

            // The lock is read again after setup so the holder ends with the current lock.
            UpdateLock nextLock = initCenter.lock;
            LockStateHolder finalStateHolder = services.state;
            if (finalStateHolder != null) {
                finalStateHolder.setLock(nextLock);
            }
            if (AppContextManager.debuggable) {
                ConfigManager debugCenter = ConfigManager.getInstance();
                // The slot was just assigned a non-null client, so debuggable builds always stop
                // it.
                debugCenter.fallbackClient = mockClient;
                if (debugCenter.fallbackClient != null) {
                    debugCenter.fallbackClient.stop();
                }
            }
            service.afterInitAbMock();
            return true;
        } catch (Throwable err) {
            try {
                service.onAbMockInitThrowable(err);
            } catch (Throwable inner) {
                // If the error hook itself throws, the failure is only wrapped and discarded, and
                // false is still returned.
                ResultKt.createFailure(inner);
            }
            return false;
        }
    }
}
