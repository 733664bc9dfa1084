/*
 * Resolves a deep link to one aweme id and starts loading it. It reads a numeric id from the URI,
 * starts a home intent when no top marked activity exists, and tags the request as push or other.
 * It then filters out links whose params_url carries a story_type, and queries the id, handing the
 * async result to SingleAwemeDeeplinkTask. Early failures go to deeplinkStartHandler with 2016 or
 * 2017. startActivityHooked launches intents through HeliosApiHook's pre- and post-invoke calls.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.main.IntentWrapper;

import java.net.URLDecoder;

public final class AwemeUrlHandler implements ProtocolHandler {
    public static final ListMetadata sCodeGroup = new ListMetadata(23);
    public final ContentType sourceType = ContentType.VIDEO;

    /**
     * Routes startActivity through HeliosApiHook. When preInvoke's result sets intercept, the
     * activity is never started and postInvoke gets false. Otherwise the intent is started and
     * postInvoke gets true. Both calls receive the same args array and ExtraInfo.
     */
    public static void startActivityHooked(Activity activity, IntentWrapper intentWrapper) {
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Object[] args = {intentWrapper};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/content/Intent;)V",
                "dzBzEhgyVsbVVFggVQLKaysP5kKHCx9ZR+7C4SwfKuP6CS7/HyyHNr8Et7sbIoLuCUEmP9a6w+sYIFCmPbbjQVmLSywIQ8A=");
        if (heliosApiHook.preInvoke(11098, "android/app/Activity", "startActivity", activity, args, "void", extraInfo).intercept) {
            heliosApiHook.postInvoke(null, 11098, "android/app/Activity", "startActivity", activity, args, extraInfo, false);
            return;
        }
        activity.startActivity(intentWrapper);
        heliosApiHook.postInvoke(null, 11098, "android/app/Activity", "startActivity", activity, args, extraInfo, true);
    }

    @Override
    public final void handle(DeepLinkRequest deepLinkRequest, boolean z, DeeplinkSuccessHandler deeplinkSuccessHandler, DeeplinkStartHandler deeplinkStartHandler) {
        Boolean bool;
        String str;
        Uri uri = deepLinkRequest.uri;
        // The id is looked up in order: a digits-only last path segment, then a digits-only id
        // query parameter, then insert_ids taken as is. For example /detail/123 yields 123,
        // /detail/abc?id=456 yields 456, and ?insert_ids=7,8 yields 7,8 because the last step
        // skips the digit check.
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null || lastPathSegment.length() == 0 || !TextUtils.isDigitsOnly(lastPathSegment)) {
            lastPathSegment = uri.getQueryParameter("id");
        }
        if (lastPathSegment == null || lastPathSegment.length() == 0 || !TextUtils.isDigitsOnly(lastPathSegment)) {
            lastPathSegment = uri.getQueryParameter("insert_ids");
        }
        // With no usable id, 2016 is reported and the method stops before any activity is started
        // or query made.
        if (lastPathSegment == null || lastPathSegment.length() == 0) {
            deeplinkStartHandler.invoke(deepLinkRequest.getContext(), 2016);
            return;
        }
        // instanceof Object is false only for null, so the home intent is started only when no top
        // marked activity is returned.
        if (!(ActivityRegistry.getTopMarkedActivity() instanceof Object)) {
            IntentWrapper createHomeIntent = UnsupportedDeeplinkHandler.createHomeIntent(deepLinkRequest.activity);
            startActivityHooked(deepLinkRequest.activity, createHomeIntent);
        }
        // Only a real Boolean true marks the source as push; a missing key, another type or false
        // all give other.
        Object obj = deepLinkRequest.extras.get("is_from_notification");
        if ((obj instanceof Boolean) && (bool = (Boolean) obj) != null && bool.booleanValue()) {
            str = "push";
        } else {
            str = "other";
        }
        DeeplinkContext context = deepLinkRequest.getContext();
        // params_url is percent-decoded before story_type is read. URLDecoder throws
        // IllegalArgumentException on a malformed escape such as %zz, and then the raw value is
        // parsed instead. Any other failure leaves storyType null, so the query goes ahead.
        String queryParameter2 = deepLinkRequest.uri.getQueryParameter("params_url");
        if (queryParameter2 != null && queryParameter2.length() != 0) {
            String storyType;
            try {
                storyType = Uri.parse(URLDecoder.decode(queryParameter2, "UTF-8")).getQueryParameter("story_type");
            } catch (IllegalArgumentException e) {
                storyType = Uri.parse(queryParameter2).getQueryParameter("story_type");
            } catch (Throwable t) {
                storyType = null;
            }
            // Any non-empty story_type filters the link out, and the reason is put into the
            // context params before 2016 is reported.
            if (storyType != null && storyType.length() != 0) {
                context.params.put("aweme_filter_reason", "story_type");
                deeplinkStartHandler.invoke(context, 2016);
                return;
            }
        }
        // SingleAwemeDeeplinkTask receives the context, id, both handlers, this handler and z.
        // 2017 is reported here only when no task comes back or continueWith returns null.
        QueryTask result = DeepLinkApiHolder.api.queryAweme(lastPathSegment, str, 0, null);
        if (result == null || result.continueWith(new SingleAwemeDeeplinkTask<>(context, lastPathSegment, deeplinkStartHandler, this, z, deeplinkSuccessHandler)) == null) {
            deeplinkStartHandler.invoke(context, 2017);
        }
    }
}
