/*
 * Singleton that holds spec-act touch-point state and drives two flows: requestTouchPoint replaces
 * the current task and enqueues a scheduler request, and triggerSpecAct shows a popup. Both flows
 * read the shared flags isActive, isReady, hasPendingPopup and isResumed, and both report flag
 * state on the shared executor before their main checks. reset restores the start values of
 * isActive and isReady and clears the queue, session, registry entry, state holder and cache. The
 * two append methods extend outgoing URLs, encoding the added text unless the URL is a lynxview
 * URL.
 */
package com.ss.android.ugc.aweme.specact;

import X.EventReporter;
import X.ExperimentConfig;
import X.PendingRequest;
import X.PopupController;
import X.PopupData;
import X.PopupEvent;
import X.PopupRenderer;
import X.PopupStateEvent;
import X.PopupSwitch;
import X.SessionState;
import X.SessionStateFactory;
import X.SpecActCacheHolder;
import X.SpecActLifecycle;
import X.SpecActReset;
import X.SpecActState;
import X.SpecActStateHolder;
import X.SpecActStateStore;
import X.TaskRegistry;
import X.TaskRequest;
import X.TaskScheduler;
import X.ThreadPools;
import X.TouchPointCallback;
import X.TouchPointEvent;
import X.TouchPointQueue;
import X.TouchPointQueueState;
import X.TouchPointTask;
import X.TouchPointTaskImpl;
import X.ErrorLogger;
import X.NoopRunnable;

import Y.RefreshRunnable;
import Y.ReportCallable;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;
import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.t;

/**
 * 专区触达管理类
 * 
 * 管理专区触达任务
 */
public final class TouchPointsManager implements SpecActLifecycle {
    public static final TouchPointsManager INSTANCE = new TouchPointsManager();

    /**
     * requestTouchPoint and reset remove the previous currentTask from this list;
     * requestTouchPoint adds each new one.
     */
    public final List<TouchPointTask> tasks = new ArrayList<>();
    public TouchPointTask currentTask;
    public boolean isActive;
    public boolean hasPendingPopup;
    public boolean isResumed;
    /**
     * isReady starts true and reset sets it back to true; requestTouchPoint proceeds only while it
     * is true, whereas triggerSpecAct shows a popup only while it is false.
     */
    public boolean isReady;
    /**
     * A non-null value lets requestTouchPoint proceed even when the page-ready experiment flag is
     * off.
     */
    public PendingRequest pendingRequest;

    // Cached onelink URL
    public final Keva store;
    public String afUrl;

    // Session state management
    public SessionState sessionState;

    public TouchPointsManager() {
        isReady = true;
        sessionState = SessionStateFactory.create();
        // afUrl is read once here, defaulting to an empty string, which makes both branches of
        // appendAfParams add is_from_af=false.
        store = KevaImpl.getRepo("spec_af_onelink", 0);
        afUrl = store.getString("spec_af_url", "");
    }

    public final void reset() {
        isActive = false;
        isReady = true;

        SpecActReset.reset();

        // 清理队列
        TouchPointQueueState queueState = SpecActStateStore.get();
        // The stored queue items are cleared and the emptied state is saved back through
        // TouchPointQueue.
        queueState.items.clear();
        TouchPointQueue.save(queueState);

        // 清理任务
        TouchPointTask task = currentTask;
        if (task != null) {
            removeTask(task);
        }

        // Reset session state and cleanup resources
        sessionState.clear();
        TaskRegistry.INSTANCE.remove("REWARDS");

        // Clear state holders
        SpecActState state = SpecActStateHolder.get();
        state.uploadSubscription = null;
        state.tokenSubscription = null;
        state.batchSubscription = null;

        state.pendingData = null;
        state.bannerView = null;
        state.dialog = null;
        state.viewModel = null;
        state.observer = null;

        // Clear cache holder
        SpecActCacheHolder.INSTANCE.clear();
    }

    private void removeTask(TouchPointTask task) {
        tasks.remove(task);
    }

    public final boolean hasPendingRequest() {
        return pendingRequest != null;
    }

    /**
     * Runs the same scheduling steps as the end of requestTouchPoint, without touching currentTask
     * or tasks.
     */
    private final void scheduleTouchPoint() {
        TaskRequest request = TaskScheduler.obtainRequest();
        TouchPointCallback callback = new TouchPointCallback(this);
        request.status = 0;
        EventReporter.submit(TouchPointEvent.INSTANCE, ThreadPools.getExecutor(), null);
        request.enqueue(callback);
    }

    public final void postRefresh(boolean isInMyBenefits) {
        Looper mainLooper = Looper.getMainLooper();
        // The refresh is always posted to the main looper, whatever thread calls this.
        new HandlerDelegate(mainLooper).post(new RefreshRunnable(this, isInMyBenefits, 7));
    }

    public final void requestTouchPoint(String source) {
        boolean pendingRequest = hasPendingRequest();
        // Each flag is reported as "0" when true and "1" when false, before any check below, so
        // rejected requests are reported too.
        String activeStr = isActive ? "0" : "1";
        String readyStr = isReady ? "0" : "1";
        String hasPendingStr = pendingRequest ? "0" : "1";

        EventReporter.submit(
                new ReportCallable(activeStr, readyStr, hasPendingStr, source, 1),
                ThreadPools.getExecutor(),
                null);

        System.currentTimeMillis();

        // 检查是否适合请求触达点
        if (!isReady) {
            return;
        }

        if (!isActive) {
            return;
        }

        ExperimentConfig.init();
        // With the experiment flag off, a request goes ahead only when pendingRequest is set; with
        // the flag on, active and ready are enough.
        if (!ExperimentConfig.getBoolean(
                true,
                "touch_point_request_without_page_ready",
                false) && !hasPendingRequest()) {
            return;
        }

        // 执行触达点请求
        try {
            ThreadPools.getExecutor().execute(NoopRunnable.INSTANCE);

            // The old task leaves tasks before the new one is built, so the list keeps the latest
            // TouchPointTaskImpl and not its predecessor.
            TouchPointTask cur = currentTask;
            if (cur != null) {
                removeTask(cur);
            }

            currentTask = new TouchPointTaskImpl(
                    this
            );

            if (currentTask != null) {
                tasks.add(currentTask);
            }

            TaskRequest request = TaskScheduler.obtainRequest();
            TouchPointCallback callback = new TouchPointCallback(this);
            request.status = 0;
            EventReporter.submit(TouchPointEvent.INSTANCE, ThreadPools.getExecutor(), null);
            request.enqueue(callback);

        } catch (Exception error) {
            ErrorLogger.log(error.toString());
        }

        System.currentTimeMillis();
    }

    public final void triggerSpecAct() {
        // The feature switch and the popup block are checked first, so when either stops the call
        // nothing is reported.
        if (!isFeatureEnabled()) {
            return;
        }
        if (PopupSwitch.isBlocked("spec_act_popup")) {
            return;
        }

        // 上报弹窗状态
        EventReporter.submit(
                new PopupStateEvent(isResumed, hasPendingPopup, !isReady),
                ThreadPools.getExecutor(),
                null);

        // 检查是否满足弹窗展示条件
        if (!isActive) {
            return;
        }

        if (this.isReady) {
            return;
        }

        if (!hasPendingPopup) {
            return;
        }

        if (!this.isResumed) {
            return;
        }

        // 准备展示弹窗
        EventReporter.submit(
                PopupEvent.INSTANCE,
                ThreadPools.getExecutor(),
                null);

        // 申请弹窗队列
        PopupController.INSTANCE.requestQueue();

        // 展示弹窗
        PopupRenderer.show(PopupData.create());
    }

    /**
     * Appends the query parameters of afUrl to originalUrl, renaming "url" to af_dp_url. It then
     * adds is_from_af and, when t.L matches the lynxview or webview prefix in afUrl, af_url_type.
     */
    public final String appendAfParams(String originalUrl) {
        boolean isLynxView = t.L((CharSequence) originalUrl, (CharSequence) "://lynxview?", false);
        if (!isLynxView) {
            t.L((CharSequence) originalUrl, (CharSequence) "://webview?", false);
        }

        try {
            // Non-lynxview urls get the params URL-encoded
            if (!isLynxView) {
                if (TextUtils.isEmpty(afUrl)) {
                    // Each fragment is encoded whole, so "&" and "=" become %26 and %3D; for
                    // example, "&is_from_af=false" is appended as "%26is_from_af%3Dfalse".
                    return originalUrl + URLEncoder.encode("&is_from_af=false", "UTF-8");
                }

                Uri uri = Uri.parse(afUrl);
                StringBuilder result = new StringBuilder("");

                // getQueryParameterNames yields each name once and getQueryParameter returns its
                // first decoded value, so a repeated parameter in afUrl contributes only its first
                // value.
                for (String paramName : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(paramName);
                    if (TextUtils.equals(paramName, "url")) {
                        paramName = "af_dp_url";
                        // The url value is encoded here and again with the whole fragment below,
                        // so a space becomes "+" and then "%2B".
                        value = URLEncoder.encode(value, "UTF-8");
                    }
                    result.append(URLEncoder.encode("&" + paramName + "=" + value, "UTF-8"));
                }

                result.append(URLEncoder.encode("&is_from_af=true", "UTF-8"));

                if (t.L((CharSequence) afUrl, (CharSequence) "snssdk1340://lynxview?", false)) {
                    result.append(URLEncoder.encode("&af_url_type=lynxview", "UTF-8"));
                } else if (t.L(
                        (CharSequence) afUrl,
                        (CharSequence) "snssdk1340://webview?",
                        false)) {
                    result.append(URLEncoder.encode("&af_url_type=webview", "UTF-8"));
                }
                return originalUrl + result.toString();
            } else {
                if (TextUtils.isEmpty(afUrl)) {
                    return originalUrl + "&is_from_af=false";
                }

                // Here Uri.Builder encodes each name and value itself, so the url value is not
                // pre-encoded as in the other branch.
                Uri.Builder builder = Uri.parse(originalUrl).buildUpon();
                Uri sourceUri = Uri.parse(afUrl);

                for (String paramName : sourceUri.getQueryParameterNames()) {
                    String value = sourceUri.getQueryParameter(paramName);
                    if (TextUtils.equals(paramName, "url")) {
                        paramName = "af_dp_url";
                    }
                    builder.appendQueryParameter(paramName, value);
                }

                builder.appendQueryParameter("is_from_af", "true");

                if (t.L((CharSequence) afUrl, (CharSequence) "snssdk1340://lynxview?", false)) {
                    builder.appendQueryParameter("af_url_type", "lynxview");
                } else if (t.L(
                        (CharSequence) afUrl,
                        (CharSequence) "snssdk1340://webview?",
                        false)) {
                    builder.appendQueryParameter("af_url_type", "webview");
                }
                return builder.toString();
            }
        } catch (Exception error) {
            // An UnsupportedEncodingException, or getQueryParameterNames throwing for a
            // non-hierarchical afUrl, returns originalUrl unchanged.
            return originalUrl;
        }
    }

    public static boolean isFeatureEnabled() {
        return HomePageServiceImpl.getInstance(false).isSpecActEnabled();
    }

    /**
     * Appends session_id from SpecActServiceImpl and has_logged_in, which is "1" when logged in
     * and "0" otherwise.
     */
    public static String appendSessionParams(String url) {
        boolean isLynxView = t.L((CharSequence) url, (CharSequence) "://lynxview?", false);
        if (!isLynxView) {
            t.L((CharSequence) url, (CharSequence) "://webview?", false);
        }
        IAccountService accountService = AccountManager.getAccountService(false);

        // Non-lynxview urls get the params URL-encoded
        if (!isLynxView) {
            StringBuilder paramsBuilder = new StringBuilder();
            // If encoding fails part-way, whatever was already appended is kept, so the URL may
            // carry session_id without has_logged_in.
            try {
                paramsBuilder.append(
                        URLEncoder.encode("&session_id=" + SpecActServiceImpl.getInstance().getSessionId(), "UTF-8"));
                paramsBuilder.append(
                        URLEncoder.encode("&has_logged_in=" + (!accountService.isLogin()
                                ? "0"
                                : "1"), "UTF-8"));
            } catch (Exception ignored) {
            }
            return url + paramsBuilder;
        } else {
            // The lynxview case concatenates raw text, with no encoding and no exception handling.
            return url + "&session_id=" + SpecActServiceImpl.getInstance().getSessionId() +
                    "&has_logged_in=" + (!accountService.isLogin() ? "0" : "1");
        }
    }
}
