/*
 * Wraps analytics switches behind SandboxTpswService. It handles the Firebase Analytics user id
 * and collection changes, and passes start and stop calls to AFb1vSDK.AFKeystoreWrapper(). Each
 * Firebase change runs between HeliosApiHook.preInvoke and postInvoke. The last argument to
 * postInvoke is true only when the task was actually queued on the MeasurementProxy. getInstance
 * first returns a service found in ServiceRegistry, and otherwise creates one shared instance kept
 * in ServiceRegistry.sandboxTpswService.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.tpsw;

import shared.AppInstanceIdCallback;
import shared.MeasurementProxy;
import X.ServiceRegistry;
import shared.SetCollectionEnabledTask;
import shared.SetUserIdTask;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.internal.AFb1vSDK;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;

public final class USSandboxTpswService implements SandboxTpswService {
    /**
     * Shared by setUserId and setAnalyticsEnabled. site goes into the ExtraInfo that travels with
     * both hook calls, and the same boxed argument array is handed to both preInvoke and
     * postInvoke.
     */
    public static void setCollectionEnabled(FirebaseAnalytics analytics, boolean enabled, String site) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] boxed = {enabled};
        ExtraInfo extra = new ExtraInfo(false, "(Z)V", site);
        // When the hook intercepts, the real call is skipped and only the post-invoke callback runs
        if (hook.preInvoke(11036, "com/google/firebase/analytics/FirebaseAnalytics",
                "setAnalyticsCollectionEnabled", analytics, boxed, "void", extra).intercept) {
            hook.postInvoke(null, 11036, "com/google/firebase/analytics/FirebaseAnalytics",
                    "setAnalyticsCollectionEnabled", analytics, boxed, extra, false);
            return;
        }
        MeasurementProxy proxy = analytics.L;
        MeasurementProxy.runTask(proxy, new SetCollectionEnabledTask(proxy, Boolean.valueOf(enabled)));
        hook.postInvoke(null, 11036, "com/google/firebase/analytics/FirebaseAnalytics",
                "setAnalyticsCollectionEnabled", analytics, boxed, extra, true);
    }

    @Override
    public final void start2(Context context) {
        AFb1vSDK.AFKeystoreWrapper().start(context);
    }

    @Override
    public final void setUserId(String str, Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (!TextUtils.isEmpty(str)) {
            HeliosApiHook hook = new HeliosApiHook();
            Object[] boxed = {str};
            ExtraInfo extra = new ExtraInfo(false, "(Ljava/lang/String;)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOmnbo/C1TNahjga8jM9SinkIRAjPeXXXc0J0sCrUq7lPNUdQtGS+fLiMzBj");
            if (hook.preInvoke(11035, "com/google/firebase/analytics/FirebaseAnalytics",
                    "setUserId", firebaseAnalytics, boxed, "void", extra).intercept) {
                hook.postInvoke(null, 11035, "com/google/firebase/analytics/FirebaseAnalytics", "setUserId",
                        firebaseAnalytics, boxed, extra, false);
            } else {
                MeasurementProxy proxy = firebaseAnalytics.L;
                MeasurementProxy.runTask(proxy, new SetUserIdTask(proxy, str));
                hook.postInvoke(null, 11035, "com/google/firebase/analytics/FirebaseAnalytics", "setUserId",
                        firebaseAnalytics, boxed, extra, true);
            }
        }
        // Reached on every call, whether the id was set, skipped or intercepted by the hook.
        FirebaseAnalytics.getInstance(context).L().L(AppInstanceIdCallback.INSTANCE);
        // Collection is switched on each time, so a later setUserId undoes an earlier
        // setAnalyticsEnabled(false).
        setCollectionEnabled(firebaseAnalytics, true,
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOmnbo/C1TNahjga8jM9SinkIRAjPeXXXc0J0sCrUq7lPNUdQtGS+fLiMzBj");
    }

    @Override
    public final void stop2(boolean z, Context context) {
        AFb1vSDK.AFKeystoreWrapper().stop(z, context);
    }

    @Override
    public final void setAnalyticsEnabled(boolean z, Context context) {
        setCollectionEnabled(FirebaseAnalytics.getInstance(context), z,
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOmnbo/C1TNahjga8jM9SinkIRAjPeXXXc0J0sCrUq7lPNUdQtGS+fLiMzBj");
    }

    public static SandboxTpswService getInstance(boolean z) {
        // A registered service wins, and the locally created instance is used only when the
        // registry has none.
        Object service = ServiceRegistry.getService(SandboxTpswService.class, false);
        if (service != null) {
            return (SandboxTpswService) service;
        }
        // Double-checked locking on the interface class means that concurrent first callers still
        // create a single instance.
        if (ServiceRegistry.sandboxTpswService == null) {
            synchronized (SandboxTpswService.class) {
                if (ServiceRegistry.sandboxTpswService == null) {
                    ServiceRegistry.sandboxTpswService = new USSandboxTpswService();
                }
            }
        }
        return (USSandboxTpswService) ServiceRegistry.sandboxTpswService;
    }
}
