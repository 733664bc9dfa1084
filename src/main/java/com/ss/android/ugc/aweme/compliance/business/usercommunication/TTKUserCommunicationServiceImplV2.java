/*
 * Implements the popup service as a process-wide singleton that routes scene-based popup requests,
 * sync-channel messages and server dispatch responses into UserCommunicationManager. A lazily
 * built manager and processor queue are shared by every path. initManager configures the manager
 * once, and dispatchPopup calls it before each show. registerBusinesses puts the processors and
 * sync listeners in place, after which onMessage turns channel payloads into processor models.
 * Resumes drive dispatchQueued, which drains queued popups by a counter that resetCounters zeroes
 * along with the firstRun and requestCount state.
 */
package com.ss.android.ugc.aweme.compliance.business.usercommunication;

import X.ActionHandler;
import X.ActionRef;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import X.AbTestManager;
import X.BusinessBuilder;
import X.CallbackProcessor;
import X.CollectionUtils;
import X.ComplianceProcessor;
import X.CoroutineContextFactory;
import X.CoroutineLauncher;
import X.CoroutineScopeFactory;
import X.DispatchCallback;
import X.DispatchRequest;
import X.DispatcherProvider;
import X.HostActivity2;
import X.JobProvider;
import X.LaunchBlock;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.LocalProcessor;
import X.PaidCollectionEntry;
import X.PopupCallback;
import X.PopupParams;
import X.ProcessorQueue;
import X.ProductCallback;
import X.QueuedPopup;
import X.ServiceRegistry;
import X.SceneType;
import X.ShowProcessor;
import X.StringTable2;
import X.StringUtils;
import X.SyncListener;
import X.SyncMessage;
import X.UserCommunicationInit;
import X.UserCommunicationManager;

import Y.ActivityRunnable;
import Y.FunctionRunnable;
import Y.ObserverAdapter;
import Y.ObserverRunnable;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.hybrid.spark.SparkContext;
import com.bytedance.hybrid.spark.page.SparkPopup;
import com.bytedance.sync.SyncSDK;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.pns.usercommunication.api.NetworkUniversalPopupDispatchResponse;
import com.ss.android.ugc.aweme.pns.usercommunication.api.NetworkUserCommunicationChannelModel;
import com.ss.android.ugc.aweme.pns.usercommunication.api.UserCommunicationProcessorModel;
import com.ss.android.ugc.tiktok.pns.product.deps.IPNSProductAppDepService;

import ik.MainThreadHandler;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

/**
 * Also acts as the listener for sync-channel messages through onMessage.
 */
public final class TTKUserCommunicationServiceImplV2 implements TTKUserCommunicationService, SyncListener {
    /**
     * Scenes whose popups route to "ComplianceHandler" in dispatchPopup and showResponsePopup;
     * every other scene routes to "PopupShowProcessorLocal".
     */
    public static final HashSet<Integer> complianceScenes = CollectionUtils.newHashSet(new Integer[]{Integer.valueOf(SceneType.SCENE_COLD_LAUNCH.code), Integer.valueOf(SceneType.SCENE_LOGIN.code), Integer.valueOf(SceneType.SCENE_ACCESS_BLOCK.code), Integer.valueOf(SceneType.SCENE_GEO_BLOCK_TNC.code), Integer.valueOf(SceneType.SCENE_GEO_BLOCK_TLB.code)});
    /**
     * Counts resumes that reached the queue after the first one since the last reset;
     * resetCounters sets it back to zero.
     */
    public int requestCount;
    public final MainThreadHandler handler;
    public final Lazy lazyProcessorA;
    public final Lazy lazyStringB;
    public final Lazy lazyStringC;
    public final Lazy lazyStringD;
    public final Lazy lazyProcessorE;
    /**
     * Built on first access; in this class its counter and pending map are changed only while
     * holding its monitor.
     */
    public final Lazy processorQueue;
    public final Lazy manager;
    /**
     * Last PopupParams given per scene, in insertion order; a later dispatch for the same scene
     * replaces the entry.
     */
    public final Map<Integer, PopupParams> popupParamsMap;
    public boolean canDispatch = true;
    /**
     * Makes the first dispatchQueued after construction or a reset a no-op.
     */
    public boolean firstRun = true;
    /**
     * Holds -1 until resetCounters loads the experiment value, whose default is 0.
     */
    public int enhancerVideoCounter = -1;
    public boolean initialized;
    public boolean pendingResume;
    public final Lazy titleValue = LazyKt.lazy(StringTable2.get(155));
    /**
     * Set by the first cold-launch dispatchPopup; later cold-launch dispatches stop after posting
     * their main-thread task.
     */
    public boolean coldLaunchHandled;
    public boolean launchPopupShown;
    public boolean launchPopupNeedShow;
    public ObserverAdapter observer;
    public ObserverRunnable pendingRunnable;
    public PaidCollectionEntry<SparkPopup, ? extends SparkContext, String> popupListener;
    public PaidCollectionEntry<SparkPopup, ? extends SparkContext, String> secondaryPopupListener;

    public TTKUserCommunicationServiceImplV2() {
        Looper mainLooper = Looper.getMainLooper();
        handler = new MainThreadHandler(mainLooper);
        lazyProcessorA = LazyKt.lazy(new ActionRef(this, 62));
        lazyStringB = LazyKt.lazy(StringTable2.get(157));
        lazyStringC = LazyKt.lazy(StringTable2.get(156));
        lazyStringD = LazyKt.lazy(StringTable2.get(154));
        lazyProcessorE = LazyKt.lazy(new ActionRef(this, 61));
        processorQueue = LazyKt.lazy(new ActionRef(this, 60));
        manager = LazyKt.lazy(new ActionRef(this, 63));
        popupParamsMap = new LinkedHashMap<>();
    }

    /**
     * Prefers an implementation from ServiceRegistry; otherwise it creates one instance with
     * double-checked locking on the interface class and caches it in a static registry field, so
     * later calls return the same object.
     */
    public static TTKUserCommunicationService getInstance() {
        Object service = ServiceRegistry.getService(TTKUserCommunicationService.class, false);
        if (service != null) {
            return (TTKUserCommunicationService) service;
        }
        if (ServiceRegistry.userCommunicationService == null) {
            synchronized (TTKUserCommunicationService.class) {
                if (ServiceRegistry.userCommunicationService == null) {
                    ServiceRegistry.userCommunicationService = new TTKUserCommunicationServiceImplV2();
                }
            }
        }
        return ServiceRegistry.userCommunicationService;
    }

    @Override
    public final void onResume() {
        // A pending flag swallows this resume instead of dispatching queued popups
        if (this.pendingResume) {
            this.pendingResume = false;
            return;
        }
        // Each resume that gets here advances the queue by one step.
        dispatchQueued();
    }

    public final void dispatchQueued() {
        // The first call after construction or resetCounters only clears the flag, so that resume
        // neither counts nor dispatches.
        if (this.firstRun) {
            this.firstRun = false;
        } else {
            this.requestCount++;

            ProcessorQueue value = (ProcessorQueue) this.processorQueue.getValue();
            Pair pair = null;
            // The counter increment and the removal of its pending list happen together under the
            // queue's lock, the same lock resetCounters uses to clear them.
            synchronized (value) {
                int i = value.counter + 1;
                value.counter = i;

                if (!value.pending.isEmpty()) {
                    // Pending lists are keyed by the counter value they wait for, and only the
                    // list for the new value is taken.
                    List list = (List) value.pending.remove(Integer.valueOf(i));
                    if (list != null) {
                        pair = new Pair(list, Integer.valueOf(i));
                    }
                }
            }

            // takeNext runs outside the lock, and its batch is merged after the counter-keyed
            // batch.
            Pair pair2 = value.takeNext();

            ArrayList<QueuedPopup> arrayList = new ArrayList<>();

            int intValue = 0;

            // Example: the counter goes from 2 to 3, pending holds [a] at key 3, and takeNext
            // yields ([b], 7); the dispatcher receives [a, b] with 3. With no entry at key 3 it
            // would receive [b] with 7.
            if (pair != null) {
                arrayList.addAll((Collection) pair.getFirst());
                intValue = ((Number) pair.getSecond()).intValue();
            }

            if (pair2 != null) {
                arrayList.addAll((Collection) pair2.getFirst());
                if (intValue == 0) {
                    intValue = ((Number) pair2.getSecond()).intValue();
                }
            }

            // Nothing is dispatched when both sources are empty, though the counter has still
            // advanced.
            if (!arrayList.isEmpty()) {
                value.dispatcher.invoke(arrayList, intValue);
            }
        }
    }
    @Override
    public final UserCommunicationManager getManager() {
        return requireManager();
    }
    @Override
    public final void setPopupListener(PaidCollectionEntry<SparkPopup, ? extends SparkContext, String> paidCollectionEntry) {
        this.popupListener = paidCollectionEntry;
    }
    @Override
    public final void setSecondaryPopupListener(PaidCollectionEntry<SparkPopup, ? extends SparkContext, String> paidCollectionEntry) {
        this.secondaryPopupListener = paidCollectionEntry;
    }
    @Override
    public final void onMessage(SyncMessage syncMessage) {

        byte[] bArr = syncMessage.data;
        if (bArr != null) {
            // Forces the lazy manager to be built before the static dispatch calls; the getClass
            // calls here only act as null checks.
            UserCommunicationManager instance = requireManager();
            instance.getClass();
            NetworkUserCommunicationChannelModel networkUserCommunicationChannelModel;
            try {
                Charset charset = Charsets.UTF_8;
                String json = new String(bArr, charset);
                networkUserCommunicationChannelModel = (NetworkUserCommunicationChannelModel) new Gson()
                        .LCCII(NetworkUserCommunicationChannelModel.class, json);
                if (networkUserCommunicationChannelModel == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            Iterable<UserCommunicationProcessorModel> list = networkUserCommunicationChannelModel.processorList;
            if (list != null) {
                UserCommunicationManager instance2 = UserCommunicationManager.INSTANCE;
                Map<String, String> singletonMap = Collections.singletonMap("enter_from", "byte_sync");
                instance2.getClass();
                for (UserCommunicationProcessorModel ucProcessor : list) {
                    UserCommunicationManager.INSTANCE.getClass();
                    UserCommunicationManager.dispatchModel(ucProcessor, null, singletonMap);
                }
            }
        }
    }
    @Override
    public final void registerBusinesses() {

        UserCommunicationManager userCommunicationManager = requireManager();
        ComplianceProcessor complianceProcessor = new ComplianceProcessor();
        userCommunicationManager.getClass();
        UserCommunicationManager.register(complianceProcessor);
        UserCommunicationManager userCommunicationManagerImpl3 = requireManager();
        ShowProcessor showProcessor = new ShowProcessor();
        userCommunicationManagerImpl3.getClass();
        UserCommunicationManager.register(showProcessor);
        UserCommunicationManager userCommunicationManagerImpl4 = requireManager();
        CallbackProcessor callbackProcessor = new CallbackProcessor();
        userCommunicationManagerImpl4.getClass();
        UserCommunicationManager.register(callbackProcessor);
        UserCommunicationManager userCommunicationManagerImpl5 = requireManager();
        LocalProcessor localProcessor = new LocalProcessor();
        userCommunicationManagerImpl5.getClass();
        UserCommunicationManager.register(localProcessor);
        UserCommunicationInit.init();
        BusinessBuilder businessBuilder = new BusinessBuilder(67L);
        businessBuilder.withListener(this);
        SyncSDK.registerBusiness(businessBuilder.build());
        BusinessBuilder businessBuilder2 = new BusinessBuilder(85L);
        businessBuilder2.withListener(this);
        SyncSDK.registerBusiness(businessBuilder2.build());

        IPNSProductAppDepService pnsProductService = (IPNSProductAppDepService) ServiceRegistry.getService(IPNSProductAppDepService.class, false, 14);
        if (pnsProductService != null) {
            pnsProductService.register(new ProductCallback(this));
        }
    }
    @Override
    public final Map<Integer, PopupParams> getPopupParams() {
        // Returns the live map, so callers see and can change the stored per-scene parameters.
        return this.popupParamsMap;
    }
    @Override
    public final ProcessorQueue getProcessorQueue() {
        return (ProcessorQueue) processorQueue.getValue();
    }
    @Override
    public final void initManager() {

        // The body runs once per instance; the flag is checked and set without locking.
        if (this.initialized) {
            return;
        }
        this.initialized = true;

        UserCommunicationManager userCommunicationManager = requireManager();
        DispatchRequest i = new DispatchRequest();
        userCommunicationManager.getClass();
        // Static manager configuration: the route prefix, and the action handler built around a
        // fresh DispatchRequest.
        UserCommunicationManager.pathPrefix = "/tiktok";
        UserCommunicationManager.actionHandler = new ActionHandler(i, 449);
    }

    @Override
    public final void runOnHostActivity(Function1<? super HostActivity2, Unit> block) {


            // If the top activity is a host activity, the block is launched at once in a
            // coroutine; otherwise it is wrapped and posted to the main looper instead of being
            // run here.
            Activity currentActivity = ActivityStack.getTopActivity();
            if (currentActivity instanceof HostActivity2) {
                HostActivity2 hostActivity = (HostActivity2) currentActivity;
                if (hostActivity != null) {
                    launchOnHost(hostActivity, block);
                    return;
                }
            }

            Runnable r3 = new FunctionRunnable(
                    new ObserverAdapter(block, 48),
                    39
            );
            Looper mainLooper = Looper.getMainLooper();
            new MainThreadHandler(mainLooper).post(r3);


        }


    @Override
    public final void dispatchPopup(int scene, PopupParams popupParams, String popupManagerKey) {

        // Idempotent, so the manager configuration is in place before the first show.
        initManager();

        // A cold-launch task is posted to the main thread on every cold-launch call, but only the
        // first such call goes on to show a popup.
        if (scene == SceneType.SCENE_COLD_LAUNCH.code) {
            ActionRef onColdLaunch = new ActionRef(this, 641);
            Looper mainLooper = Looper.getMainLooper();
            new MainThreadHandler(mainLooper).post(new ActivityRunnable(this, onColdLaunch, 81));
            boolean handled = coldLaunchHandled;
            coldLaunchHandled = true;
            if (handled) {
                return;
            }
        }

        Map<String, String> extraParams = (Map<String, String>) null ;
        // Null params leave extraParams null and the map untouched; otherwise the params replace
        // any earlier entry for this scene.
        if (popupParams != null) {
            extraParams = popupParams.getParams();
            this.popupParamsMap.put(Integer.valueOf(scene), popupParams);
        }

        // An empty key is replaced by the scene's route except for post-app-launch; a non-empty
        // key passes through unchanged.
        if (StringUtils.isEmpty(popupManagerKey) && scene != SceneType.SCENE_POST_APP_LAUNCH.code) {

            // Example: an empty key with the login scene becomes "ComplianceHandler", and with a
            // scene outside the set it becomes "PopupShowProcessorLocal".
            if (complianceScenes.contains(Integer.valueOf(scene))) {
                popupManagerKey = "ComplianceHandler";
            } else {
                popupManagerKey = "PopupShowProcessorLocal";
            }

        }

        DispatchCallback callback = new DispatchCallback(scene, this, 0);

        AbTestManager config = AbTestManager.getConfig();
        config.getClass();

        // Experiment flag, default true. When it is on, the result goes to DispatchCallback and
        // the resolved key is not used; when it is off, PopupCallback receives the key and the
        // scene.
        if (AbTestManager.getBooleanValue(1, "enable_uc_trigger_callback", true, false)) {
            UserCommunicationManager userCommunicationManager = requireManager();
            int i = scene;
            userCommunicationManager.getClass();
            UserCommunicationManager.show(userCommunicationManager, i, extraParams, callback);
            return;
        }

        UserCommunicationManager userCommunicationManager2 = requireManager();
        int i2 = scene;
        userCommunicationManager2.getClass();
        UserCommunicationManager.show(userCommunicationManager2, i2, extraParams, new PopupCallback(popupManagerKey, scene));


    }


    @Override
    public final void resetCounters() {
        // Restores the state dispatchQueued depends on: the next call is skipped again, and the
        // queue counter restarts from zero with no pending lists.
        this.firstRun = true;
        this.requestCount = 0;

        ProcessorQueue processorQueueStart = (ProcessorQueue) this.processorQueue.getValue();
        synchronized (processorQueueStart) {
            processorQueueStart.counter = 0;
            processorQueueStart.pending.clear();
        }

        AbTestManager config = AbTestManager.getConfig();

        config.getClass();
        // Reloads the enhancer video counter from the experiment, falling back to 0.
        this.enhancerVideoCounter = AbTestManager.getIntValue(31744, "popup_enhancer_video_counter_android_lite", true, 0);

        final ObserverAdapter observerRef2 = new ObserverAdapter(this, 336);
        Runnable r2 = new ObserverRunnable(observerRef2, 258);
        Looper mainLooper = Looper.getMainLooper();
        // After the reset, a task built around this service is posted to the main looper rather
        // than run inline.
        new MainThreadHandler(mainLooper).post(r2);
    }
    /**
     * Wraps a server dispatch response in a processor model routed by scene, as in dispatchPopup
     * but without a caller-supplied key, and dispatches it with the scene and
     * enter_from=get_config_with_scene.
     */
    public final void showResponsePopup(NetworkUniversalPopupDispatchResponse networkUniversalPopupDispatchResponse, int scene) {

        String str;
        if (complianceScenes.contains(Integer.valueOf(scene))) {
            str = "ComplianceHandler";
        } else {
            str = "PopupShowProcessorLocal";
        }



                UserCommunicationManager instance = requireManager();
                UserCommunicationProcessorModel ucProcessor = new UserCommunicationProcessorModel(str, networkUniversalPopupDispatchResponse, null);
                Integer valueOf = scene;
                Map<String, String> singletonMap = Collections.singletonMap("enter_from", "get_config_with_scene");
                instance.getClass();
                UserCommunicationManager.dispatchModel(ucProcessor, valueOf, singletonMap);

    }

    /**
     * The manager is created on first access, and the same instance is returned afterwards.
     */
    public final UserCommunicationManager requireManager() {
        return (UserCommunicationManager) this.manager.getValue();
    }

    /**
     * Runs the block through a LaunchBlock holding the activity, on a coroutine scope built from
     * the main dispatcher and the shared JobProvider job.
     */
    public static final void launchOnHost(HostActivity2 hostActivity, Function1<? super HostActivity2, Unit> block) {
        CoroutineLauncher.launch$default(CoroutineScopeFactory.create(CoroutineContextFactory.create(DispatcherProvider.getMain(), JobProvider.job)), null, null, new LaunchBlock(hostActivity, block, null), 3);
    }

}
