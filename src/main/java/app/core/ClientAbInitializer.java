package app.core;

import X.ServiceRegistry;

import android.app.Application;

import com.ss.android.service.IAbTaskHostService;

import java.util.concurrent.Future;

import bolts.Task;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Initializes the client-side AB SDK through the host service and queues a
 * background preload of its cached data.
 */
public final class ClientAbInitializer {

    /** Set once the host service was found missing. */
    public static volatile boolean initFailed;

    // ---- API ------------------------------------------------------------------------

    /**
     * @param application host process application
     * @param service host AB service
     */
    public final void initClientAbSdk(Application application, IAbTaskHostService service) {
        // Queue the background preload; its result is not awaited.
        Task.callInBackground(new ClientAbPreloadTask<>(this, application, service));

        // The preload is already queued, so it can run alongside everything below, even if
        // initialization later throws.
        service.beforeInitClientAbSdk();

        ExperimentManager.noApt = true;

        // The host must supply a non-blank host.
        String host = service.resolveClientAbHost();
        if (!!StringsKt.isBlank(host)) {
            // Caught in init(), which reports it through onClientAbSdkInitThrowable and returns
            // false.
            throw new IllegalArgumentException("");
        }
        String hostBase = ApiBaseUrl.BASE_URL;

        ExperimentRuntime runtime = ExperimentRuntime.instance;
        KeyOrderSource keyOrderSource = new KeyOrderSource(application);
        runtime.getClass();
        // Static state replaced on every call, even when initialization already happened.
        ExperimentRuntime.keyOrder = keyOrderSource;
        SettingsValueReader client = new SettingsValueReader();

        ExperimentJsonParser provider = service.createClientAbSerializationService();
        AbVidsUpdater vidsUpdater = new AbVidsUpdater(application);
        AbDataFetcher fetcher = new AbDataFetcher(this, service, hostBase);

        boolean ensureSync = service.shouldEnableClientAbInitOptimization();

        ExperimentRuntime.app = application;
        ExperimentManager.initStarted = ensureSync;

        // Checked again under the lock, so only one caller builds and starts the init task.
        if (!ExperimentManager.initialized) {
            Object lock = ExperimentManager.lock;
            synchronized (lock) {
                if (!ExperimentManager.initialized) {
                    ExperimentInitTask initTask = new ExperimentInitTask(
                        application,
                        host,
                        provider,
                        vidsUpdater,
                        fetcher,
                        client);
                    // Run inline when optimization is enabled, otherwise on the executor.
                    if (ensureSync) {
                        // If the inline run throws, both flags stay false and a later call builds
                        // the task again.
                        initTask.run();
                        // A null future means the inline run has already finished.
                        ExperimentManager.initFuture = null;
                    } else {
                        Future<?> future = ExperimentExecutors.executor.submit(initTask);
                        ExperimentManager.initFuture = future;
                    }
                    // In the executor branch both flags become true before the submitted task has
                    // run; initFuture tells whether it finished.
                    ExperimentManager.initialized = true;
                    ExperimentManager.isinitializeing = true;
                }
                // Waiters are woken even when another thread had already initialized.
                lock.notifyAll();
            }
        } else {
            // Already initialized: only replace the provider.
            ExperimentManager.provider = client;
        }
        // Runs in either branch, but only when nothing above threw.
        service.afterInitClientAbSdk();
    }

    /**
     * @return `true` on success, `false` when no application or host service is
     *         available or initialization throws
     */
    public final boolean init() {
        Application application = AppContextManager.application;
        // instanceof is false for null, so this also rejects a missing application.
        if (!(application instanceof Application)) {
            return false;
        }
        if (application == null) {
            return false;
        }
        IAbTaskHostService service = ServiceRegistry.getService(IAbTaskHostService.class, false);
        if (service == null) {
            // Setting the flag does not prevent a later call from trying again.
            if (!initFailed) {
                synchronized (ClientAbInitializer.class) {
                    if (!initFailed) {
                        initFailed = true;
                    }
                }
            }
            return false;
        }
        try {
            initClientAbSdk(application, service);
            return true;
        } catch (Throwable err) {
            try {
                service.onClientAbSdkInitThrowable(err);
            } catch (Throwable inner) {
                // An error from the error handler is dropped, so init never throws.
                ResultKt.createFailure(inner);
            }
            return false;
        }
    }
}
