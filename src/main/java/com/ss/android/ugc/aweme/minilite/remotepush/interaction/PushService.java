/*
 * Implements the push contract as a process-wide instance and turns push taps into analytics
 * events. handlePushClick merges intent extras and query parameters of the push URI into one
 * string map, copies a rule id back into the intent, and logs a "push_click" event only when the
 * message source extra is 1. init registers a PushInitializer with the event center, installs
 * lifecycle callbacks on the application, and on API 26 and later creates the "other_channel"
 * notification channel if it is missing. Failures in click handling are caught and swallowed, so a
 * bad push does not throw to the caller.
 */
package com.ss.android.ugc.aweme.minilite.remotepush.interaction;

import app.core.CompatUtils;
import app.core.EventCenter;
import app.core.AppLogV3Logger;
import app.core.IntentUtils;
import app.core.NotificationManagerHolder;
import app.core.PushFilterBuilder;
import app.core.PushInitializer;
import X.ServiceRegistry;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.ss.android.ugc.aweme.minilite.remotepush.IPushApi;
import com.tiktok.lite.go.R;

import java.util.HashMap;

import org.json.JSONObject;

import handler.AsyncTraceHandler;

public class PushService implements IPushApi {
    public PushService() {
        new AsyncTraceHandler(Looper.getMainLooper());
    }

    /**
     * An instance registered under IPushApi wins; otherwise one PushService is created lazily and
     * kept in ServiceRegistry.pushApi.
     */
    public static IPushApi getInstance() {
        IPushApi registered = ServiceRegistry.getService(IPushApi.class, false);
        if (registered != null) {
            return registered;
        }
        if (ServiceRegistry.pushApi == null) {
            // Second null check under the class lock so two racing threads create only one
            // instance.
            synchronized (IPushApi.class) {
                if (ServiceRegistry.pushApi == null) {
                    ServiceRegistry.pushApi = new PushService();
                }
            }
        }
        return ServiceRegistry.pushApi;
    }

    @Override
    public final void handlePushClick(boolean enableSdk, IntentWrapper intentWrapper, Uri pushUri) {
        JSONObject eventParams;
        // With the SDK path disabled the click is ignored entirely.
        if (enableSdk) {
            try {
                // Missing extras come back as the -1 fallback passed here.
                int msgFrom = IntentUtils.getIntExtraSafe(intentWrapper, "msg_from", -1);
                int msgId = IntentUtils.getIntExtraSafe(intentWrapper, "msg_id", -1);
                HashMap<String, String> logData = (HashMap<String, String>) intentWrapper.getSerializableExtra("log_data_extra_to_adsapp");
                // Without prebuilt log data on the intent, default parameters are derived from the
                // push URI into a fresh map.
                if (logData == null) {
                    logData = new HashMap(8);
                    PushFilterBuilder.addDefaultParams(pushUri.toString(), logData);
                }
                String postBack = intentWrapper.getStringExtra("post_back");
                String ruleId = logData.get("rule_id");
                // A non-empty rule_id already on the intent is kept; only an absent or empty one
                // is filled from the log data.
                if (TextUtils.isEmpty(intentWrapper.getStringExtra("rule_id"))) {
                    intentWrapper.putExtra("rule_id", ruleId);
                }
                String feedBatchParams = "";
                try {
                    // getQueryParameter throws on non-hierarchical URIs; the value then stays
                    // empty and is skipped.
                    feedBatchParams = pushUri.getQueryParameter("push_params");
                } catch (Exception ignored) {
                }
                if (!TextUtils.isEmpty(feedBatchParams)) {
                    logData.put("feed_batch_params", feedBatchParams);
                }
                String gids = "";
                try {
                    gids = pushUri.getQueryParameter("gids");
                } catch (Exception ignored) {
                }
                // Only the first id is reported, and only for aweme-host URIs: gids "123,456"
                // yields group_id "123".
                if (!TextUtils.isEmpty(gids) && TextUtils.equals("aweme", pushUri.getHost())) {
                    if (gids.contains(",")) {
                        gids = gids.substring(0, gids.indexOf(","));
                    }
                    logData.put("group_id", gids);
                }
                logData.put("is_login", "0");
                // The message id stands in for the rule id; a non-numeric rule_id throws in
                // parseLong, the outer catch swallows it, and no event is logged.
                long reportedRuleId = (long) msgId;
                if (!TextUtils.isEmpty(ruleId)) {
                    reportedRuleId = Long.parseLong(ruleId);
                }
                String trackInfo = intentWrapper.getStringExtra("track_info");
                if (!TextUtils.isEmpty(trackInfo)) {
                    logData.put("track_info", trackInfo);
                }
                // Only msg_from 1 logs; the -1 default and other sources stop after the intent
                // update.
                if (msgFrom == 1) {
                    eventParams = new JSONObject(logData);
                    try {
                        eventParams.put("click_position", "notify");
                        if (!TextUtils.isEmpty(postBack)) {
                            eventParams.put("post_back", postBack);
                        }
                        // Overwrites any rule_id copied from the log data with the resolved
                        // numeric value as a string.
                        eventParams.put("rule_id", String.valueOf(reportedRuleId));
                        try {
                            // track_info holds a JSON string; when it is absent or not valid JSON
                            // the streak fields are skipped without failing the event.
                            JSONObject trackObj = new JSONObject(eventParams.getString("track_info"));
                            if (trackObj.has("streak")) {
                                eventParams.put("streak", trackObj.optString("streak"));
                                eventParams.put("streak_restore_time", trackObj.optString("streak_restore_time"));
                            }
                        } catch (Exception ignored) {
                        }
                        eventParams.put("from_mini_app", "1");
                        AppLogV3Logger.logEvent("push_click", eventParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The context's application context must be an Application, because of the cast below.
     */
    @Override
    public final void init(Context context) {
        EventCenter.instance.register(new PushInitializer(context));
        CompatUtils.initLifecycleCallbacks((Application) context.getApplicationContext());
        // Notification channels exist only from API 26; earlier versions skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = NotificationManagerHolder.getNotificationManager();
            // Creation is skipped when the channel already exists, so repeated init calls do not
            // rebuild it.
            if (notificationManager != null && notificationManager.getNotificationChannel("other_channel") == null) {
                String channelName = context.getString(R.string.other_channel_name);
                // Sound is cleared below while vibration and lights stay on.
                android.app.NotificationChannel channel = new android.app.NotificationChannel("other_channel", channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.enableLights(true);
                channel.setSound(null, null);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
