/*
 * Keeps the cached AppVersionInfo in a volatile static field and fetches the Play Store package's
 * PackageInfo on demand.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.aweme.minilite.mini_aab_core.util.AppVersionInfo;

/**
 * The installed Play Store's version, looked up once and cached.
 */
public final class PlayStoreVersion {
    public static volatile AppVersionInfo cachedInfo;

    /**
     * Throws NameNotFoundException when the package is absent; this PackageInfoFlags overload
     * needs API 33 or later.
     */
    public static PackageInfo getPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo("com.android.vending", flags);
    }
}
