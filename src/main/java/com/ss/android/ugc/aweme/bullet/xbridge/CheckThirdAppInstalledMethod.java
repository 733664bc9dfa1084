/*
 * Answers the "checkThirdAppInstalled" bridge call with a JSON object whose "installed" field says
 * whether an app is present. It checks by package name first, then, if needed, by whether a VIEW
 * intent for the open url can be resolved. The context comes from the shared contextProvider, and
 * without one the check is skipped and -1 is reported. Any exception is rethrown unchecked rather
 * than reported through the callback.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.ThreadMode;
import X.ContextProvider;
import X.PackageUtils;
import X.BridgeCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

import org.json.JSONObject;

public final class CheckThirdAppInstalledMethod extends BaseBridgeMethod {
    public static ThreadMode threadMode = ThreadMode.IO;

    @Override
    public final void handle(JSONObject params, BridgeCallback bridgeCallback) {
        try {
            String packageName = params.optString("pkg_name");
            String openUrl = params.optString("open_url");
            ContextProvider contextProvider = this.contextProvider;
            Context context;
            if (contextProvider != null) {
                context = contextProvider.provide(Context.class);
            } else {
                context = null;
            }
            // -1 when nothing could be checked, otherwise 1 if installed and 0 if not
            int installed = -1;
            // Falls back to resolving the open url when the package is not given or not installed
            if (context != null
                    && ((TextUtils.isEmpty(packageName) || (installed = PackageUtils.isAppInstalled(context, packageName) ? 1 : 0) != 1) && !TextUtils.isEmpty(openUrl))) {
                // Reached only with a context and a non-empty open_url when the package check did
                // not give 1; e.g. pkg_name absent skips the package check, and an uninstalled
                // package with open_url set gets 1 or 0 from whether this intent resolves.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(openUrl));
                installed = PackageUtils.canResolveIntent(context, intent) ? 1 : 0;
            }
            JSONObject result = new JSONObject();
            result.put("installed", installed);
            bridgeCallback.onSuccess(result);
        } catch (Throwable throwable) {
            // Lets checked exceptions from JSONObject.put leave the method undeclared; writing
            // throw tells the compiler control ends here.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getMethodName() {
        return "checkThirdAppInstalled";
    }

    @Override
    public final ThreadMode getThreadMode() {
        return threadMode;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as is; the
     * RuntimeException return type is never produced and only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
