/*
 * Handles deep links the app cannot open. handleUnsupported pulls the target, an
 * is_from_notification flag and an aweme_filter_reason string out of an optional DeepLinkRequest
 * and forwards them to reportUnsupported. That method posts a delayed CenteredToastRunnable,
 * stores the URL and time in Keva, logs launch and filter events, records stats, refreshes through
 * DeepLinkRefresher, and finally invokes the supplied action. createHomeIntent and hasTokenParam
 * are standalone helpers, one building an intent for MainActivity and one checking for a _t query
 * parameter.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.tiktok.lite.go.R;
import com.talnenia.musically.go.mini.MainActivity;

import handler.AsyncTraceHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class UnsupportedDeeplinkHandler
{
    /**
     * Code 0 matches no case in reportUnsupported, so it gives reason "unsupported_url" and
     * message i1l.
     */
    public static final int DEFAULT_CODE   = 0;
    
    public static IntentWrapper createHomeIntent(final Activity activity) {
        final IntentWrapper intent = new IntentWrapper(activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        return intent;
    }
    
    /**
     * Returns true only when _t is present with a non-empty value. For example, ?_t=abc gives
     * true, while ?_t= or no _t gives false.
     */
    public static boolean hasTokenParam(final Uri uri) {
        final Set<String> queryParameterNames = uri.getQueryParameterNames();

        String tokenKey;

        if (queryParameterNames != null)
        {
            tokenKey = "_t";
        }
        else
        {
            return false;
        }

        if (!queryParameterNames.contains(tokenKey))
        {
            return false;
        }

        String queryParameter = uri.getQueryParameter(tokenKey);

        return !TextUtils.isEmpty(queryParameter);
    }
    
    public static void handleUnsupported(final Uri uri, final DeepLinkRequest request, final String defaultValue, final int code) {
        DeeplinkTarget target;
        boolean    fromNotification   ;
        String          filterReason   ;
        HashMap<String, Object>         hashMap;


        Object value;

        // A null request leaves the target null, so reportUnsupported skips launch logging.
        if (request != null)
        {
            target = request.deeplinkTarget;
            final HashMap<String, Object> hashMap1 = request.params;

            if (hashMap1 != null)
            {
                value = hashMap1.get("is_from_notification");
            }
            else
            {
                value = null;
            }
        }
        else
        {
            target = null;
            value = null;
        }

        // Only an actual Boolean counts. A String "true" under is_from_notification gives false.
        if (value instanceof Boolean)
        {
            fromNotification = (Boolean)value;
        }
        else
        {
            fromNotification = false;
        }

        if (request != null && (hashMap = request.params) != null)
        {
            value = hashMap.get("aweme_filter_reason");
        }
        else
        {
            value = null;
        }

        // A non-String filter reason is treated as absent, so the mapped reason code is logged
        // instead.
        if (value instanceof String)
        {
            filterReason = (String)value;
        }

        else
            filterReason = null;
        
        // The IndexedDeferredAction is invoked near the end of reportUnsupported, after logging and
        // refresh.
        reportUnsupported(uri, target, fromNotification, filterReason, defaultValue, code, new IndexedDeferredAction(request, 13));
    }
    
    /**
     * code selects both the message resource and the logged reason. defaultValue is a Function0
     * run after logging and refresh.
     */
    public static void reportUnsupported(final Uri uri, final DeeplinkTarget deeplinkTarget, final boolean fromNotification, final String filterReason, final String fallbackAction, final int code, final Function0 defaultValue) {
        final int messageResId;

        // Only code 2019 uses i1m. Every other code, including unknown ones, uses i1l.
        if (code == 2019)
        {
            messageResId = R.string.i1m;
        }
        else
        {
            messageResId = R.string.i1l;
        }

        // The runnable goes to the main looper with a 500 ms delay, so it runs later on the main
        // thread, whichever thread calls this method.
        final Looper mainLooper = Looper.getMainLooper();
        (new AsyncTraceHandler(mainLooper)).postDelayed(new CenteredToastRunnable(messageResId), 500L);

        // The URL string and System.currentTimeMillis are stored under latest_unsupported_url and
        // latest_unsupported_timestamp.
        final String str = uri.toString();

        
        ((Keva)KevaHolder3.keva.getValue()).storeString("latest_unsupported_url", str);
        ((Keva)KevaHolder3.keva.getValue()).storeLong("latest_unsupported_timestamp", System.currentTimeMillis());
        
        // Launch logging happens only when a target is present, and logLaunch may fill the
        // target's paramsUrl and launchMethod.
        if (deeplinkTarget != null) {
            LaunchUrlLogger.logLaunch(uri, deeplinkTarget);
        }
        
        String reasonCode;
        // Maps known failure codes to reason names. For example, 2017 gives network_error, and any
        // code not listed, such as 2003, gives unsupported_url.
        switch (code) {
            case 2001: {
                reasonCode = "uri_null";
                break;
            }
            case 2002: {
                reasonCode = "uri_host_error";
                break;
            }
            case 2004: {
                reasonCode = "short_to_long_error";
                break;
            }
            case 2015: {
                reasonCode = "short_to_long_trans_error";
                break;
            }
            case 2016: {
                reasonCode = "mini_lite_not_supported";
                break;
            }
            case 2017: {
                reasonCode = "network_error";
                break;
            }
            case 2018: {
                reasonCode = "request_cancelled";
                break;
            }
            case 2019: {
                reasonCode = "empty_response";
                break;
            }
            case 2020: {
                reasonCode = "processing_error";
                break;
            }
            default: {
                reasonCode = "unsupported_url";
                break;
            }
        }
        
        // A filterReason taken from the request overrides the code-based reason in the logged
        // event.
        DownloadEventTracker.logEvent("mini_lite_deeplink_aweme_filtered", Collections.singletonMap("reason", (filterReason == null) ? reasonCode : filterReason));
        
        // Stats are logged first, then the refresh, then the deferred action, so that action runs
        // after every record above has been made.
        DeepLinkStats.logUnsupported(fallbackAction, code, uri);
        DeepLinkRefresher.refresh();
        defaultValue.invoke();
        
        ActivityRegistry.getTopMarkedActivity();
    }
}
