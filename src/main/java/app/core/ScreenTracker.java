/*
 * Keeps track of the current screen and reports screen changes as "_vs" events. updateScreen moves
 * currentScreen into previousScreen and hands the new and prior screens to a ScreenEventTask on
 * the scheduler. sendScreenView then builds the event bundle with the prior screen's name, class
 * and id, adds engagement time from the shared EngagementTimer, logs the event, and queues a
 * ScreenUpdateTask on the ScreenDispatcher. Per-activity screens live in activityScreens, filled
 * from saved state or created on demand with a fresh id.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the current screen per activity and logs a "_vs" event when it changes.
 */
public final class ScreenTracker extends BaseTracker {

    public final Object lock = new Object();

    public volatile ScreenInfo2 currentScreen;
    public volatile ScreenInfo2 previousScreen;
    public ScreenInfo2 resumedScreen;
    public ScreenInfo2 fallbackScreen;

    public String pendingScreenName;
    public boolean screenChangeEnabled;
    public volatile boolean active;

    public final Map<Activity, ScreenInfo2> activityScreens = new ConcurrentHashMap<>();
    public Activity currentActivity;
    public volatile ScreenInfo2 lastAppScreen;

    public ScreenTracker(AppContext6 handler) {
        super(handler);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final void updateScreen(Activity activity, ScreenInfo2 screenInfo, boolean skipIfSame) {
        // The prior screen falls back to previousScreen when currentScreen is null, so the event
        // can still carry a referrer.
        ScreenInfo2 nextScreen = currentScreen != null ? currentScreen : previousScreen;
        // A screen without a class takes the activity's short class name, or stays without one
        // when there is no activity; a new ScreenInfo2 is built rather than changing the given
        // one.
        if (screenInfo.screenClass == null) {
            String screenClass = activity != null ? getActivityName(activity.getClass()) : null;
            screenInfo = new ScreenInfo2(
                    screenInfo.id,
                    screenInfo.timestamp,
                    screenInfo.name,
                    screenClass,
                    screenInfo.manual
            );
        }
        previousScreen = currentScreen;
        currentScreen = screenInfo;
        // The time is taken before the task is queued, so engagement is measured up to the change
        // and not up to when the task runs.
        final long now = SystemClock.elapsedRealtime();
        final ScreenInfo2 finalNextScreen = nextScreen;
        final ScreenInfo2 finalScreenInfo = screenInfo;

        context.getScheduler().execute(new ScreenEventTask(this, finalScreenInfo, finalNextScreen, now, skipIfSame));
    }

    public final void sendScreenView(ScreenInfo2 screenInfo, ScreenInfo2 nextScreen,
                               long startTime, boolean isAutoScreen, Bundle extras) {
        checkThread();
        // isSameScreen becomes true when there is no prior screen or the id, class or name
        // differs, and only then is an event logged.
        boolean isSameScreen = false;
        if (nextScreen == null || nextScreen.id != screenInfo.id
                || !EqualityHelper.equal(nextScreen.screenClass, screenInfo.screenClass)) {
            isSameScreen = true;
        } else if (!EqualityHelper.equal(nextScreen.name, screenInfo.name)) {
            isSameScreen = true;
        }
        // Engagement time is only flushed for automatic screens, and only after some screen has
        // been resumed.
        boolean flushActivityScreen = isAutoScreen && resumedScreen != null;
        if (isSameScreen) {
            Bundle eventBundle = extras != null ? new Bundle(extras) : new Bundle();
            BundleHelper.putScreenInfo(screenInfo, eventBundle, true);
            if (nextScreen != null) {
                if (nextScreen.name != null) {
                    eventBundle.putString("_pn", nextScreen.name);
                }
                if (nextScreen.screenClass != null) {
                    eventBundle.putString("_pc", nextScreen.screenClass);
                }
                eventBundle.putLong("_pi", nextScreen.id);
            }
            if (flushActivityScreen) {
                EngagementTimer engagementTimer = context.getScreenHandlerHolder().durationTimer;
                // The gap from the timer's last mark, which then moves to startTime; e.g. lastTime
                // 1000 and startTime 4500 add 3500, while a zero or negative gap adds nothing.
                long elapsed = startTime - engagementTimer.lastTime;
                engagementTimer.lastTime = startTime;
                if (elapsed > 0L) {
                    context.getEventUtils().putEngagementTime(eventBundle, elapsed);
                }
            }
            if (!context.config.isFeatureEnabled()) {
                eventBundle.putLong("_mst", 1L);
            }

            String eventOrigin = screenInfo.manual ? "app" : "auto";
            long eventTime = System.currentTimeMillis();
            // Manual screens with a nonzero timestamp use it as the event time; all others use the
            // current wall-clock time.
            if (screenInfo.manual && screenInfo.timestamp != 0L) {
                eventTime = screenInfo.timestamp;
            }
            context.getEventLogger().logEvent(eventOrigin, "_vs", eventBundle, eventTime);
        }
        // Duration is recorded for the screen being left, before resumedScreen is overwritten
        // below.
        if (flushActivityScreen) {
            recordScreenDuration(resumedScreen, true, startTime);
        }
        resumedScreen = screenInfo;
        // Only manual screens become the fallback that getScreen(true) returns when nothing is
        // resumed.
        if (screenInfo.manual) {
            fallbackScreen = screenInfo;
        }
        ScreenDispatcher screenDispatcher = context.getScreenDispatcher();
        screenDispatcher.checkThread();
        screenDispatcher.checkReady();
        ScreenUpdateTask eventTask = new ScreenUpdateTask(screenDispatcher, screenInfo);
        screenDispatcher.enqueue(eventTask);
    }

    public final void recordScreenDuration(ScreenInfo2 screenInfo, boolean flushCurrent, long eventTime) {
        SessionState sessionState = context.getSessionState();
        sessionState.updateTime(SystemClock.elapsedRealtime());
        boolean screenChanged = screenInfo != null && screenInfo.pending;
        boolean updateDb = context.getScreenHandlerHolder().durationTimer.record(eventTime, screenChanged, flushCurrent);
        // The pending flag is cleared only when the timer reports that it recorded the time.
        if (updateDb) {
            if (screenInfo != null) {
                screenInfo.pending = false;
            }
        }
    }

    public final ScreenInfo2 getScreen(boolean includeFallback) {
        checkReady();
        checkThread();
        if (!includeFallback) {
            return resumedScreen;
        }
        return resumedScreen != null ? resumedScreen : fallbackScreen;
    }

    public final String getActivityName(Class activityClass) {
        // getCanonicalName returns null for anonymous and local classes, which then get the name
        // "Activity".
        String className = activityClass.getCanonicalName();
        if (className == null) {
            return "Activity";
        }
        String canonicalName = className;
        // Keeps the part after the last dot, cut to at most 100 characters; e.g.
        // "a.b.MainActivity" gives "MainActivity".
        String baseName = canonicalName.split("\\.").length > 0 ? canonicalName.split("\\.")[canonicalName.split("\\.").length - 1] : "";
        if (baseName.length() > 100) {
            baseName = baseName.substring(0, 100);
        }
        return baseName;
    }

    public final void restoreScreenState(Activity activity, Bundle outState) {
        // With the feature off, no state, or no bundle under this key, activityScreens is left
        // unchanged.
        if (!context.config.isFeatureEnabled()) {
            return;
        }
        if (outState == null) {
            return;
        }
        Bundle extras = outState.getBundle("com.google.app_measurement.screen_service");
        if (extras == null) {
            return;
        }
        String screenName = extras.getString("name");
        String screenClass = extras.getString("referrer_name");
        long screenId = extras.getLong("id");
        ScreenInfo2 screenInfo = new ScreenInfo2(screenName, screenClass, screenId);
        activityScreens.put(activity, screenInfo);
    }

    public final void setPendingScreenName(String screenName) {
        checkThread();
        synchronized (this) {
            // The name is set only when none is pending or the same name is given again, so a
            // different pending name is never replaced here.
            if (pendingScreenName == null || pendingScreenName.equals(screenName)) {
                pendingScreenName = screenName;
            }
        }
    }

    public final ScreenInfo2 getScreenForActivity(Activity activity) {
        Preconditions2.checkNotNull(activity);
        ScreenInfo2 screenInfo = activityScreens.get(activity);
        // An activity without a stored screen gets one with no name, its short class name and a
        // fresh id, and this screen is kept for later calls.
        if (screenInfo == null) {
            String className = getActivityName(activity.getClass());
            long id = context.getEventUtils().nextScreenId();
            screenInfo = new ScreenInfo2(null, className, id);
            activityScreens.put(activity, screenInfo);
        }
        // lastAppScreen, when set, takes precedence over the activity's own screen.
        return lastAppScreen != null ? lastAppScreen : screenInfo;
    }
}
