/*
 * Install manager kept per business key in a static concurrent map. App info comes from either an
 * AccountCallback or an InstallAppInfoProvider, and the callback wins for app id, context and
 * settings. Work that depends on the context goes through the controller returned by
 * lifecycleRegistrar.get for the resolved context, which is used to check readiness and to send
 * events. The listener list registered here is handed to each tracker the registrar builds, so
 * callbacks added later are seen by those trackers.
 */
package app.core;

import android.content.Context;

import com.bytedance.bdinstall.BDInstallProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InstallManager implements InstallHost {
    /**
     * Lookup table for getInstance; ConcurrentHashMap rejects null keys, so getInstance(null)
     * throws NullPointerException.
     */
    public static final Map<String, InstallManager> instances = new ConcurrentHashMap<>();

    public final ConfigLoadGate sessionState = new ConfigLoadGate();
    public volatile AccountCallback appInfoState;
    public volatile InstallAppInfoProvider appInfoProvider;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);

    public final LifecycleRegistrar lifecycleRegistrar;
    public final StorageHolder storageHolder;
    public final EventDispatcher eventDispatcher;
    public final StatsCollector statsCollector;
    public final ListenerList listeners;

    public static InstallManager getInstance(String biz) {
        return instances.get(biz);
    }

    public InstallManager() {
        this.lifecycleRegistrar = new LifecycleRegistrar(this);
        this.storageHolder = new StorageHolder();
        this.eventDispatcher = new EventDispatcher(this);
        this.statsCollector = new StatsCollector();
        this.listeners = new ListenerList();
    }

    /**
     * Returns false until initialized is true, setting started as a side effect; after that it
     * needs a resolvable context and asks that context's controller whether it is ready.
     */
    public boolean isEnabled() {
        if (!this.initialized.get()) {
            this.started.set(true);
            return false;
        } else {
            Context ctx = getContext();
            if (ctx == null) {
                return false;
            } else {
                PushController controller = (PushController) this.lifecycleRegistrar.get(ctx);
                return controller.isReady();
            }
        }
    }

    public void addListener(boolean blocking, InstallListener callback) {
        ListenerAdapter adapter = new ListenerAdapter(callback);
        listeners.add(blocking, adapter);
    }

    /**
     * True for the registry's main instance, or for any instance whose appInfoState is set.
     */
    public boolean isMainInstance() {
        return this == AppRegistry.mainInstance || this.appInfoState != null;
    }

    public Integer getAppId() {
        // Prefers appInfoState.appId, then the provider's getAid(), and otherwise returns null.
        return this.appInfoState != null ? this.appInfoState.appId : (this.appInfoProvider != null ? this.appInfoProvider.getAid() : null);
    }

    public Context getContext() {
        // Three-step fallback: the callback's context if non-null, then the provider's context if
        // non-null, then BDInstallProvider.LIILZZLLZL.
        return this.appInfoState != null && this.appInfoState.context != null ? this.appInfoState.context : (this.appInfoProvider != null && this.appInfoProvider.getContext() != null ? this.appInfoProvider.getContext() : BDInstallProvider.LIILZZLLZL);
    }

    public ConfigData getSettings() {
        // With a callback context, the settings come from that controller's listener; otherwise
        // they come from storageHolder for the resolved context, or null when no context resolves.
        if (this.appInfoState != null && this.appInfoState.context != null) {
            PushController controller = (PushController) this.lifecycleRegistrar.get(this.appInfoState.context);
            return controller.getListener();
        }
        Context ctx = getContext();
        if (ctx == null) {
            return null;
        } else {
            return (ConfigData) this.storageHolder.get(ctx);
        }
    }

    public void sendEvent(Context ctx, PrefsProvider account, long extra, ResultListener callback) {
        // The event is dropped silently, with no callback, when no context resolves.
        Context resolvedCtx = getContext();
        if (resolvedCtx == null) {
            return;
        }
        PushController controller = (PushController) this.lifecycleRegistrar.get(resolvedCtx);
        controller.sendEventWithDuration(account, extra, callback);
    }
}
