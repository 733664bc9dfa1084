/*
 * Gathers three shared references: its own listener list and two aliases of ShortcutTracker's
 * objects, so either name reaches the same instances.
 */
package X;

import app.core.LazyFactory;
import app.core.LazyValue;
import app.core.FullAppInstallListener;
import app.core.ShortcutTracker;

import com.bytedance.keva.Keva;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download runtime's listeners, the pages that follow the install, and its Keva repo (the
 * last two are ShortcutTracker's).
 */
public final class DownloadRuntime {
    /**
     * Copy-on-write, so iterating never throws while another thread adds or removes listeners.
     */
    public static final List<DownloadCallback> listeners = new CopyOnWriteArrayList<>();
    /** The root pages that follow the full app's install (MainRootFragment while its view exists). */
    public static final List<FullAppInstallListener> observers = ShortcutTracker.listeners;
    public static final LazyValue<Keva> kevaHolder = ShortcutTracker.launchKeva;
}
