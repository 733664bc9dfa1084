/*
 * Resolves an optional local testing directory from the app's manifest meta-data. It gets a
 * Context from the injected provider and fetches the ApplicationInfo with GET_META_DATA through a
 * Helios preInvoke and postInvoke pair. It then reads the local_testing_dir string and returns it
 * as a child of the app's external files directory. It returns null when meta-data is absent, the
 * key is missing, or the package lookup throws NameNotFoundException.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.File;

public final class LocalTestingDirProvider implements Provider<File> {
    public final Provider<Context> contextProvider;

    public LocalTestingDirProvider(final ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final File get() {
        final Context context = contextProvider.get();
        final BaseBundle metaData;

        try {
            final PackageManager packageManager = context.getPackageManager();
            final String packageName = context.getPackageName();
            // PackageManager.getApplicationInfo() routed through the Helios API hook.
            final HeliosApiHook hook = new HeliosApiHook();
            final Object[] args = {packageName, PackageManager.GET_META_DATA};
            final ExtraInfo info = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/ApplicationInfo;",
              "dzBzEgU1UM3QUBkgSxaWaaw9Byp57XuyfVlZixpfIbNzG9/9o7TreipzoH0JKQ==");
            final Result result = hook.preInvoke(4166, "android/content/pm/PackageManager", "getApplicationInfo",
              packageManager, args, "android.content.pm.ApplicationInfo", info);
            final ApplicationInfo appInfo;
            // When preInvoke intercepts, the real PackageManager call is skipped and the hook's
            // returnValue is used as the ApplicationInfo, with postInvoke told false. Otherwise
            // the real call runs and its result goes to postInvoke with true.
            if (result.intercept) {
                hook.postInvoke(null, 4166, "android/content/pm/PackageManager", "getApplicationInfo",
                  packageManager, args, info, false);
                appInfo = (ApplicationInfo) result.returnValue;
            } else {
                appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                hook.postInvoke(appInfo, 4166, "android/content/pm/PackageManager", "getApplicationInfo",
                  packageManager, args, info, true);
            }
            metaData = appInfo.metaData;
            if (metaData == null) {
                return null;
            }
        } catch (final PackageManager.NameNotFoundException impossible) {
            return null;
        }

        final String dirName = metaData.getString(
          "local_testing_dir"
        );

        if (dirName != null) {
            // If getExternalFilesDir(null) returns null, the File constructor treats the parent as
            // absent and the result is a path relative to the working directory.
            return new File(context.getExternalFilesDir(null), dirName);
        }

        return null;
    }
}
