/*
 * Either switches from this app to the full app or starts the full app's install. track picks the
 * path from the enabled flag and the dispatch service, and onEnabled notifies the install
 * listeners before running the callbacks. Both static lists are copy-on-write, so entries can be
 * added or removed while onEnabled iterates; each loop sees the list as it was when that loop
 * started.
 */
package app.core;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.minilite.IActivityDispatchService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import X.ServiceRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The mini app's hand-off to the full app: the pages that follow the full app's install
 * (listeners; onRelease once it is installed), the callbacks run when it is enabled, the launch
 * Keva repo, and track, which opens the full app from a page or asks for its install first.
 */
public final class ShortcutTracker {
    public static final LazyValue<Keva> launchKeva = LazyFactory.lazy(() -> Keva.getRepo("mini_lite_launch"));
    public static final List<FullAppInstallListener> listeners = new CopyOnWriteArrayList<>();
    public static final List<Runnable> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Kotlin lazy looks the service up once, on the first getValue. A null result sends every
     * later track call down the install path.
     */
    public static final Lazy<IActivityDispatchService> dispatchService =
            LazyKt.lazy(() -> ServiceRegistry.getService(IActivityDispatchService.class, false));
    /**
     * Volatile, so a value set on one thread is seen by track on another.
     */
    public static volatile boolean enabled;

    private ShortcutTracker() {
    }

    /** The full app is installed: the following pages hear onRelease, then the callbacks run. */
    public static void onEnabled() {
        // All listeners hear onRelease before any callback runs. An exception from one of them
        // stops everything after it.
        for (FullAppInstallListener listener : listeners) {
            listener.onRelease();
        }
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /**
     * Opens the full app from the activity (with the given intent, if any) once it is enabled;
     * until then asks for its install, entered from enterFrom.
     */
    public static void track(FragmentActivity activity, String enterFrom, String enterMethod, String target, Intent intent) {
        IActivityDispatchService service = dispatchService.getValue();
        // Both conditions must hold. With the flag set but no service, the call still falls
        // through to the install request.
        if (enabled && service != null) {
            service.switchToFullApp(activity, intent);
            return;
        }
        // The install request carries enterFrom in a fresh TaskRetryInfo. The intent is used only
        // on the switch path.
        TaskRetryInfo retryInfo = new TaskRetryInfo();
        retryInfo.enterFrom = enterFrom;
        FullAppModule.get().install(activity, retryInfo);
    }
}
