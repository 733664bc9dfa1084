/*
 * Holds the app-wide badge state: a context, a lazily opened preferences store, and an in-memory
 * badge counter seeded from the stored "badge_count" (0 if absent). BadgeNotifier creates the
 * single instance under LOCK.
 */
package app.core;

import kotlin.Lazy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicInteger;

public final class BadgeManager {
    /**
     * volatile, so the double-checked creation in BadgeNotifier publishes a fully constructed
     * instance to other threads.
     */
    public static volatile BadgeManager instance;
    public final Context context;
    public final AtomicInteger badgeCount;
    public final Lazy prefs;
    public static final BadgeLock LOCK = new BadgeLock();

    public BadgeManager(Context context) {
        this.context = context;
        this.prefs = kotlin.LazyKt.lazy(new NotificationPushKevaSupplier(this));
        this.badgeCount = new AtomicInteger(((SharedPreferences) prefs.getValue()).getInt("badge_count", 0));
    }
}
