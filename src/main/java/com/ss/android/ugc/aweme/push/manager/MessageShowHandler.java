/*
 * Takes incoming push payloads, either raw strings or already-parsed PushMessage objects, and
 * drops the ones that should not show: duplicates, badge-only, ping, empty text, cached
 * pass-through repeats, messages for another account, and in-app filter hits. Surviving messages
 * get a launch Intent and are posted as an Android notification under the tag "app_notify_ame" and
 * the message id. Images are either downloaded before the first post or posted later as an update
 * over a text or placeholder notification. The async update relies on activeNotificationIds, which
 * is filled before the first post and cleared when a show is refused or the update runs. Work hops
 * between the calling thread, an IO executor, a background executor and the main-looper sHandler.
 * Show events, trace spans and listener callbacks fire only after the system notify call.
 */
package com.ss.android.ugc.aweme.push.manager;

import X.LocalPushHistoryTask;
import X.ListUtils2;
import X.AppContextHolder;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import X.IntentHelper;
import X.Encoder;
import X.TaskExecutor2;
import X.HostActivity2;
import X.ChainedEventParams;
import X.FeatureChecker;
import X.NotificationBadgeHelper;
import X.MonitorReporter;
import X.PushTraceLogger;
import X.PushPrivacyMode;
import X.AppLogEventLogger;
import X.InAppPushFilter;
import X.LocalPushHistory;
import X.LocalPushStore;
import X.LocalPushTask;
import X.LocalPushSwitch;
import X.ExperimentGroupChecker;
import X.ExperimentParam;
import X.PushPrefs;
import X.PushRecordManager;
import X.PushDedupeCache;
import X.PushAccountScope;
import X.UrlUtils2;
import X.PushStats;
import X.PushEventParamsBuilder;
import X.PushMessage;
import X.PushNotificationBuilder;
import X.PushShowListener;
import X.PushShowListenerRegistry;
import X.PushEnterSource;
import X.PushPermissionParams;
import X.ExecutorProvider;
import X.RecEventReporter;
import X.DedupeSwitch;
import X.NotificationManagerHolder;
import X.PushLogger;
import X.CameraPromotionHelper;
import X.PushEventType;
import X.PushPreprocessor;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.router.monitor.RouterPageMonitor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl;
import com.ss.android.ugc.aweme.im.service.IMServiceImpl;
import com.ss.android.ugc.aweme.im.service.NotificationService;
import com.ss.android.ugc.aweme.innerpush.model.InnerPushMessage;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.mini_account_impl.MandatoryLoginService;
import com.ss.android.ugc.aweme.push.experiments.CleanCachePushExp;
import com.ss.android.ugc.aweme.push.experiments.PpsLocalPushSetting;
import com.ss.android.ugc.aweme.push.experiments.PushMsgGroupAndLimitExp;
import com.ss.android.ugc.aweme.push.interaction.PushService;
import com.ss.android.ugc.aweme.pushapi.IPushApi;
import com.ss.android.ugc.aweme.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Nearly everything is static; the lazily created instance only carries the two handle3rdMessage
 * entry points, which add exception reporting around the static pipeline.
 */
public class MessageShowHandler {

    /**
     * volatile lets the unlocked first read in inst() see a fully constructed instance published
     * by another thread.
     */
    public static volatile MessageShowHandler sInstance;

    /**
     * 来自通知栏点击的请求 uid列表
     */
    public static final List<String> FROM_NOTIFICATION_IDS = new ArrayList<>();
    /**
     * Ids whose first notification went out in async mode and may still get an image update. The
     * id is added before the first post. It is removed by applyAsyncImageUpdate, or by any path
     * that refuses to show, so an update for a refused or already updated id is skipped.
     */
    public static final Set<Integer> activeNotificationIds = ConcurrentHashMap.newKeySet();
    /**
     * Bound to the main looper with a no-op callback. It is only used to post Runnables, so
     * notification display ends up on the main thread.
     */
    public static final WeakHandler sHandler = new WeakHandler(Looper.getMainLooper(), message -> {
    });

    /**
     * FIFO window of recent message ids for alreadyReceivedMessage. The constructor argument is
     * only an initial capacity; the limit of 10 is enforced by that method.
     */
    public static final Queue<String> recentlyReceivedMessageIds = new ArrayDeque<>(10);

    /**
     * Double-checked locking: the fast path skips the lock once created, and the second null check
     * inside the lock stops two racing threads from both constructing.
     */
    public static MessageShowHandler inst() {
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (MessageShowHandler.class) {
            if (sInstance == null) {
                sInstance = new MessageShowHandler();
            }
        }

        return sInstance;
    }

    /**
     * Wrapper for an already-parsed message. Any Throwable from the pipeline is reported as
     * "push_receive_exception" instead of reaching the caller.
     */
    public void handle3rdMessage(Context context, PushMessage pushMessage, int messageFrom) {
        try {
            MessageShowHandler.handleMessage(context, pushMessage, messageFrom);
        } catch (Throwable e) {
            MessageShowHandler.monitorPushReceiveException(e);
        }
    }

    /**
     * After handling the body, tries to show the push-permission prompt when the top activity is a
     * HostActivity2, passing the RECEIVE_PUSH source and the current page-enter-from.
     * handleMessage returns nothing, so the prompt is attempted whether or not the message was
     * shown. Failures from either step go to monitorPushReceiveException.
     */
    public void handle3rdMessage(Context context, String body, int messageFrom) {
        try {
            MessageShowHandler.handleMessage(context, body, messageFrom);
            Activity instance = ActivityStack.getTopActivity();
            if (instance instanceof HostActivity2) {
                String pageEnterFrom = HomePageServiceImpl.get().getPageEnterFrom();
                IPushApi pushService = PushService.createIPushApibyMonsterPlugin(false);
                pushService.showPushPermissionRequest(
                        (HostActivity2) instance,
                        new PushPermissionParams(
                                PushEnterSource.RECEIVE_PUSH,
                                null,
                                pageEnterFrom,
                                null
                        ),
                        null);
            }
        } catch (Throwable e) {
            MessageShowHandler.monitorPushReceiveException(e);
        }
    }

    /**
     * Local pushes go straight to processMessage and bypass parsing, id dedupe, history recording,
     * preprocessing and the redBadgeOnly check.
     */
    public static void handleLocalPush(Context context, PushMessage pushMessage, int messageFrom) {
        processMessage(context, pushMessage, messageFrom);
    }

    /**
     * Runs parse, then the optional id dedupe, history record, preprocess, badge-only exit and
     * processMessage, in that order. A body that parses to null is dropped silently, with no
     * not-shown log.
     */
    public static void handleMessage(Context context, String body, int messageFrom) {
        PushMessage pushMessage = PushMessage.parse(body);
        if (pushMessage == null) {
            return;
        }

        if (DedupeSwitch.isEnabled()) {
            // Only positive ids are deduplicated, so a message with id 0 or below is never
            // reported as a duplicate and never enters the window.
            if (pushMessage.id > 0 && alreadyReceivedMessage(String.valueOf(pushMessage.id))) {
                PushLogger.logNotShown(pushMessage, messageFrom, "duplicate message");
                return;
            }
        }

        // The raw body is recorded into local push history only when LocalPushSwitch is off, the
        // PPS setting is enabled, and its config exists with enableLocalPushHistory set.
        if (!LocalPushSwitch.isOn() && PpsLocalPushSetting.isEnabled()) {
            PpsLocalPushSetting.PpsLocalPushConfig config = PpsLocalPushSetting.config;
            if (config != null && config.enableLocalPushHistory) {
                LocalPushHistory.record(new LocalPushHistoryTask(pushMessage, body, 0));
            }
        }

        PushPreprocessor.getInstance().getClass();
        PushPreprocessor.preprocess(context, pushMessage);

        PushPreprocessor.getInstance().getClass();
        // A redBadgeOnly value of 1 ends handling after preprocessing has already run. No receive
        // event is logged and no notification is built.
        if (pushMessage.extra.redBadgeOnly == 1) {
            return;
        }

        processMessage(context, pushMessage, messageFrom);
    }

    /**
     * Parsed variant: same preprocessing and badge-only exit as the string variant, but with no id
     * dedupe and no history recording.
     */
    public static void handleMessage(Context context, PushMessage pushMessage, int messageFrom) {
        PushPreprocessor.getInstance().getClass();
        PushPreprocessor.preprocess(context, pushMessage);

        PushPreprocessor.getInstance().getClass();
        if (pushMessage.extra.redBadgeOnly == 1) {
            return;
        }

        processMessage(context, pushMessage, messageFrom);
    }

    /**
     * 配置了大小限制的已处理消息池.
     * <p>
     * 当池中消息id达到10个时,
     * 每新增一个消息id都会清除池中最老的那个消息id.
     *
     * @param messageId 需要判重的消息id.
     * @return true代表已经处理过;false代表没有处理过
     */
    public static boolean alreadyReceivedMessage(String messageId) {
        // A null or empty id is never a duplicate and is not stored, so it cannot take a slot in
        // the window.
        if (TextUtils.isEmpty(messageId)) {
            return false;
        }

        Queue<String> queue = recentlyReceivedMessageIds;
        if (queue.contains(messageId)) {
            return true;
        }

        // Once 10 ids are stored, a new id first evicts the head (the oldest) and is then
        // appended, so the size stays at 10. A repeat id returns true without moving it, so its
        // age is still counted from its first arrival.
        if (queue.size() >= 10) {
            queue.remove();
        }
        queue.add(messageId);

        return false;
    }

    /**
     * Fallback for a non-pass-through push with no text: opens the app's launch activity in a new
     * task, marked as started from a notification. A null context, a missing launch intent or any
     * Throwable leaves nothing started.
     */
    public static void handleMessageNullIntent(Context context) {
        if (context == null) {
            return;
        }
        Intent intent;
        try {
            intent = FeatureChecker.getLaunchIntent(context,
                    context.getPackageName());

            if (intent == null) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            setFromNotificationIntentExtra(intent);
            startActivityWithPageMonitor(context, intent);
        } catch (Throwable ignored) {
        }
    }

    public static void processMessage(Context context, PushMessage pushMessage, int messageFrom) {
        try {
            // The "push_receive" event is logged for every message that reaches this method,
            // including ones the checks below then drop as ping, empty, duplicate or wrong
            // account.
            Map<String, String> logEventData = PushEventParamsBuilder.buildParams(
                    messageFrom,
                    pushMessage,
                    PushLogger.shouldAddLogData()
            );

            JSONObject jsonObject = new JSONObject(logEventData);
            try {
                // Receive time in epoch milliseconds, added on top of the built params; a put
                // failure only prints and the event is still logged.
                jsonObject.put("real_receive_time", System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLogEventLogger.logEvent("push_receive", jsonObject);

            PushTraceLogger.end("push_receive");
            // Receipt is recorded before any filter, so dropped messages still count as received.
            PushRecordManager.onReceive(context);

            // Ping messages only confirm delivery; they are logged as not shown and never reach
            // notification code.
            if (pushMessage.isPing == 1) {
                PushLogger.logNotShown(pushMessage, messageFrom, "is_ping");
                return;
            }

            if (TextUtils.isEmpty(pushMessage.text)) {
                // Only non-pass-through messages fall back to opening the app; pass-through
                // messages with empty text are just logged.
                if (pushMessage.pass_through == 0) {
                    handleMessageNullIntent(context);
                }
                PushLogger.logNotShown(pushMessage, messageFrom, "text_is_empty");
                return;
            }

            long receiveTime = System.currentTimeMillis();
            // The cache check runs only when pass_through and filter are both non-zero, and it
            // keys on the id plus this receive timestamp.
            if (pushMessage.pass_through != 0 && pushMessage.filter != 0) {
                if (PushDedupeCache.getInstance().isDuplicate(pushMessage.id, receiveTime)) {
                    PushLogger.logNotShown(pushMessage, messageFrom, "exist_msg");
                    return;
                }
            }

            // 过滤与当前登录账号不一致的消息
            if (shouldFilterInconsistentUid(pushMessage, messageFrom)) {
                // shouldFilterInconsistentUid writes its own not-shown reason, so nothing more is
                // logged here.
                return;
            }

            // With the experiment off, display and recording are posted together to the main
            // thread through showAndRecordPush. With it on, display runs on the current thread and
            // recording follows below. In both branches recordShown is skipped while
            // PushMsgGroupAndLimitExp is enabled.
            if (!ExperimentGroupChecker.isEnabled()) {
                sHandler.post(() -> showAndRecordPush(context, messageFrom, pushMessage));
                return;
            }

            proxyShowWithNotificationInExpGroup(context, messageFrom, pushMessage);

            if (!PushMsgGroupAndLimitExp.isEnabled()) {
                PushRecordManager.recordShown(pushMessage.id);
            }
        } catch (Exception e) {
            // Exceptions here are only printed. Unlike in handle3rdMessage, they are not sent as
            // "push_receive_exception".
            e.printStackTrace();
        }
    }

    /**
     * Plain alias for proxyShowWithNotificationInExpGroup.
     */
    public static void proxyShowWithNotification(
            Context context,
            int messageFrom,
            PushMessage pushMessage
    ) {
        proxyShowWithNotificationInExpGroup(context, messageFrom, pushMessage);
    }

    public static void proxyShowWithNotificationInExpGroup(
            Context context,
            int messageFrom,
            PushMessage pushMessage
    ) {
        // validate is false only when Build.BRAND matches the one brand compared below, ignoring
        // case. Those devices get a text-only notification with no image download. If reading the
        // brand throws, the image path is kept.
        boolean validate;
        try {
            validate = !"Hisense".equalsIgnoreCase(Build.BRAND);
        } catch (Throwable ignored) {
            validate = true;
        }

        if (validate) {
            tryShowNotificationWithImage(context, messageFrom, pushMessage);
        } else {
            showWithNotification(context, null, null, messageFrom, pushMessage);
        }
    }

    public static void tryShowNotificationWithImage(Context context, int messageFrom, PushMessage pushMessage) {
        // A non-zero experiment group posts first and patches images in later; group 0 waits for
        // the download and posts once.
        if (((Number) ExperimentParam.group.getValue()).intValue() != 0) {
            asyncShowThenUpdateImage(context, messageFrom, pushMessage);
            return;
        }
        originalShowNotificationWithImage(context, messageFrom, pushMessage);
    }

    public static void asyncShowThenUpdateImage(Context context, int messageFrom, PushMessage pushMessage) {
        // The id is registered before the first post, so a refusal inside showWithNotification can
        // remove it and stop the later image update.
        final int id = pushMessage.id;
        final long pushReceiveTime = System.currentTimeMillis();
        activeNotificationIds.add(id);

        // 发送第一条通知
        String asyncShowType;
        // Group 2 posts with the placeholder bitmap first. Any other non-zero group posts
        // text-only: imageType is forced to 0 during that post and then restored, so the later
        // update and genIntent see the real type. For example, imageType 3 becomes 0 for the first
        // post and is 3 again afterwards.
        boolean pushShowWithImageValue = ((Number) ExperimentParam.group.getValue()).intValue() == 2;
        if (pushShowWithImageValue) {
            showWithNotification(context, PushImageDownloadTask.loadPlaceholder(pushMessage), null, messageFrom, pushMessage);
            asyncShowType = "placeholder_first";
        } else {
            int imageType = pushMessage.imageType;
            pushMessage.imageType = 0;
            showWithNotification(context, null, null, messageFrom, pushMessage);
            pushMessage.imageType = imageType;
            asyncShowType = "text_first";
        }

        // has_image comes from the group value alone (1 only for group 2), not from whether a
        // placeholder bitmap was actually obtained.
        boolean hasImage = ((Number) ExperimentParam.group.getValue()).intValue() == 2;
        Map<String, String> logData = PushEventParamsBuilder.buildParams(
                messageFrom,
                pushMessage,
                PushLogger.shouldAddLogData()
        );
        JSONObject jsonObject = new JSONObject(logData);
        try {
            jsonObject.put("has_image", hasImage ? "1" : "0");
            jsonObject.put("async_show_type", asyncShowType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This "push_show" is logged after showWithNotification returns, whatever that call did.
        // It carries async_show_type in place of the bitmap-based has_image.
        AppLogEventLogger.logEvent("push_show", jsonObject);

        Object pushLabelRaw = logData.get("push_label");
        String openUrl = logData.get("o_url");
        // The recommendation show report needs a push_label and an o_url in the params, privacy
        // mode 2 or 3, and the label equal to "click_push_user"; the URL is normalized before
        // reporting.
        if (pushLabelRaw != null && openUrl != null) {
            if (PushPrivacyMode.getMode() == 2 || PushPrivacyMode.getMode() == 3) {
                if ("click_push_user".equals(pushLabelRaw)) {
                    RecEventReporter.report(PushEventType.SHOW, UrlUtils2.normalize(openUrl));
                }
            }
        }

        // Same counter and trace tail as mobPushShowEvent, so the show span is closed here for the
        // async path too.
        PushStats.increment();
        PushTraceLogger.end("push_show");
        PushTraceLogger.report();

        // 图片下载完成后更新已展示的通知
        TaskExecutor2.call(() -> downloadBitmaps(pushMessage),
                ExecutorProvider.getIoExecutor(),
                null
        ).continueWith(
                task -> {
                    // The continuation runs on the background executor once the IO download
                    // finishes, whether it succeeded or not; applyAsyncImageUpdate checks
                    // cancellation and result itself.
                    applyAsyncImageUpdate(id, pushReceiveTime, context, messageFrom, pushMessage, task);
                    return null;
                }, TaskExecutor2.BACKGROUND_EXECUTOR,
                null
        );
    }

    /**
     * Always returns null, because the value only satisfies the continuation. It bails out if the
     * task was cancelled, if the id is no longer active, or if no bitmaps came back. Otherwise it
     * re-posts the notification with both images and logs "push_async_update_success" with
     * messageFrom fixed at 0. Bitmaps are recycled when the re-post fails or throws; anything
     * thrown outside that inner block is swallowed.
     */
    public static Object applyAsyncImageUpdate(
            int notificationId,
            long pushReceiveTime,
            Context context,
            int messageFrom,
            PushMessage pushMessage,
            TaskExecutor2 task
    ) {
        try {
            if (task.isCancelled()) {
                return null;
            }

            // remove both tests and claims the id. If the first show was refused or the id was
            // already updated, this returns false and nothing is re-posted.
            if (!activeNotificationIds.remove(notificationId)) {
                return null;
            }

            Bitmap[] bitmaps = (Bitmap[]) task.getResult();
            if (bitmaps == null) {
                return null;
            }

            try {
                long downloadedTime = System.currentTimeMillis();
                // Elapsed time from receive to download completion, e.g. received at 1000 and
                // downloaded at 1850 gives 850. The same value is used for update_time and
                // download_cost.
                long costTime = downloadedTime - pushReceiveTime;

                // Slot 0 and slot 1 of the download result are the two images handed to the
                // notification builder.
                if (updateNotificationWithImage(context, bitmaps[0], bitmaps[1], messageFrom, pushMessage)) {
                    int experimentGroup = ((Number) ExperimentParam.group.getValue()).intValue();

                    Map<String, String> logData = PushEventParamsBuilder.buildParams(
                            0,
                            pushMessage,
                            PushLogger.shouldAddLogData()
                    );
                    JSONObject jsonObject = new JSONObject(logData);
                    try {
                        jsonObject.put("experiment_group", experimentGroup);
                        jsonObject.put("update_time", costTime);
                        jsonObject.put("download_cost", costTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    AppLogEventLogger.logEvent("push_async_update_success", jsonObject);

                    return null;
                }

                // When the re-post did not happen, the bitmaps are recycled here; the success path
                // above returns without recycling.
                recycleBitmaps(bitmaps);
                return null;

            } catch (Exception e) {
                if (bitmaps != null) {
                    recycleBitmaps(bitmaps);
                }
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Download-first path. The one-slot holder array carries the IO lambda's result to the
     * continuation, because the continuation reads the holder rather than the task result. The
     * trace span moves from "push_before_download" to "push_icon_download", and the continuation's
     * executor depends on the experiment.
     */
    public static void originalShowNotificationWithImage(
            Context context,
            int messageFrom,
            PushMessage pushMessage
    ) {
        Bitmap[][] bitmapsHolder = new Bitmap[1][];
        PushTraceLogger.end("push_before_download");
        PushTraceLogger.begin("push_icon_download");
        TaskExecutor2.call(() -> downloadImagesInto(bitmapsHolder, pushMessage),
                ExecutorProvider.getIoExecutor(),
                null
        ).continueWith(
                task -> showDownloadedNotification(
                        context,
                        bitmapsHolder,
                        messageFrom,
                        pushMessage,
                        task
                ),
                getExecutorByExpGroup(),
                null
        );
    }

    /**
     * Background executor when the experiment group check passes, main-thread executor otherwise.
     */
    public static Executor getExecutorByExpGroup() {
        if (ExperimentGroupChecker.isEnabled()) {
            return TaskExecutor2.BACKGROUND_EXECUTOR;
        }
        return TaskExecutor2.UI_THREAD_EXECUTOR;
    }

    /**
     * Re-post used by the async image update. It repeats the visibility, intent and consent checks
     * of the first show without logging reasons. It skips the in-app filter and the
     * notification-permission check. FLAG_ONLY_ALERT_ONCE lets the repost under the same tag and
     * id replace the shown notification without sounding again. Returns true only when notify
     * completed without an exception.
     */
    public static boolean updateNotificationWithImage(
            Context context,
            Bitmap firstBitmap,
            Bitmap secondBitmap,
            int messageFrom,
            PushMessage pushMessage
    ) {
        if (!isShowNotify(pushMessage.extraJson, pushMessage.text, pushMessage.title)) {
            return false;
        }

        Intent intent = MessageShowHandler.genIntent(context, messageFrom, pushMessage);
        if (intent == null) {
            return false;
        }
        // The log params are built with extra log data forced on and attached to the intent as a
        // HashMap extra.
        intent.putExtra("log_data_extra_to_adsapp", (HashMap) PushEventParamsBuilder.buildParams(messageFrom, pushMessage, true));

        Notification notification = PushNotificationBuilder.build(
                context,
                pushMessage,
                firstBitmap,
                secondBitmap,
                intent);

        if (notification == null) {
            return false;
        }

        // Posting is refused only when the user is both logged out and has not passed consent;
        // either one alone is enough to continue.
        if (!AccountManager.get().isLogin()
                && !TpcConsentServiceImpl.get().hasPassedConsent()) {
            return false;
        }

        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        try {
            NotificationManagerHolder.getNotificationManager().notify(
                    "app_notify_ame",
                    pushMessage.id,
                    notification
            );
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static Bitmap[] downloadBitmaps(PushMessage pushMessage) {
        return fetchPushBitmaps(pushMessage);
    }

    /**
     * A fresh download task per call; the result array is indexed as two image slots by its
     * callers.
     */
    public static Bitmap[] fetchPushBitmaps(PushMessage pushMessage) {
        return new PushImageDownloadTask().download(pushMessage);
    }

    public static Object downloadImagesInto(Bitmap[][] bitmapsHolder, PushMessage pushMessage) {
        return storeDownloadedBitmaps(bitmapsHolder, pushMessage);
    }

    /**
     * Writes the result into slot 0 of the shared holder and returns null, because the
     * continuation reads the holder, not the task result.
     */
    public static Object storeDownloadedBitmaps(Bitmap[][] bitmapsHolder, PushMessage pushMessage) {
        bitmapsHolder[0] = new PushImageDownloadTask().download(pushMessage);
        return null;
    }

    /**
     * Alias that forwards unchanged to applyAsyncImageUpdate.
     */
    public static Object finishImageUpdate(
            int notificationId,
            long pushReceiveTime,
            Context context,
            int messageFrom,
            PushMessage pushMessage,
            TaskExecutor2 task
    ) {
        return applyAsyncImageUpdate(notificationId, pushReceiveTime, context, messageFrom, pushMessage, task);
    }

    /**
     * Alias that forwards unchanged to showDownloadedNotification.
     */
    public static Object showNotificationWithImages(
            Context context,
            Bitmap[][] bitmapsHolder,
            int messageFrom,
            PushMessage pushMessage,
            TaskExecutor2 task
    ) {
        return showDownloadedNotification(context, bitmapsHolder, messageFrom, pushMessage, task);
    }

    /**
     * Continuation of the download-first path: closes the icon-download span and posts using the
     * two bitmaps stored in holder slot 0.
     */
    public static Object showDownloadedNotification(
            Context context,
            Bitmap[][] bitmapsHolder,
            int messageFrom,
            PushMessage pushMessage,
            TaskExecutor2 task
    ) {
        PushTraceLogger.end("push_icon_download");
        Bitmap[] bitmaps = bitmapsHolder[0];
        showWithNotification(context, bitmaps[0], bitmaps[1], messageFrom, pushMessage);
        return null;
    }

    /**
     * Final display step. It builds the notification, applies the consent gate (login or consent
     * required) and hands off to sendNotificationToSystem. Exceptions after building, including
     * from the system post, are swallowed without a not-shown log.
     */
    public static void realShowNotification(
            Context context,
            PushMessage pushMessage,
            Bitmap firstBitmap,
            Bitmap secondBitmap,
            Intent intent,
            int messageFrom
    ) {
        Notification notification = PushNotificationBuilder.build(
                context,
                pushMessage,
                firstBitmap,
                secondBitmap,
                intent);

        if (notification == null) {
            PushLogger.logNotShown(pushMessage, messageFrom, "notification_null");
            return;
        }

        if (!AccountManager.get().isLogin()
                && !TpcConsentServiceImpl.get().hasPassedConsent()) {
            PushLogger.logNotShown(pushMessage, messageFrom, "consent box not accepted");
            return;
        }

        try {
            sendNotificationToSystem(context, firstBitmap, secondBitmap, messageFrom, pushMessage, notification);

            Uri uri = Uri.parse(pushMessage.openUrl);
            NotificationService notificationService =
                    NotificationService.get();
            // Host and path are joined without a separator, e.g. host "chat" and path "/center"
            // give "chat/center"; isShowNotify uses the same key.
            String keyHostPath = uri.getHost() + uri.getPath();
            // A URL with a registered notification handler counts as the camera promotion case and
            // logs "camera_outapp_push_show" with the push id.
            if (notificationService.getHandler(keyHostPath) != null) {
                ChainedEventParams eventParams =
                        new ChainedEventParams();
                eventParams.put("enter_from", "camera_promotion");
                eventParams.putInt(pushMessage.id, "push_id");
                AppLogEventLogger.logEventMap("camera_outapp_push_show", eventParams.params);
            }
            CameraPromotionHelper cameraPromotionHelper = CameraPromotionHelper.INSTANCE;
            if (cameraPromotionHelper.isCameraPromotion(uri)) {
                cameraPromotionHelper.markShown();
            }

            // Badge state is updated only after the post returned without throwing.
            NotificationBadgeHelper.INSTANCE.getClass();
            NotificationBadgeHelper.update(context, pushMessage, notification);

        } catch (Exception ignored) {
        }
    }

    /**
     * Logs "push_show" with has_image "1" when at least one of the two bitmaps is non-null. It
     * then sends the same conditional recommendation report and trace wrap-up as the async path.
     */
    public static void mobPushShowEvent(Bitmap firstBitmap, Bitmap secondBitmap, int messageFrom, PushMessage pushMessage) {
        boolean hasImages = firstBitmap != null || secondBitmap != null;
        Map<String, String> logEventData = PushEventParamsBuilder.buildParams(messageFrom, pushMessage, PushLogger.shouldAddLogData());
        JSONObject jsonObject = new JSONObject(logEventData);
        try {
            jsonObject.put("has_image", hasImages ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogEventLogger.logEvent("push_show", jsonObject);

        Object pushLabelRaw = logEventData.get("push_label");
        String openUrl = logEventData.get("o_url");
        if (pushLabelRaw != null && openUrl != null) {
            if (PushPrivacyMode.getMode() == 2 || PushPrivacyMode.getMode() == 3) {
                if ("click_push_user".equals(pushLabelRaw)) {
                    RecEventReporter.report(PushEventType.SHOW, UrlUtils2.normalize(openUrl));
                }
            }
        }

        PushStats.increment();
        PushTraceLogger.end("push_show");
        PushTraceLogger.report();
    }

    /**
     * The system post happens only when app notifications are enabled. Otherwise the id leaves the
     * active set, so no image update follows, and "no_permission" is logged. After a post,
     * listeners are called under the registry lock and the local push store is extended with this
     * pushKey. The remote receive time is stored for the cache experiment, and the show event is
     * logged last.
     */
    public static void sendNotificationToSystem(Context context, Bitmap firstBitmap, Bitmap secondBitmap, int messageFrom, PushMessage pushMessage, Notification notification) {
        if (PushNotificationBuilder.areNotificationsEnabled(context)) {
            PushTraceLogger.begin("push_show_system");
            NotificationManagerHolder.getNotificationManager().notify(
                    "app_notify_ame",
                    pushMessage.id,
                    notification
            );
            PushTraceLogger.end("push_show_system");

            // Holding the registry lock keeps the listener list from changing while it is being
            // iterated.
            synchronized (PushShowListenerRegistry.LOCK) {
                for (PushShowListener listener : PushShowListenerRegistry.LISTENERS) {
                    listener.onPushShow();
                }
            }

            if (PpsLocalPushSetting.isEnabled()) {
                // The push key is combined with the stored list via ListUtils2.plus and saved,
                // then LocalPushTask is run on the IO executor.
                LocalPushStore.save(ListUtils2.plus(pushMessage.pushKey, LocalPushStore.load()));
                TaskExecutor2.call(LocalPushTask.INSTANCE, ExecutorProvider.getIoExecutor(), null);
            }

            if (CleanCachePushExp.isEnabled()) {
                PushPrefs.INSTANCE.storeLong("remote_push_receive_time", System.currentTimeMillis());
            }

            mobPushShowEvent(firstBitmap, secondBitmap, messageFrom, pushMessage);

        } else {
            removeActiveNotification(pushMessage.id);
            PushLogger.logNotShown(pushMessage, messageFrom, "no_permission");
        }
    }

    /**
     * The full stack trace text goes into errMsg. If the put fails, an empty JSON object is still
     * reported.
     */
    public static void monitorPushReceiveException(Throwable th) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errMsg", Log.getStackTraceString(th));
        } catch (Exception e) {
        }
        MonitorReporter.monitor("push_receive_exception", jsonObject, null, null);
    }

    /**
     * Null-safe, and skips null or already recycled entries, so calling it on a partly consumed
     * array is harmless.
     */
    public static void recycleBitmaps(Bitmap[] bitmaps) {
        if (bitmaps == null) return;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Returns true, meaning drop, only when open_url has a non-empty sec_target_uid,
     * need_filter_uid is present and not "0", and the current user's secUid differs; a logged-out
     * user compares as "". For example, sec_target_uid=A&need_filter_uid=1 with current user B
     * returns true, and need_filter_uid=0 returns false. A NullPointerException while reading the
     * account also drops the message.
     */
    public static boolean shouldFilterInconsistentUid(PushMessage pushMessage, int messageFrom) {
        if (pushMessage == null) {
            return false;
        }
        if (TextUtils.isEmpty(pushMessage.openUrl)) {
            return false;
        }
        Uri pushUri = Uri.parse(pushMessage.openUrl);
        if (pushUri == null) {
            return false;
        }
        String secTargetUid = pushUri.getQueryParameter("sec_target_uid");
        if (TextUtils.isEmpty(secTargetUid)) {
            return false;
        }

        String needFilterUid = pushUri.getQueryParameter("need_filter_uid");
        if ((needFilterUid != null) && (!needFilterUid.equals("0"))) {
            try {
                IAccountService accountService = AccountManager.get();
                boolean isInconsistent = !TextUtils.equals(accountService.getCurrentUser() == null ? "" : accountService.getCurrentUser().secUid, secTargetUid);
                if (isInconsistent) {
                    PushLogger.logNotShown(pushMessage, messageFrom, "sec_uid_not_match");
                }
                return isInconsistent;
            } catch (NullPointerException e) {
                e.printStackTrace();
                PushLogger.logNotShown(pushMessage, messageFrom, "sec_uid_match_error");
                return true;
            }
        }

        return false;
    }

    /**
     * Decides whether a system notification should appear. Background-only cases are chat/center
     * (which also needs chat push enabled), follow-type links, and paths starting with feed or
     * main. A path with a registered in-app handler goes to in-app display when the app is in the
     * foreground. Everything else returns true. An exception, such as a missing open_url key, also
     * returns true. The content and title parameters do not affect the result.
     */
    public static boolean isShowNotify(JSONObject pushExtraObject, String content, String cotitle) {
        try {
            String openUrl = pushExtraObject.getString("open_url");
            Uri uri = Uri.parse(openUrl);
            String keyHostPath = uri.getHost() + uri.getPath();
            if (TextUtils.isEmpty(openUrl)) {
                return true;
            }
            if (keyHostPath.startsWith("chat/center")) {
                // Chat pushes show only while the app is in the background and chat push is
                // enabled in the IM service.
                return ActivityStack.sAppBackGround && IMServiceImpl.get().isChatPushEnabled();
            }
            NotificationService notificationService =
                    NotificationService.get();
            if (notificationService.getHandler(keyHostPath) != null) {
                if (ActivityStack.sAppBackGround) {
                    return true;
                } else {
                    // In the foreground with a handler, a logged-out user under mandatory push
                    // login gets neither the in-app display nor a notification.
                    boolean isMandatoryLogin = MandatoryLoginService.get().isMandatoryLogin(PushAccountScope.PUSH, "");
                    IAccountService accountService = AccountManager.get();
                    if (!accountService.isLogin() && isMandatoryLogin) {
                        return false;
                    }
                    // Otherwise the payload is shown in-app and the system notification is
                    // suppressed by returning false.
                    notificationService.showInApp(pushExtraObject);
                    return false;
                }
            }


            // 前台不展示关注类型的push
            if (openUrl.contains("click_push_share_link_follow")
                    || openUrl.contains("click_push_follow")
                    || openUrl.contains("click_push_shared_link_vv")) {
                // The contains checks match the link text anywhere in the URL, query included.
                return ActivityStack.sAppBackGround;
            }

            // For example, a key of "user/profile" always shows, while "feed" or "main/..." shows
            // only when the app is in the background.
            if (!keyHostPath.startsWith("feed") && !keyHostPath.startsWith("main")) {
                return true;
            }
            return ActivityStack.sAppBackGround;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Routes startActivity through the Helios hook. preInvoke receives the fixed API id, the
     * owning class, the method name and the descriptor. If it intercepts, postInvoke is called
     * with false and nothing starts; otherwise the activity starts and postInvoke reports true.
     */
    public static void startActivityWithHeliosHook(Context context, Intent intent, String stack) {
        final HeliosApiHook hook = new HeliosApiHook();
        final int apiId = 11090;
        final String className = "android/content/Context";
        final String methodName = "startActivity";
        final String scene = "void";
        Object[] args = new Object[]{intent};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/content/Intent;)V", stack);
        if (hook.preInvoke(apiId, className, methodName, context, args, scene, extraInfo).intercept) {
            hook.postInvoke(null, apiId, className, methodName, context, args, extraInfo, false);
            return;
        }
        context.startActivity(intent);
        hook.postInvoke(null, apiId, className, methodName, context, args, extraInfo, true);
    }

    /**
     * IntentHelper sees the intent before the hooked start, which is passed a fixed stack token.
     */
    public static void startActivityWithLancet(Context context, Intent intent) {
        IntentHelper.onStartActivity(intent, context);
        startActivityWithHeliosHook(context, intent, "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPq9cJeA0TMOJoKKf3acDfXfUBg/YmfWoPuJF1PVFdc=");

    }

    /**
     * The router page monitor is notified before the activity start, with the
     * "Context_startActivity_1" operation tag.
     */
    public static void startActivityWithPageMonitor(Context context, Intent ins) {
        RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(context, ins, "Context_startActivity_1");
        startActivityWithLancet(context, ins);

    }

    /**
     * Builds the notification's tap intent. A non-empty openUrl becomes an ACTION_VIEW intent;
     * otherwise the app's launch intent is used, and with neither it returns null. Common extras
     * (notification marker, ids, source, local flags, raw extra, click-clear flag, image type,
     * track info) are then added. A Throwable while adding extras still returns the partly filled
     * intent; a Throwable before that returns null.
     */
    public static Intent genIntent(Context context, int messageFrom, PushMessage pushMessage) {
        try {
            Intent intent = null;
            if (!Encoder.isEmpty(pushMessage.openUrl)) {
                Uri pushUri = Uri.parse(pushMessage.openUrl);
                String schemeKey = pushUri.getScheme();
                boolean isKS = false;

                if ("sslocal".equals(schemeKey)) {
                    isKS = true;
                    // The converted URL is written back into pushMessage.openUrl, so later readers
                    // such as realShowNotification see the converted form. schemeKey still holds
                    // the original scheme for the checks below.
                    pushUri = Uri.parse(pushMessage.openUrl = PushEventParamsBuilder.convertUrl(
                            pushMessage.openUrl));
                }

                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                if (!Encoder.isEmpty(schemeKey)) {
                    isKS = isKS || "sslocal".equals(schemeKey);
                    // The app's own scheme is "snssdk" followed by the app id, e.g. app id 42
                    // gives "snssdk42"; a match marks the intent as coming from the app itself.
                    String schemeAid = "snssdk" + AppContextHolder.appId;
                    if (!Encoder.isEmpty(schemeAid)) {
                        isKS = isKS || schemeAid.equals(schemeKey);
                    }
                }

                if (isKS) {
                    intent.putExtra("is_from_self", true);
                }

                // Each pre-open URL goes through the same conversion as openUrl before being
                // attached as a list extra.
                if (pushMessage.extra.pre_o_urls.size() > 0) {
                    ArrayList<String> preOurls = new ArrayList<>();
                    for (String url : pushMessage.extra.pre_o_urls) {
                        preOurls.add(PushEventParamsBuilder.convertUrl(url));
                    }
                    intent.putExtra("pre_o_urls", preOurls);
                }
                if (!TextUtils.isEmpty(pushMessage.extra.push_user_id)) {
                    intent.putExtra("push_user_id", pushMessage.extra.push_user_id);
                    // The pushed user id is appended as multi_account_push_uid only when the URL
                    // does not already carry one, so an explicit value in the URL wins.
                    String multi_account_push_uid = pushUri.getQueryParameter("multi_account_push_uid");
                    if (TextUtils.isEmpty(multi_account_push_uid)) {
                        pushUri = pushUri.buildUpon().appendQueryParameter("multi_account_push_uid", pushMessage.extra.push_user_id).build();
                    }
                }
                intent.setData(pushUri);

                // Pinning the package keeps the VIEW intent inside this app; "market" URLs are
                // left unpinned so another app can resolve them.
                if (!"market".equals(pushUri.getScheme())) {
                    intent.setPackage(context.getPackageName());
                }
            }
            if (intent == null) {
                intent = FeatureChecker.getLaunchIntent(context, context.getPackageName());
            }
            if (intent == null) {
                return null;
            }

            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                setFromNotificationIntentExtra(intent);
                intent.putExtra("msg_from", 1);
                intent.putExtra("msg_id", pushMessage.id);
                int fromInt = messageFrom;
                intent.putExtra("message_from", fromInt);
                intent.putExtra("is_local", pushMessage.isLocal);
                intent.putExtra("local_push_type", pushMessage.localPushType);

                if (!Encoder.isEmpty(pushMessage.extra.rawExtra)) {
                    intent.putExtra("message_extra", pushMessage.extra.rawExtra);
                }

                // clear_all_notifications is true only when activeClickValid is exactly 1.
                intent.putExtra("clear_all_notifications", pushMessage.extra.activeClickValid == 1);

                intent.putExtra("imageType", pushMessage.imageType);
                String trackInfo = pushMessage.extra.trackInfoStr;
                if (trackInfo != null) {
                    intent.putExtra("trackInfo", trackInfo);
                }
            } catch (Throwable ignored) {
            }
            return intent;

        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * 设置启动Activity由通知栏改变的标记
     *
     * @param intent Intent
     */
    public static void setFromNotificationIntentExtra(Intent intent) {
        // Each call creates a new random UUID, adds it to FROM_NOTIFICATION_IDS and puts it on the
        // intent next to the boolean marker. Nothing here removes entries from the list.
        if (intent != null) {
            intent.putExtra("from_notification", true);

            String randomId = UUID.randomUUID().toString();
            FROM_NOTIFICATION_IDS.add(randomId);
            intent.putExtra("from_notification_uuid", randomId);
        }
    }

    /**
     * Shared first-show step. A notification refused by isShowNotify leaves the active set and is
     * logged; a null intent is only logged. Log params are attached to the intent, and the in-app
     * filter then runs either inline or on a background thread, depending on the experiment.
     */
    public static void showWithNotification(
            Context context,
            Bitmap firstBitmap,
            Bitmap secondBitmap,
            int messageFrom,
            PushMessage pushMessage
    ) {
        if (!isShowNotify(pushMessage.extraJson, pushMessage.text, pushMessage.title)) {
            removeActiveNotification(pushMessage.id);
            PushLogger.logNotShown(pushMessage, messageFrom, "normal_in_app_push_filter");
            return;
        }

        Intent intent = MessageShowHandler.genIntent(context, messageFrom, pushMessage);
        if (intent == null) {
            PushLogger.logNotShown(pushMessage, messageFrom, "notification_intent_null");
            return;
        }

        intent.putExtra("log_data_extra_to_adsapp", (HashMap) PushEventParamsBuilder.buildParams(messageFrom, pushMessage, true));

        if (ExperimentGroupChecker.isEnabled()) {
            interceptOutAppPush(context, firstBitmap, secondBitmap, messageFrom, pushMessage, intent);
        } else {
            interceptOutAppPushInBackground(context, firstBitmap, secondBitmap, messageFrom, pushMessage, intent);
        }
    }

    /**
     * Runs the in-app filter off the calling thread; the actual display is later posted to the
     * main thread by interceptInBackground.
     */
    public static void interceptOutAppPushInBackground(Context context, Bitmap firstBitmap, Bitmap secondBitmap, int messageFrom, PushMessage pushMessage, Intent intent) {

        TaskExecutor2.callInBackground(() -> runInterceptInBackground(context, firstBitmap, secondBitmap, messageFrom, pushMessage, intent));
    }

    public static Object runInterceptInBackground(Context context, Bitmap firstBitmap, Bitmap secondBitmap, int messageFrom, PushMessage pushMessage, Intent intent) {
        return interceptInBackground(pushMessage, messageFrom, context, firstBitmap, secondBitmap, intent);
    }

    /**
     * A filter hit drops the push and clears its active id. A pass posts display plus the filter's
     * show callback to the main thread. If parsing or filtering throws, the push is still shown,
     * just without the filter. Always returns null.
     */
    public static Object interceptInBackground(PushMessage pushMessage, int messageFrom, Context context, Bitmap firstBitmap, Bitmap secondBitmap, Intent intent) {
        try {
            InnerPushMessage msg = getInnerPushMessage(pushMessage);
            if (InAppPushFilter.INSTANCE.shouldFilter(msg)) {
                removeActiveNotification(pushMessage.id);
                PushLogger.logNotShown(pushMessage, messageFrom, "interactive_in_app_push_filter");
            } else {
                sHandler.post(() -> showAndReportInnerPush(context, pushMessage, firstBitmap, secondBitmap, intent, messageFrom, msg));
            }
        } catch (Exception e) {
            sHandler.post(() -> realShowNotification(context, pushMessage, firstBitmap, secondBitmap, intent, messageFrom));
        }
        return null;
    }

    /**
     * onPushShown runs after realShowNotification returns, whether or not that call actually
     * posted, and only when an inner message was parsed.
     */
    public static void showAndReportInnerPush(Context context, PushMessage pushMessage, Bitmap firstBitmap, Bitmap secondBitmap, Intent intent, int messageFrom, InnerPushMessage message) {
        realShowNotification(context, pushMessage, firstBitmap, secondBitmap, intent, messageFrom);
        if (message != null) {
            InAppPushFilter.INSTANCE.onPushShown(message);
        }
    }

    /**
     * Inline variant of the in-app filter. Any exception in the try, including one thrown after a
     * first realShowNotification, leads to one more realShowNotification call without the filter.
     */
    public static void interceptOutAppPush(Context context, Bitmap firstBitmap, Bitmap secondBitmap, int messageFrom, PushMessage pushMessage, Intent intent) {
        try {
            InnerPushMessage msg = getInnerPushMessage(pushMessage);
            InAppPushFilter filter = InAppPushFilter.INSTANCE;
            if (filter.shouldFilter(msg)) {
                removeActiveNotification(pushMessage.id);
                PushLogger.logNotShown(pushMessage, messageFrom, "interactive_in_app_push_filter");
                return;
            }
            realShowNotification(context, pushMessage, firstBitmap, secondBitmap, intent, messageFrom);
            if (msg != null) {
                filter.onPushShown(msg);
            }
        } catch (Exception e) {
            realShowNotification(context, pushMessage, firstBitmap, secondBitmap, intent, messageFrom);
        }
    }

    /**
     * Returns null when the raw extra has no "social_inapp_push" element or when any step throws,
     * so callers treat it as "no inner push" rather than an error.
     */
    public static InnerPushMessage getInnerPushMessage(PushMessage pushMessage) {
        try {
            Gson gson = GsonHolder.get().getGson();
            JsonObject extraJobject = gson.LCCII(JsonObject.class, pushMessage.extra.rawExtra);
            JsonElement socialInApp = extraJobject.LIIILL("social_inapp_push");
            if (socialInApp == null) {
                return null;
            }
            return gson.LCCII(InnerPushMessage.class, socialInApp.LII());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Alias used by the main-thread post in processMessage.
     */
    public static void showAndRecordPush(Context context, int messageFrom, PushMessage pushMessage) {
        showAndRecord(context, messageFrom, pushMessage);
    }

    /**
     * Display and then, unless PushMsgGroupAndLimitExp is enabled, record the id as shown;
     * recording happens even if display was refused.
     */
    public static void showAndRecord(Context context, int messageFrom, PushMessage pushMessage) {
        proxyShowWithNotificationInExpGroup(context, messageFrom, pushMessage);
        if (!PushMsgGroupAndLimitExp.isEnabled()) {
            PushRecordManager.recordShown(pushMessage.id);
        }
    }

    /**
     * Alias that forwards unchanged to realShowNotification.
     */
    public static void showRealNotificationDirect(Context context, PushMessage pushMessage, Bitmap firstBitmap, Bitmap secondBitmap, Intent intent, int messageFrom) {
        realShowNotification(context, pushMessage, firstBitmap, secondBitmap, intent, messageFrom);
    }

    /**
     * Removing an id that is not present has no effect, so refusal paths can call this whether or
     * not the async path registered the id.
     */
    public static void removeActiveNotification(int notificationId) {
        activeNotificationIds.remove(notificationId);
    }
}
