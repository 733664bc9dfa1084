/*
 * Supplies the IPushApi instance: the registry's service when the lookup finds one, otherwise a
 * PushService created once and kept in ServiceRegistry.interactionPushApi.
 * showPushPermissionRequest reads the notification state first. It asks for POST_NOTIFICATIONS
 * only on API 33 or later, and only when that permission is not yet granted. It then answers the
 * callback straight away rather than after the user replies.
 */
package com.ss.android.ugc.aweme.push.interaction;

import X.PushPermissionParams;
import X.ServiceRegistry;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.ss.android.ugc.aweme.pushapi.IPushApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The registry's entry for com.ss.android.ugc.aweme.pushapi.IPushApi (the full app's push API:
 * permission prompts, token upload, local pushes). Its callers reach it through
 * createIPushApibyMonsterPlugin, a service lookup; the API's members come with those callers.
 */
public class PushService implements IPushApi {
    /**
     * The system returns the permission result to the activity's onRequestPermissionsResult with
     * this request code.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;

    public static IPushApi createIPushApibyMonsterPlugin(boolean allowCache) {
        // allowCache is passed unchanged to the registry lookup, and a non-null result is returned
        // without creating anything.
        IPushApi pushApi = ServiceRegistry.getService(IPushApi.class, allowCache);
        if (pushApi != null) {
            return pushApi;
        }
        // The outer check avoids the lock once the field is set, and the inner check keeps two
        // racing threads from both assigning a new instance.
        if (ServiceRegistry.interactionPushApi == null) {
            synchronized (IPushApi.class) {
                if (ServiceRegistry.interactionPushApi == null) {
                    ServiceRegistry.interactionPushApi = new PushService();
                }
            }
        }
        return ServiceRegistry.interactionPushApi;
    }

    /**
     * Asks for the notification permission where the system has one (Android 13 and later) and
     * notifications are off. The callback is told whether notifications were on already.
     */
    @Override
    public void showPushPermissionRequest(Activity activity, PushPermissionParams params, Function1<Boolean, Unit> callback) {
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        // The permission is checked only under the SDK_INT guard because POST_NOTIFICATIONS exists
        // as a runtime permission only from API 33. requestPermissions returns at once and the
        // user's answer arrives later.
        if (!enabled && Build.VERSION.SDK_INT >= 33
                && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
        }
        // The callback receives the value read before any prompt. For example, it gets false while
        // the system dialog is still on screen, even if the user then allows notifications.
        if (callback != null) {
            callback.invoke(enabled);
        }
    }
}
