/*
 * Startup task that asks the hybrid A/B service for experiments matching this launch's feature
 * names. run needs a non-null context and a registered IAbTaskHostService; without the service it
 * only raises a shared missing-service flag. Otherwise it records whether this is a first session,
 * installs the listener, logs a send event, collects the stored vid values the tag parser accepts,
 * bumps a request counter and posts the request. The response goes to HybridAbResponseCallback on
 * the default executor. Throwables from the main block go to the service's init handler, but an
 * API creation failure is reported as a request failure instead.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab.hybridab;

import X.AbSharedStore;
import X.AppContextHolder;
import X.ColdStartCheck;
import X.ConfigFailure;
import X.DeviceInfoUtil;
import X.EventLogger;
import X.ExecutorProvider;
import X.HybridAbController;
import X.HybridAbEnv;
import X.HybridAbListener;
import X.HybridAbResponseCallback;
import X.HybridAbSession;
import X.HybridAbState;
import X.HybridTagParser;
import X.InitGuard;
import X.LaunchModeCheck;
import X.LegoTask;
import X.ServiceRegistry;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;
import android.os.SystemClock;

import com.ss.android.service.IAbTaskHostService;

import java.util.ArrayList;
import java.util.Map;

import com.bytedance.ies.ugc.appcontext.ActivityStack;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class HybridABInitTask implements LegoTask {
    public static final HybridABInitTask instance = new HybridABInitTask();

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "HybridABInitTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        if (context == null) {
            return;
        }
        InitGuard.ensureInit();
        IAbTaskHostService service = ServiceRegistry.INSTANCE.getService(IAbTaskHostService.class, false);
        if (service == null) {
            // This is double-checked under the class lock, so the flag only goes from false to
            // true and is never cleared here.
            if (!HybridAbState.serviceMissing) {
                synchronized (HybridAbState.class) {
                    if (!HybridAbState.serviceMissing) {
                        HybridAbState.serviceMissing = true;
                    }
                }
            }
            return;
        }
        Context applicationContext = context.getApplicationContext();
        try {
            if (applicationContext != null) {
                // When there is no application context, the passed context is kept. Whichever
                // context is chosen is later used for the device description.
                context = applicationContext;
            }
            HybridAbState.firstSession = service.isHybridAbFirstSession();
            HybridAbEnv.getInstance().listener = HybridAbListener.INSTANCE;
            HybridAbSession session = new HybridAbSession();
            HybridAbController controller = new HybridAbController(session, service);
            ArrayList<String> features = new ArrayList<>();
            // Example: a first session gives "ttk_app_new_install_launch,ttk_app_dau_launch", and
            // any other session gives just "ttk_app_dau_launch".
            if (HybridAbState.firstSession) {
                features.add("ttk_app_new_install_launch");
            }
            features.add("ttk_app_dau_launch");
            String featureNames = CollectionsKt.joinToString$default(features, ",", null, null, 0, null, null, 62, null);
            long uptimeMillis = SystemClock.uptimeMillis();
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair<>("is_cold_start_first_launch", HybridAbState.firstSession ? "1" : "0");
            pairs[1] = new Pair<>("feature_name", featureNames);
            // Reported as "1" when the activity stack says the app is in the background, else "0".
            pairs[2] = new Pair<>("is_app_background", !ActivityStack.sAppBackGround ? "0" : "1");
            EventLogger.onEvent("hybrid_ab_api_req_send", MapsKt.mapOf(pairs));
            controller.apiState.setHybridAbApiRev(false);
            // collect the stored values of all keys ending in "_vid_suffix"
            Object storedVids;
            try {
                Map<?, ?> all = AbSharedStore.INSTANCE.prefs.getAll();
                if (all == null) {
                    storedVids = CollectionsKt.emptyList();
                } else {
                    ArrayList<String> found = new ArrayList<>();
                    storedVids = found;
                    for (Map.Entry<?, ?> entry : all.entrySet()) {
                        // The casts of key and value throw if an entry is not a String. The catch
                        // below turns that, or any other failure reading the store, into an empty
                        // list.
                        String key = (String) entry.getKey();
                        if (key != null && key.endsWith("_vid_suffix")) {
                            found.add((String) entry.getValue());
                        }
                    }
                }
            } catch (Throwable e) {
                storedVids = CollectionsKt.emptyList();
            }
            Iterable<?> vidSource = (Iterable<?>) storedVids;
            ArrayList<Object> validVids = new ArrayList<>();
            for (Object item : vidSource) {
                String vid = (String) item;
                // Only non-null values that the tag parser accepts are sent, and the rest are
                // dropped silently.
                if (vid != null && HybridTagParser.parse(vid) != null) {
                    validVids.add(item);
                }
            }
            int requestTimes = controller.keyValueStore.getInt("key_request_times", 0);
            // The counter is stored before the API is created, so a failed attempt still counts. A
            // stored 0 means this is the first request, and it leaves 1 behind.
            controller.keyValueStore.storeInt("key_request_times", requestTimes + 1);
            String baseUrl = "https://" + AppContextHolder.endpoint.host;
            HybridABApi api;
            boolean firstRequest;
            try {
                api = controller.hostService.createHybridABApi(baseUrl);
                firstRequest = requestTimes == 0;
            } catch (Throwable e) {
                // An API creation failure is reported with the feature names and the uptime taken
                // before sending, and it ends the run without calling the init handler.
                controller.hostService.onHybridAbRequestFailed(featureNames, uptimeMillis, e);
                return;
            }
            boolean firstSession = HybridAbState.firstSession;
            String deviceInfo = DeviceInfoUtil.describe(context);
            String mockId = controller.hostService.resolveHybridAbMockId();
            String vidList = CollectionsKt.joinToString$default(validVids, ",", null, null, 0, null, null, 62, null);
            // The valid vids travel comma-joined in the POST body. The callback gets the
            // controller, the feature names and the earlier uptime.
            api.getHybridExperimentsByPost(featureNames, firstRequest, firstSession, deviceInfo, mockId, new HybridABApi.HybridABBody(vidList))
                    .continueWith(new HybridAbResponseCallback<>(controller, featureNames, uptimeMillis), ExecutorProvider.defaultExecutor(), null);
        } catch (Throwable th) {
            try {
                service.onHybridAbInitThrowable(th);
            } catch (Throwable th2) {
                // a failure of the failure handler is wrapped and dropped
                new ConfigFailure(th2);
            }
        }
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        if (ColdStartCheck.isColdStart()) {
            return StartUpType.FOREGROUND;
        }
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        // Outside launch mode the task waits for boot finish, and in launch mode it runs as a
        // BACKGROUND task.
        if (!LaunchModeCheck.isLaunchMode()) {
            return TaskType.BOOT_FINISH;
        }
        return TaskType.BACKGROUND;
    }
}
