/*
 * Handles the outcome of a deferred deep link request: the code, exception, body and headers
 * captured at construction are examined in run(), which parses the JSON body, checks that some
 * installed activity can open the link, then logs a campaign event, stores the link and timestamp
 * in shared preferences and sends a broadcast. The package query and the broadcast both go through
 * Helios hooks whose pre-invoke result can replace the real call. A failure at any stage is logged
 * and ends the run without doing the later steps.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.ss.android.ugc.aweme.main.IntentWrapper;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredDeepLinkResponse implements Runnable {
    public final int responseCode;
    public final Exception exception;
    public final byte[] body;
    public final Map headers;
    /**
     * Gives access to the owning app context through responseTask.owner.
     */
    public final ResponseTask responseTask;

    public DeferredDeepLinkResponse(ResponseTask responseTask, int responseCode, Exception exception, byte[] body, Map headers) {
        this.responseTask = responseTask;
        this.responseCode = responseCode;
        this.exception = exception;
        this.body = body;
        this.headers = headers;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResponseTask responseTask = this.responseTask;
        int code = this.responseCode;
        Exception error = this.exception;
        byte[] data = this.body;
        AppContext6 appContext = responseTask.owner.appContext;
        // Codes 200, 204 and 304 count as success; any other code, or any exception even alongside
        // a success code, logs a warning and returns before the retrieved flag is set.
        if ((code != 200 && code != 204 && code != 304) || error != null) {
            appContext.logger().warning.logWithArgs(code, "Network Request for Deferred Deep Link failed. response, exception", error);
            return;
        }
        // Set before the body is checked, so an empty or unparsable body still marks the link as
        // retrieved.
        appContext.preferences().deferredDeepLinkRetrieved.set(true);
        if (data == null || data.length == 0) {
            appContext.logger().debug.log("Deferred Deep Link response empty.");
            return;
        }
        // Decoded with the platform default charset.
        String text = new String(data);
        try {
            JSONObject json = new JSONObject(text);
            // Missing keys fall back to defaults: an empty link and gclid, and a timestamp of 0.0.
            String deepLink = json.optString("deeplink", "");
            String gclid = json.optString("gclid", "");
            double timestamp = json.optDouble("timestamp", 0.0d);
            if (TextUtils.isEmpty(deepLink)) {
                appContext.logger().debug.log("Deferred Deep Link is empty.");
                return;
            }
            ServiceBase serviceBase = appContext.serviceBase();
            if (!TextUtils.isEmpty(deepLink)) {
                PackageManager packageManager = serviceBase.appContext.context.getPackageManager();
                Uri uri = Uri.parse(deepLink);
                IntentWrapper intentWrapper = new IntentWrapper("android.intent.action.VIEW", uri);
                // The activity query runs through the Helios hook, which may intercept it and supply the result
                HeliosApiHook queryHook = new HeliosApiHook();
                // The second argument is the query flags, passed as 0.
                Object[] queryArgs = {intentWrapper, 0};
                ExtraInfo queryInfo = new ExtraInfo(false, "(Landroid/content/Intent;I)Ljava/util/List;",
                        "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yzxe1dYm0ZJPLqwOID9zPVdd3eEmUDB28eZ");
                Result queryResult = queryHook.preInvoke(101311, "android/content/pm/PackageManager",
                        "queryIntentActivities", packageManager, queryArgs, "java.util.List", queryInfo);
                List activities;
                // When the hook intercepts, the real query is skipped and the hook's return value
                // is used; postInvoke receives false to record that the call did not run.
                if (queryResult.intercept) {
                    queryHook.postInvoke(null, 101311, "android/content/pm/PackageManager", "queryIntentActivities",
                            packageManager, queryArgs, queryInfo, false);
                    activities = (List) queryResult.returnValue;
                } else {
                    // Otherwise the real query runs and its result goes to postInvoke with true.
                    activities = packageManager.queryIntentActivities(intentWrapper, 0);
                    queryHook.postInvoke(activities, 101311, "android/content/pm/PackageManager",
                            "queryIntentActivities", packageManager, queryArgs, queryInfo, true);
                }
                // The link is accepted only if at least one activity resolves the view intent; a
                // null or empty list falls through to the validation warning.
                if (activities != null && !activities.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gclid", gclid);
                    bundle.putString("_cis", "ddp");
                    // Logged before anything is persisted, so the event is recorded even when the
                    // commit below fails.
                    appContext.eventLogger.logEvent("auto", "_cmp", bundle);
                    ServiceBase serviceBase2 = appContext.serviceBase();
                    if (!TextUtils.isEmpty(deepLink)) {
                        try {
                            SharedPreferences.Editor edit = SafeSharedPreferences.getSharedPreferences(serviceBase2.appContext.context, 0, "google.analytics.deferred.deeplink.prefs").edit();
                            edit.putString("deeplink", deepLink);
                            // The double is stored as its raw bit pattern in a long, so 1.0
                            // becomes 0x3FF0000000000000; a reader must convert back with
                            // Double.longBitsToDouble.
                            edit.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                            // A failed commit returns without a log entry and without the
                            // broadcast.
                            if (!edit.commit()) {
                                return;
                            }
                        } catch (RuntimeException e) {
                            serviceBase2.appContext.logger().error.logWithArg(e, "Failed to persist Deferred Deep Link. exception");
                            return;
                        }
                        // This intent carries no data; the stored preferences hold the link.
                        IntentWrapper intentWrapper2 = new IntentWrapper("android.google.analytics.action.DEEPLINK_ACTION");
                        Context context = serviceBase2.appContext.context;
                        HeliosApiHook broadcastHook = new HeliosApiHook();
                        Object[] broadcastArgs = {intentWrapper2};
                        ExtraInfo broadcastInfo = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                                "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yzxe1dYm0ZJPLqwOID9zPVdd3eEmUDB28eZ");
                        // If the hook intercepts, the broadcast is never sent and postInvoke
                        // records that with false.
                        if (broadcastHook.preInvoke(11080, "android/content/Context", "sendBroadcast", context,
                                broadcastArgs, "void", broadcastInfo).intercept) {
                            broadcastHook.postInvoke(null, 11080, "android/content/Context", "sendBroadcast", context,
                                    broadcastArgs, broadcastInfo, false);
                            return;
                        }
                        context.sendBroadcast(intentWrapper2);
                        broadcastHook.postInvoke(null, 11080, "android/content/Context", "sendBroadcast", context,
                                broadcastArgs, broadcastInfo, true);
                        return;
                    }
                    return;
                }
            }
            // Reached when no activity can handle the link.
            appContext.logger().warning.logWithArgs(gclid, "Deferred Deep Link validation failed. gclid, deep link", deepLink);
        } catch (JSONException e2) {
            appContext.logger().error.logWithArg(e2, "Failed to parse the Deferred Deep Link response. exception");
        }
    }
}
