/*
 * Posts throttled local reminder notifications and keeps their counters. sendBadgeNotification
 * first prunes stored push timestamps older than a day. It then skips the post if one went out in
 * the last 30 minutes or three in the last 24 hours. Otherwise it picks a message from a fixed
 * pool by the rotating push count, posts it, bumps the badge and push counters, and appends the
 * new timestamp. clearBadges cancels all notifications and zeroes both counters, while the 3- and
 * 30-minute reminder runnables reach this class through the shared main-looper handler, which
 * cancelReminders clears.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.ss.android.ugc.aweme.minilite.localpush.model.NotificationMetaData;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import handler.AsyncTraceHandler;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class BadgeNotifier {
    public static final LazyValue appContext = LazyFactory.lazy(new NullValueSupplier());
    public static final LazyValue prefsLazy = LazyFactory.lazy(new DfPushKevaSupplier());
    public static final LazyValue pushCountLazy = LazyFactory.lazy(new PushCountSupplier());
    /**
     * Bound to the main looper; the reminder runnables are posted to and removed from this
     * handler.
     */
    public static final AsyncTraceHandler handler = new AsyncTraceHandler(Looper.getMainLooper());
    public static final LazyValue lazyHelper = LazyFactory.lazy(new LocalTestServiceSupplier());

    /**
     * Held as singletons so that removeCallbacks, which matches by identity, removes exactly the
     * instances that were posted.
     */
    public static final Remind3MinRunnable remind3MinTask = Remind3MinRunnable.INSTANCE;
    public static final Remind30MinRunnable remind30MinTask = Remind30MinRunnable.INSTANCE;

    // Cancels all notifications and resets the badge and push counters
    public static void clearBadges() {
        // Same double-checked creation as in sendBadgeNotification, so clearing works even before
        // any reminder has been sent.
        BadgeLock lock = BadgeManager.LOCK;
        Context context = getAppContext();
        BadgeManager manager = BadgeManager.instance;
        if (manager == null) {
            synchronized (lock) {
                manager = BadgeManager.instance;
                // Second read inside the lock keeps two racing threads from each constructing a
                // manager.
                if (manager == null) {
                    // Stores the application context, so the singleton does not hold on to a
                    // shorter-lived one.
                    manager = new BadgeManager(context.getApplicationContext());
                    BadgeManager.instance = manager;
                }
            }
        }
        ((NotificationManager) manager.context.getSystemService("notification")).cancelAll();
        ((SharedPreferences) manager.prefs.getValue()).edit().putInt("badge_count", 0).apply();
        ((SharedPreferences) prefsLazy.getValue()).edit().putInt("df_push_count", 0).apply();
        ((AtomicInteger) pushCountLazy.getValue()).set(0);
    }

    // Shows a push notification from the pool, respecting throttling rules
    public static void sendBadgeNotification(String remindType) {
        // Once this flag is true, nothing is posted, counted or recorded.
        if (((SharedPreferences) prefsLazy.getValue()).getBoolean("disabled_after_enter_lite", false)) {
            return;
        }
        // First pass drops timestamps more than 86,400,000 ms (24 h) old and writes the pruned
        // list back; e.g. at now = 100,000,000 a stamp of 10,000,000 is 90,000,000 ms old and is
        // removed.
        long currentTime = System.currentTimeMillis();
        getAppContext();
        List<Long> pushTimestamps = PushTimestampStore.load();
        ArrayList filtered = new ArrayList();
        for (Object item : pushTimestamps) {
            long ts = ((Number) item).longValue();
            if (currentTime - ts <= 86400000) {
                filtered.add(item);
            }
        }
        ((Keva) PushTimestampStore.kevaLazy.getValue()).storeString("push_timestamps",
                CollectionsKt.joinToString(filtered, ",", "", "", -1, "...", null));
        // Reloads from the store so the checks below see the pruned list; this now is also the
        // timestamp recorded at the end.
        long now = System.currentTimeMillis();
        getAppContext();
        List<Long> timestamps = PushTimestampStore.load();
        // at most one push every 30 minutes
        if (!timestamps.isEmpty() && now - ((Number) CollectionsKt.last(timestamps)).longValue() < 1800000) {
            // last() is the newest stamp because each send appends at the end; e.g. a push
            // 1,200,000 ms (20 min) ago is under 1,800,000 and blocks this one.
            return;
        }
        // at most three pushes per day
        if (!timestamps.isEmpty()) {
            // Counts stamps within the same 24 h window; three or more such stamps block the send.
            List<Long> recentTimestamps = new ArrayList<>();
            for (Object ts : timestamps) {
                long diff = now - ((Number) ts).longValue();
                if (diff <= 24 * 60 * 60 * 1000) {
                    recentTimestamps.add((Long) ts);
                }
            }
            int count = recentTimestamps.size();
            if (count >= 3) {
                return;
            }
        }
        // The pool is rebuilt on every call, so resource strings are reread each time.
        List<NotificationMetaData> metas = buildNotificationList();
        // pick the next entry by push count, or a random one
        NotificationMetaData meta = CollectionsKt.getOrNull(
                metas,
                ((AtomicInteger) pushCountLazy.getValue()).get() % buildNotificationList().size()
        );
        // Index is count % 5, e.g. count 7 picks entry 2. A negative count, such as after the int
        // wraps, gives a negative remainder, so getOrNull returns null and a random entry is used
        // instead.
        if (meta == null) {
            meta = (NotificationMetaData) CollectionsKt.random(buildNotificationList(), Random.Default);
        }
        NotificationMetaData data = meta;
        // setType changes the freshly built entry; its type is then sent as the push_type extra.
        data.setType(remindType);
        BadgeLock lock = BadgeManager.LOCK;
        Context context = getAppContext();
        BadgeManager manager = BadgeManager.instance;
        if (manager == null) {
            synchronized (lock) {
                manager = BadgeManager.instance;
                if (manager == null) {
                    manager = new BadgeManager(context.getApplicationContext());
                    BadgeManager.instance = manager;
                }
            }
        }
        Context managerContext = manager.context;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below Android 13 the enabled check is skipped. From 13 on, a user who turned
        // notifications off gets no post, but the counters and timestamp below are still updated.
        if (sdkInt < Build.VERSION_CODES.TIRAMISU || NotificationManagerCompat.from(managerContext).areNotificationsEnabled()) {
            NotificationManager notificationManager = (NotificationManager) managerContext.getSystemService("notification");
            // Channels exist from Android 8; re-creating an existing channel id keeps its
            // importance, so user changes to the channel persist.
            if (sdkInt >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("badge_notifications_v2", "Badge Notifications",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
            IntentWrapper wrapper = new IntentWrapper();
            // The target package depends on AppContextManager.testMode; the activity class name is
            // the same in both cases.
            wrapper.setClassName(AppContextManager.testMode ? "com.tiktok.lite.go" : "com.talnenia.musically.go",
                    "com.talnenia.musically.go.notification.NotificationActivity");
            wrapper.putExtra("notification_id", data.getNotificationId());
            wrapper.putExtra("push_type", data.getType());
            // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one PendingIntent
            // whose extras are replaced by the latest. Android 12+ requires an explicit mutability
            // flag, here FLAG_MUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivity(managerContext, 0, wrapper,
                    sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(managerContext, "badge_notifications_v2");
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle(data.getTitle());
            builder.setContentText(data.getContent());
            builder.setSmallIcon(data.getIconRes());
            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            Notification notification = builder.build();
            String notificationTag = data.getNotificationTag();
            // Tag and id together identify the notification, so a later post with the same pair
            // replaces the earlier one; a null tag becomes "default_tag".
            notificationManager.notify(notificationTag == null ? "default_tag" : notificationTag, data.getNotificationId(),
                    notification);
        }
        // The persisted badge value is read from the atomic after the increment, keeping prefs in
        // step with memory.
        manager.badgeCount.incrementAndGet();
        ((SharedPreferences) manager.prefs.getValue()).edit().putInt("badge_count", manager.badgeCount.get()).apply();
        ((AtomicInteger) pushCountLazy.getValue()).incrementAndGet();
        ((SharedPreferences) prefsLazy.getValue()).edit()
                .putInt("df_push_count", ((AtomicInteger) pushCountLazy.getValue()).get()).apply();
        // The analytics event carries only the reminder type.
        HashMap params = new LinkedHashMap();
        params.put("type", remindType);
        AppLogV3Logger.logEvent("mini_app_local_push_show", params);
        // record timestamp
        getAppContext();
        // Appends now at the end, keeping the list in send order, which the last() check relies
        // on.
        List<Long> updatedTimestamps = new ArrayList<>(PushTimestampStore.load());
        updatedTimestamps.add(Long.valueOf(now));
        ((Keva) PushTimestampStore.kevaLazy.getValue()).storeString("push_timestamps",
                CollectionsKt.joinToString(updatedTimestamps, ",", "", "", -1, "...", null));
    }

    /**
     * Returns a new list of five entries that share id 1002 and the same icon argument; only the
     * labels and string resources differ.
     */
    public static List buildNotificationList() {
        return CollectionsKt.listOf(new NotificationMetaData[]{
                new NotificationMetaData(1002, "DF-Trends", getAppContext().getString(R.string.i17), getAppContext().getString(R.string.i16), 2131230961, ""),
                new NotificationMetaData(1002, "DF-Creators", getAppContext().getString(R.string.i11), getAppContext().getString(R.string.i10), 2131230961, ""),
                new NotificationMetaData(1002, "DF-Don't miss", getAppContext().getString(R.string.i15), getAppContext().getString(R.string.i14), 2131230961, ""),
                new NotificationMetaData(1002, "DF-Catch up", getAppContext().getString(R.string.i0z), getAppContext().getString(R.string.i0y), 2131230961, ""),
                new NotificationMetaData(1002, "DF-Discover", getAppContext().getString(R.string.i13), getAppContext().getString(R.string.i12), 2131230961, "")
        });
    }

    /**
     * Returns the value held by appContext, cast to Context; every resource and notification call
     * in this class goes through it.
     */
    public static Context getAppContext() {
        return (Context) appContext.getValue();
    }

    // Stops all pending notification reminders
    public static void cancelReminders() {
        // Removing both covers either stage of the chain, since the 3-minute reminder queues the
        // 30-minute one when it runs.
        handler.removeCallbacks(remind3MinTask);
        handler.removeCallbacks(remind30MinTask);
    }
}
