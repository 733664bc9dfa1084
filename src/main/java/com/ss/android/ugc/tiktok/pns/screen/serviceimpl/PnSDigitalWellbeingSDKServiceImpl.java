/*
 * Keeps a seconds-based usage counter and an upload interval in key-value storage, and drives
 * timers that run from a 5-second fixed-delay scheduler and the main-thread handler. init restores
 * both values once, starts the scheduler, posts one task right away and another after the
 * interval. onStart and onStop set appState and pass an open or exit event to handleAppEvent,
 * which launches a coroutine task only while appEventHandled is clear; resetUsage clears that flag
 * along with the counter. onStop also uploads a one-day app-opened record on the IO scheduler and
 * observes the result on the main thread.
 */
package com.ss.android.ugc.tiktok.pns.screen.serviceimpl;

import X.WorkerSchedulers;
import X.MainSchedulers;
import X.CoroutineScopes;
import X.UploadResultObserver;
import X.UploadState;
import X.API;
import X.ListUtils;
import X.EventReporterSupplier;
import X.SaveUploadFrequencyTask;
import X.AppEventTask;
import X.ServiceLambda;
import X.LifecycleHost;
import X.BroadcastHelper;
import X.TaskScheduler;
import X.AppLifecycleObserver;
import X.EventReporter;
import X.Storage;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.CoroutineLauncher;
import X.AppLifecycleEvent;
import X.ClassKeyResolver;
import X.ScreenState;

import Y.TimerTaskRunnable;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.tiktok.pns.screen.interfaces.PnSDigitalWellbeingSDKService;
import com.ss.android.ugc.tiktok.pns.screen.network.AppOpenTimes;
import com.ss.android.ugc.tiktok.pns.screen.network.AppOpenedTimesData;
import com.ss.android.ugc.tiktok.pns.screen.network.BaseResponse;
import com.ss.android.ugc.tiktok.pns.screen.network.PnSDigitalWellbeingSDKApi;

import ik.MainThreadHandler;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class PnSDigitalWellbeingSDKServiceImpl implements PnSDigitalWellbeingSDKService, AppLifecycleObserver {
    /**
     * Runnable most recently posted by scheduleDelayedTask, kept so the next call can cancel it
     * before posting a new one.
     */
    public TimerTaskRunnable delayedTask;
    /**
     * Posted by init on the main handler with a delay of uploadFrequencyInSec seconds.
     */
    public TimerTaskRunnable periodicUploadTask;
    /**
     * Makes init run its body once per instance; later calls do nothing.
     */
    public boolean initialized;
    /**
     * Loaded from storage under usageTimeKey in init, and set to zero in memory and storage by
     * resetUsage.
     */
    public long usageTimeInSec;
    /**
     * Starts at 300 seconds; init replaces it only with a stored value above zero, and
     * setUploadFrequency sets it with no range check.
     */
    public int uploadFrequencyInSec;
    public final MainThreadHandler mainHandler;
    /**
     * Set by the first handleAppEvent call and cleared only by resetUsage, so later events are
     * dropped until a reset.
     */
    public boolean appEventHandled;
    public ScreenState appState;
    public final long timerPeriodInSec = 5L;
    public final TaskScheduler scheduler;
    public final TimerTaskRunnable timerTask;
    public final String storageName = "pns_digital_wellbeing_sdk_storage";
    public final String usageTimeKey = "usage_time_in_sec_key";
    public final String uploadFrequencyKey = "upload_frequency_in_sec_key";
    public final Lazy storageProvider;
    public final Lazy eventReporterProvider;

    /**
     * The handler is bound to the main looper, so every runnable it posts runs on the UI thread;
     * storage and the event reporter are built on their first getValue call.
     */
    public PnSDigitalWellbeingSDKServiceImpl() {
        ClassKeyResolver.resolve(PnSDigitalWellbeingSDKService.class).register();
        this.uploadFrequencyInSec = 300;
        android.os.Looper mainLooper = android.os.Looper.getMainLooper();
        this.mainHandler = new MainThreadHandler(mainLooper);
        this.appState = ScreenState.CLOSED;
        this.scheduler = new TaskScheduler(1);
        this.timerTask = new TimerTaskRunnable(this, 4);
        this.storageProvider = LazyKt.lazy(new ServiceLambda(this, 2));
        this.eventReporterProvider = LazyKt.lazy(new EventReporterSupplier());
    }

    @Override
    public final void onCreate(LifecycleHost lifecycleHost) {
    }

    @Override
    public final void onDestroy(LifecycleHost lifecycleHost) {
    }

    @Override
    public final void onPause(LifecycleHost lifecycleHost) {
    }

    @Override
    public final void onResume(LifecycleHost lifecycleHost) {
    }

    /**
     * appState is updated before the open event is passed on.
     */
    @Override
    public final void onStart(LifecycleHost lifecycleHost) {
        this.appState = ScreenState.OPENED;
        handleAppEvent(AppLifecycleEvent.OPEN_APP);
    }

    @Override
    public final void onStop(LifecycleHost lifecycleHost) {
        this.appState = ScreenState.CLOSED;
        handleAppEvent(AppLifecycleEvent.EXIT_APP);
        long currentTimeMillis = System.currentTimeMillis();
        UploadState state = new UploadState();
        // Calendar field 11 is the local hour of day, so 23:30 gives AppOpenTimes(day, 0, 1) and
        // 14:00 gives AppOpenTimes(day, 1, 0); day is whole days since the Unix epoch and the
        // record's timestamp is in seconds.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        // Opens between 22:00 and 06:00 are counted as night opens.
        AppOpenedTimesData appOpenedTimesData = new AppOpenedTimesData(currentTimeMillis / 1000, ListUtils.asList(new AppOpenTimes[]{(instance.get(11) >= 22 || instance.get(11) < 6) ? new AppOpenTimes((int) (System.currentTimeMillis() / 86400000), 0, 1) : new AppOpenTimes((int) (System.currentTimeMillis() / 86400000), 1, 0)}), 2, "", "");
        API<BaseResponse> uploadAppOpenedTimes;
        // Taken before the request is built and handed with the UploadState to the observer that
        // gets the result.
        long requestStartMillis = System.currentTimeMillis();
        PnSDigitalWellbeingSDKApi.IPnSDigitalWellbeingSDK api = (PnSDigitalWellbeingSDKApi.IPnSDigitalWellbeingSDK) PnSDigitalWellbeingSDKApi.instance.getValue();
        // With no API instance or no request, onStop skips the upload with no error.
        if (api != null) {
            uploadAppOpenedTimes = api.uploadAppOpenedTimes(appOpenedTimesData);
            if (uploadAppOpenedTimes != null) {
                uploadAppOpenedTimes.subscribeOn(WorkerSchedulers.IO).observeOn(MainSchedulers.mainThread()).subscribe(new UploadResultObserver(state, requestStartMillis));
            }
        }
    }

    @Override
    public final void handleAppEvent(AppLifecycleEvent appLifecycleEvent) {
        // The flag is set before the launch, so a second event never starts a second task until
        // resetUsage clears it.
        if (!this.appEventHandled) {
            this.appEventHandled = true;
            CoroutineLauncher.launch(CoroutineScopes.GLOBAL, null, null, new AppEventTask(this, appLifecycleEvent, null, null), 3);
        }
    }

    @Override
    public final void trackEvent(String event, Map<String, String> params) {
        // A null reporter is skipped, and any exception from building or calling the reporter is
        // swallowed, so tracking can't break the caller.
        try {
            EventReporter value = (EventReporter) this.eventReporterProvider.getValue();
            if (value != null) {
                value.report(event, params);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void setUploadFrequency(int frequencySec) {
        // The field changes at once; the value is written to storage in a coroutine, and a zero or
        // negative value that gets stored is later ignored by init.
        this.uploadFrequencyInSec = frequencySec;
        CoroutineLauncher.launch(CoroutineScopes.GLOBAL, null, null, new SaveUploadFrequencyTask(this, frequencySec, null), 3);
    }

    @Override
    public final void scheduleDelayedTask(long delaySec) {
        // A delay of zero or less is ignored. The pending task is removed first, so at most one
        // delayed task is posted at a time; 90 seconds becomes a 90000 ms delay.
        if (delaySec > 0) {
            TimerTaskRunnable timerTaskRunnable = this.delayedTask;
            if (timerTaskRunnable != null) {
                this.mainHandler.removeCallbacks(timerTaskRunnable);
            }
            this.delayedTask = new TimerTaskRunnable(this, 3);
            this.mainHandler.postDelayed(this.delayedTask, delaySec * 1000);
        }
    }

    /**
     * Can return null, and every caller here checks for that.
     */
    public final Storage getStorage() {
        return (Storage) this.storageProvider.getValue();
    }

    @Override
    public final void init() {
        // The counter is restored before the scheduler starts, whose first run has no delay. A
        // stored interval of 600 gives a 600000 ms delay for periodicUploadTask; a stored 0 keeps
        // 300.
        if (!this.initialized) {
            this.initialized = true;
            Storage storage = getStorage();
            this.usageTimeInSec = storage != null ? storage.getLong(this.usageTimeKey) : 0L;
            this.scheduler.scheduleWithFixedDelay(this.timerTask, 0, this.timerPeriodInSec, TimeUnit.SECONDS);
            this.mainHandler.post(new TimerTaskRunnable(this, 1));
            Storage storage2 = getStorage();
            int intValue = 300;
            if (storage2 != null) {
                Integer num = storage2.getInt(this.uploadFrequencyKey);
                if (num.intValue() > 0) {
                    intValue = num.intValue();
                }
            }
            this.uploadFrequencyInSec = intValue;
            this.periodicUploadTask = new TimerTaskRunnable(this, 2);
            this.mainHandler.postDelayed(this.periodicUploadTask, ((long) intValue) * 1000);
            trackEvent("digital_wellbeing_infra_initiated", (Map) null);
        }
    }

    @Override
    public final void resetUsage() {
        // The flag is cleared last, so if the storage write throws, the exception is swallowed and
        // appEventHandled stays set.
        try {
            this.usageTimeInSec = 0;
            Storage storage = getStorage();
            if (storage != null) {
                storage.putLong(this.usageTimeKey, 0);
            }
            this.appEventHandled = false;
        } catch (Exception unused) {
        }
    }

    @Override
    public final void sendScreenTimeBroadcast(Context context, String str, JSONObject jSONObject) {
        // The UI config is added as a JSON string only when it is given; the tracking event is
        // sent only after the broadcast call returns, and any exception skips both quietly.
        try {
            Intent intent = new Intent("com.ss.android.ugc.tiktok.pns.screen.broadcast");
            intent.putExtra("screen_time_sdk_action_id", str);
            if (jSONObject != null) {
                intent.putExtra("screen_time_sdk_action_ui_config", jSONObject.toString());
            }
            BroadcastHelper.getInstance(context).sendBroadcast(intent);
            trackEvent("aggregate_screen_time_infra", Collections.singletonMap("current_stage", "send_broadcast_screen_time_sdk_action_id"));
        } catch (Exception unused) {
        }
    }
}
