/*
 * Implements the AppLogApi facade mostly by reading and writing static state on AppLog,
 * DeviceRegister, StatsHolder and related singletons. Methods that act on events usually read
 * AppLog.sInstance and, when it exists, wrap the work in an EventMessage and enqueue it on that
 * instance. Before it exists, most of them return null or do nothing, while onEvent and
 * updateCustomHeader keep the data in static buffers instead. initialize needs the main process
 * and a non-null UrlConfig: it creates the singleton, replays pre-init cached events once, and
 * loads the prefs that getContentEncodeMethod reads. Resume and pause calls are paired through
 * mActivityRecord and mActivityTime to work out page durations.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.ApplogServiceImpl;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppLogApiImpl implements AppLogApi {
    @Override
    public void setDebugLogger(DebugLogger debugLogger) {
        LogUtils.debugLogger = debugLogger;
        // The stat records only whether a logger is installed, so passing null turns the switch
        // off.
        StatsHolder.counter.set("DEBUG_LOG_SWITCH", debugLogger != null);
    }

    @Override
    public void setLogEncryptConfig(LogEncryptConfig config) {
        AppLog.sLogEncryptCfg = config;
    }

    @Override
    public void setChildMode(boolean childMode) {
        AppLog.sChildMode = childMode;
    }

    @Override
    public void warmUp() {}

    @Override
    public void initialize(Context context, boolean autoStart, UrlConfig urlConfig) {
        // Both checks throw before any state changes, so a rejected call leaves the url config and
        // the init guard unset.
        if (!AppLog.isMainProcess) throw new IllegalArgumentException("");
        if (urlConfig == null) throw new IllegalArgumentException("");
        AppLog.urlConfig = urlConfig;
        DeviceRegister.impl.initUrls(urlConfig.registerUrls, urlConfig.activateUrls);

        // Once this flag is set, every later checkInitGuard call throws.
        AppLog.sInitGuard = true;
        if (context instanceof Activity) AppLog.sInitWithActivity = true;
        // A compressor set before initialize is kept; the default is built only when none exists.
        if (AppLog.logCompressor == null) {
            AppLog.logCompressor = new DefaultLogCompressor(context);
        }
        getOrCreateInstance(context);

        // The flag makes the replay of events cached before init run at most once per process,
        // even if initialize is called again.
        if (!AppLog.mHasHandledCache) {
            AppLog.mHasHandledCache = true;
            (new CachedEventFlushTask(EventBuffer.getInstance())).run();
        }

        // With autoStart false the caller activates the user manually, so onActivityResume skips
        // its automatic activation.
        AppLog.sHasManualInvokeActiveUser = !autoStart;

        AppLog.mLaunchFrom = 1;
        // prefs is assigned only here, so getContentEncodeMethod returns 0 until initialize
        // reaches this point.
        prefs = SafeSharedPreferences.getSharedPreferences(context, 0, "applog_stats");
        AppLog.sAppLogApi.warmUp();
        ApplogServiceImpl.isServicePrepared = true;
        ApplogServiceImpl.handleCachedData();
    }

    @Override
    public void setAppContext(AppContext appContext) {
        AppLog.sAppContext = appContext;
        DeviceRegister.impl.init(appContext);
        // When the bdtracker switch is on, the empty implementation is initialized with the same
        // context as well.
        if (DeviceRegister.isSwitchToBdtracker()) {
            DeviceRegister.emptyImpl.init(appContext);
        }
        EventUtils.init(appContext);
    }

    @Override
    public boolean isInitialized() {
        return ProcessState.initialized;
    }

    @Override
    public void checkInitGuard() {
        // Throws once initialize has passed its argument checks and set the guard.
        if (AppLog.sInitGuard) throw new IllegalStateException("");
    }

    @Override
    public String getInstallId() {
        final AppLog app = AppLog.sInstance;
        // The id comes from DeviceRegister but is returned only after the AppLog singleton exists;
        // before that the result is null.
        if (app != null) return DeviceRegister.impl.getInstallId();
        return null;
    }

    @Override
    public String getDeviceId() {
        final AppLog app = AppLog.sInstance;
        return app != null ? DeviceRegister.getDeviceId() : null;
    }

    @Override
    public void logEvent(String tag, JSONObject jsonObject) {
        final AppLog app = AppLog.sInstance;

        // Events are dropped without being counted when logging is stopped, the tag is empty, or
        // the object is null or has no keys.
        if (!AppLog.sStopped && !StringUtils.isEmpty(tag) && jsonObject != null && jsonObject.length() > 0) {
            if (app != null) {
                StatCounter counter = StatsHolder.counter;
                counter.add(StatKey.COLLECT_EVENT_COUNT, 1);

                try {
                    // Sampling is consulted only while the sampling value is positive; a true
                    // result from dispatch drops the event and counts it as filtered.
                    if (AppLog.sEventSamplingValue.get() > 0) {
                        EventSampling sampling = AppLog.sEventSampling;
                        if (sampling != null && sampling.dispatch(app.buildSamplingUser(), "log_data", jsonObject)) {
                            counter.add(StatKey.FILTER_DROP_EVENT_COUNT, 1);

                            return;
                        }
                    }
                    // When the sender is enabled, the event is also sent at once as a one-element
                    // array, after log_type is written into the caller's own object.
                    if (LogSender.getInstance().config.isEnabled()) {
                        JSONArray jsonArray = new JSONArray();
                        jsonObject.put("log_type", tag);
                        jsonArray.put(jsonObject);
                        LogSender.getInstance().send("log_data", jsonArray);
                    }
                    // The global counter is incremented before being read, so each accepted event
                    // gets an id one above the previous one.
                    jsonObject.put("event_id", AppLog.sGlobalEventId.incrementAndGet());
                } catch (Exception e) {
                    // ignore
                }

                // Exceptions from sampling, sending or put are swallowed above, so such events are
                // still counted as accepted and enqueued.
                StatsHolder.counter.add(StatKey.ACCEPT_EVENT_COUNT, 1);

                EventMessage eventMessage = new EventMessage(EventType.SAVE_MISC_LOG);
                eventMessage.name = tag;
                eventMessage.data = jsonObject;
                app.enqueue(eventMessage);
            }
        }
    }

    @Override
    public AppLog getOrCreateInstance(Context context) {
        // Runs on every call, outside the lock and before the stopped check.
        AppLog.enableEarlyRegisterNewUserModeService(context, AppContextManager.earlyRegisterNewUserMode);
        // Creation happens under sLock, so concurrent callers share a single instance; once
        // logging is stopped the method returns null even if an instance exists.
        synchronized (AppLog.sLock) {
            if (AppLog.sStopped) return null;
            if (AppLog.sInstance == null) {
                AppLog.sInstance = new AppLog(context, null);
                if (Logger.debug()) {
                    LogUtils.debug("Process AppLog = " + AppLog.sInstance.toString() + " pid = " + android.os.Process.myPid(), null);
                }
            }
        }
        return AppLog.sInstance;
    }

    @Override
    public void updateCustomHeader(Bundle bundle) {
        try {
            // Null or empty bundles are ignored entirely, including the DeviceRegister update.
            if (bundle == null || bundle.size() <= 0) return;
            AppLog app = AppLog.sInstance;
            if (app != null) {
                try {
                    // putAll makes a shallow copy, so later changes to the caller's bundle do not
                    // alter the mappings in the queued message.
                    Bundle bundleToSend = new Bundle();
                    bundleToSend.putAll(bundle);

                    EventMessage eventMessage = new EventMessage(EventType.CUSTOMER_HEADER_UPDATE);
                    eventMessage.data = bundleToSend;
                    app.enqueue(eventMessage);
                } catch (Throwable ignore) {
                }
            } else {
                // Before the instance exists, headers are merged into the static bundle under that
                // bundle's own lock.
                synchronized (AppLog.sCustomBundle) {
                    AppLog.sCustomBundle.putAll(bundle);
                }
            }

            // DeviceRegister receives the original bundle in both branches.
            DeviceRegister.impl.updateCustomHeader(bundle);
        } catch (Throwable e) {
            /* ignore */
        }
    }

    @Override
    public void registerHeaderCustomCallback(HeaderCustomCallback callback) {
        AppLog.sIHeaderCustomTimelyCallback = callback;
    }

    @Override
    public String getUserId() {
        // Returns the decimal text of the stored number, so the result is never null.
        return String.valueOf(AppLog.sUserId.get());
    }

    @Override
    public String getUserUniqueId() {
        return AppLog.sUserUniqueId;
    }

    @Override
    public String getSessionId() {
        final AppLog app = AppLog.sInstance;
        // Null before the instance exists or before it has a session.
        return app != null && app.mSession != null ? app.mSession.sessionId : null;
    }

    @Override
    public void flush() {
        final AppLog app = AppLog.sInstance;
        if (app != null) {
            // A flush is counted and queued only once the instance exists.
            StatsHolder.counter.add(StatKey.FLUSH_COUNT, 1);
            EventMessage eventMessage = new EventMessage(EventType.FLUSH_EVENT);
            app.enqueue(eventMessage);
        }
    }

    @Override
    public void setEventFilter(List<String> events, boolean isWhitelist) {
        BaseFilter filter = null;
        // Empty names are removed; if nothing remains, the filter stays null and this clears any
        // filter set earlier.
        if (events != null && !events.isEmpty()) {
            HashSet<String> set = new HashSet<>();

            for (String event : events) {
                if (!TextUtils.isEmpty(event)) set.add(event);
            }

            if (!set.isEmpty()) {
                if (isWhitelist) {
                    filter = new WhitelistEventFilter(null, set);
                } else {
                    filter = new BlacklistEventFilter(null, set);
                }
            }
        }

        AppLog.sEventFilterFromClient = filter;
        // The stat records whether a list was passed at all, even one that produced no filter.
        StatsHolder.counter.set("CUSTOM_EVENT_FILTER", events != null);
    }

    @Override
    public JSONObject getHeaderCopy() {
        // Returns the shared static reference, so changes made by the caller reach the stored
        // header copy.
        return AppLog.sHeaderCopy;
    }

    @Override
    public String getAbSdkVersion() {
        return AppLog.sAbSDKVersion;
    }

    @Override
    public void setAppTrack(JSONObject appTrack) {
        AppLog app = AppLog.sInstance;
        if (app != null) {
            // A null appTrack is checked only inside the lock and makes the call a no-op.
            synchronized (AppLog.sLock) {
                if (appTrack == null) return;
                try {
                    if (app.mHeader != null) {
                        // The header is updated only if it exists, but DeviceRegister is told in
                        // either case.
                        app.mHeader.put("app_track", appTrack);
                    }
                    Context context = app.mContext;
                    DeviceRegister.impl.updateAppTrack(context, appTrack);
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
    }

    @Override
    public void onActivityResume(Context context) {
        if (context instanceof Activity) {
            String name = context.getClass().getName();
            // This hashCode is what onActivityPause compares to pair the pause with this resume.
            int hash = context.hashCode();
            if (!TextUtils.isEmpty(name)) {
                AppLog.sLastResumeActivityName = name;
                AppLog.sLastResumeActivityNameAndTime = AppLog.sLastResumeActivityName + "(" + String.valueOf(System.currentTimeMillis()) + ")";
                PageRecord pageRecord = new PageRecord(name, hash);
                AppLog app = getOrCreateInstance(context);
                // Without an initialized instance no page start is queued, although DeviceRegister
                // is still notified.
                if (app != null && app.mInitOk) {
                    if (app.mActivityRecord != null) {
                        // A record still present means the previous pause never arrived; it is
                        // logged and then overwritten.
                        LogUtils.warn("AppLogonActivityResume but onPause not call on old record:" + app.mActivityRecord, null);
                    }

                    long now = System.currentTimeMillis();
                    app.mActivityTime = now;
                    app.mActivityRecord = pageRecord;
                    if (Logger.debug()) {
                        LogUtils.info("AppLog onResume " + pageRecord.name);
                    }

                    EventMessage eventMessage = new EventMessage(EventType.PAGE_START);
                    eventMessage.timestamp = now;
                    app.enqueue(eventMessage);
                }

                DeviceRegister.impl.onResume();
            }
        }
        // Runs for any context, including non-activities, unless manual activation was requested;
        // a null context throws here.
        if (!AppLog.sHasManualInvokeActiveUser) {
            AppLog.activeUserInvokeInternal(context.getApplicationContext());
        }
    }

    @Override
    public void onActivityPause(Context context) {
        if (context instanceof Activity) {
            String name = context.getClass().getName();
            int hash = context.hashCode();
            if (!TextUtils.isEmpty(name)) {
                PageRecord pageRecord = new PageRecord(name, hash);
                AppLog app = getOrCreateInstance(context);
                if (app != null && app.mInitOk) {
                    String name1 = pageRecord.name;
                    long now = System.currentTimeMillis();
                    PageRecord lastRecord = app.mActivityRecord;
                    boolean matched = true;
                    if (lastRecord != null) {
                        // Records are matched by hash only, not by name.
                        if (lastRecord.hashCode != pageRecord.hashCode) {
                            matched = false;
                        }
                    } else {
                        matched = false;
                    }

                    if (!matched) {
                        String name2 = lastRecord != null ? lastRecord.name : "(null)";
                        LogUtils.warn("AppLog unmatched onPause: " + name1
                                + " " + name2, null);

                        // On a mismatch the start is set 1010 ms back, so the duration below
                        // becomes 1010 / 1000 = 1 second.
                        app.mActivityTime = now - 1010L;
                    }
                    app.mActivityRecord = null;
                    // Whole seconds, for example a resume at 10000 ms and a pause at 15500 ms give
                    // 5; anything under one second is raised to 1.
                    int interval = (int) ((now - app.mActivityTime) / 1000L);
                    if (interval <= 0) interval = 1;
                    // Moving the time to now keeps a repeated pause from reusing the old start.
                    app.mActivityTime = now;
                    if (Logger.debug()) LogUtils.info("AppLog onPause " + interval + " " + name1);

                    PageEndData pageEndData = new PageEndData();
                    pageEndData.name = name1;
                    pageEndData.duration = interval;
                    EventMessage eventMessage = new EventMessage(EventType.PAGE_END);
                    eventMessage.data = pageEndData;
                    eventMessage.timestamp = now;
                    app.enqueue(eventMessage);
                }

                DeviceRegister.impl.onPause();
            }
        }
    }

    @Override
    public void resetOnChildModeSwitch(Context context, boolean cleanDir, long delayMs, ChildModeCallback callback) {
        // Both child-mode methods share one helper and differ only in event type; the clear
        // variant passes no delay and no callback.
        AppLog.clearOrResetWhenSwitchChildMode(cleanDir, EventType.RESET_WHEN_SWITCH_CHILD_MODE, delayMs, callback);
    }

    @Override
    public void clearOnChildModeSwitch(boolean cleanDir) {
        AppLog.clearOrResetWhenSwitchChildMode(cleanDir, EventType.CLEAR_WHEN_SWITCH_CHILD_MODE, 0L, null);
    }

    @Override
    public LogCompressor getLogCompressor() {
        return AppLog.logCompressor;
    }

    @Override
    public void setBatchEventFlushEnabled(boolean enable) {
        AppLog.sBatchEventFlushEnabled = enable;
    }

    @Override
    public boolean isBatchEventFlushEnabled() {
        return AppLog.sBatchEventFlushEnabled;
    }

    /**
     * Stays null until initialize loads the applog_stats preferences.
     */
    public SharedPreferences prefs;

    @Override
    public int getContentEncodeMethod() {
        // Returns 0 when the key is absent or before initialize.
        return prefs != null ? prefs.getInt("content_encode_method", 0) : 0;
    }

    @Override
    public void setHeaderListener(EnvironmentProvider listener) {
        DeviceRegister.headerListener = listener;
    }

    @Override
    public void onEvent(String tag, String label, String category, long value, long extValue, boolean isLog, JSONObject extJson) {
        AppLog app = AppLog.sInstance;
        if (app == null) {
            // Not initialized yet: keep the event in the bounded pre-init buffer, dropping the oldest when full.
            EventBuffer buffer = EventBuffer.getInstance();
            synchronized (buffer.events) {
                // The size is checked before adding, so the buffer holds at most 201 entries: at
                // 201 the oldest is polled, leaving 200, and the new one brings it back to 201.
                if (buffer.events.size() > 200) {
                    CachedEvent dropped = buffer.events.poll();
                    EventMonitor.report(1, 1, null);
                    if (dropped != null) {
                        StatsHolder.counter.add(StatKey.CACHE_DROP_EVENT_COUNT, 1);
                    }
                }
                buffer.events.add(new CachedEvent(tag, label, category, value, extValue, isLog, extJson));
            }
            // The warning is logged once for every event buffered before init.
            LogUtils.warn("AppLog null context when onEvent", null);
        } else if (!StringUtils.isEmpty(tag) && !StringUtils.isEmpty(label)) {
            app.onEvent(tag, label, category, value, extValue, isLog, extJson);
        } else {
            EventMonitor.report(1, 0, null);
        }
    }

    @Override
    public boolean isValidName(String name) {
        return EventUtils.isValidName(name);
    }

    @Override
    public void activateUser(Context context) {
        // Marking activation as manual stops onActivityResume from activating the user again
        // automatically.
        AppLog.sHasManualInvokeActiveUser = true;
        AppLog.activeUserInvokeInternal(context.getApplicationContext());
    }

    @Override
    public void setUserId(long userId) {
        AppLog.sUserId.set(userId);
        AppLog app = AppLog.sInstance;
        if (app != null) {
            // The instance is told about the new id; before init only the stored value changes.
            app.notifyConfigUpdate();
        }
    }

    @Override
    public void setUserIdIsolateEnabled(boolean enabled) {
        AppLog.sUserIdIsolateEnabled = enabled;
    }

    @Override
    public void setUserIdIsolateCallback(UserIdIsolateCallback callback) {
        AppLog.sUserIdIsolateCallback = callback;
    }

    @Override
    public void addSessionHook(SessionHook hook) {
        synchronized (AppLog.sSessionHookList) {
            // Hooks already in the list, by equals, are not added twice.
            if (AppLog.sSessionHookList.contains(hook)) return;
            AppLog.sSessionHookList.add(hook);
        }
    }

    @Override
    public void incrementAppCount() {
        AppLog.sAppCount++;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void setAdjustTerminate(boolean adjustTerminate) {
        AppLog.sAdjustTerminate = adjustTerminate;
        StatsHolder.counter.set("ADJUST_TERMINATE_SWITCH", AppLog.sAdjustTerminate);
    }

    @Override
    public void setAbSdkVersion(String abSdkVersion) {
        AppLog.sAbSDKVersion = abSdkVersion;
    }

    @Override
    public void setHeaderCallback(HeaderCallback callback) {
        LogSettings.headerCallback = callback;
    }

    @Override
    public void fillUserId(Map<String, String> params) {
        AppLog app;
        synchronized (AppLog.sLock) {
            // The instance is read under the lock and treated as absent once logging is stopped.
            app = !AppLog.sStopped ? AppLog.sInstance : null;
        }

        if (app == null) return;
        // params must be non-null and mutable; DeviceRegister fills its ids first, then user_id is
        // added as decimal text.
        DeviceRegister.fillIds(params);
        String userId = String.valueOf(AppLog.sUserId.get());
        if (userId != null) params.put("user_id", userId);
    }

    @Override
    public HeaderCustomCallback getHeaderCustomCallback() {
        return AppLog.sIHeaderCustomTimelyCallback;
    }

    @Override
    public void setConfigUpdateListener(ConfigUpdateListener listener) {
        if (listener == null) {
            AppLog.sConfigUpdateListener = null;
        } else {
            // The listener is held weakly, so it can be collected unless the caller keeps its own
            // reference.
            AppLog.sConfigUpdateListener = new WeakReference<>(listener);
        }
    }
}
