/*
 * Singleton view of process-wide app details, reached through INSTANCE; getAbVersion is the one
 * getter whose result depends on the static flag.
 */
package app.core;

import android.content.Context;

/**
 * All values but the device id, which AppLogHelper gives, are read from AppContextManager statics
 * on each call, not cached. reset and the AB getters do nothing.
 */
public final class StaticAppInfoProvider implements AppInfoProvider2 {
    /**
     * When true, getAbVersion returns the version name; when false, it returns null. Because the
     * field is static, one setting applies to every caller.
     */
    public static boolean flag;
    public static final StaticAppInfoProvider INSTANCE = new StaticAppInfoProvider();

    @Override
    public final void reset() {
    }

    @Override
    public final String getSessionId() {
        return AppContextManager.sessionId;
    }

    @Override
    public final String getDeviceId() {
        return AppLogHelper.getDeviceId();
    }

    @Override
    public final void getAbClient() {
    }

    @Override
    public final void getAbFeature() {
    }

    @Override
    public final void getAbFlag() {
    }

    @Override
    public final String getAbVersion() {
        if (flag) {
            return getVersion();
        }
        return null;
    }

    @Override
    public final int getAid() {
        return AppContextManager.aid;
    }

    @Override
    public final String getAppName() {
        return AppContextManager.appName;
    }

    @Override
    public final String getChannel() {
        return AppContextManager.channel;
    }

    @Override
    public final Context getContext() {
        return AppContextManager.context;
    }

    @Override
    public final int getManifestVersionCode() {
        // The cast narrows the stored code to int, so a code outside the int range would not be
        // kept intact; the same holds for the two version-code getters below.
        return (int) AppContextManager.manifestInfo.versionCode;
    }

    @Override
    public final int getUpdateVersionCode() {
        return (int) AppContextManager.versionInfo.updateVersionCode;
    }

    @Override
    public final String getVersion() {
        // versionInfo must already be set before this call, and before the two version-code
        // getters that also read it, or the field access throws.
        return AppContextManager.versionInfo.versionName;
    }

    @Override
    public final int getVersionCode() {
        return (int) AppContextManager.versionInfo.versionCode;
    }
}
