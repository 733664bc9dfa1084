// Stand-in for ByteDance xbridge's built-in "appInfo" method: answers the host app's name, package and version.
package X;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppInfoBridgeProvider {
    private ContextProvider contextProvider;

    public void setContextProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void handle(BridgeParams params, ResultCallback callback, ExecContext execContext) {
        Context context = contextProvider != null ? contextProvider.provide(Context.class) : null;
        if (context == null) {
            BridgeResults.failure(callback, "no context");
            return;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        info.put("packageName", context.getPackageName());
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("appVersion", pkg.versionName);
            info.put("versionCode", pkg.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        BridgeResults.success(callback, info, "");
    }
}
