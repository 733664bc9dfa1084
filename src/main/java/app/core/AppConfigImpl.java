/*
 * Answers the player kit's app-config queries from static AppContextManager fields, plus a fixed
 * one-host list and a live network name from NetworkStateUtils; the void hooks do nothing.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;

import java.util.Collections;
import java.util.List;

public final class AppConfigImpl implements IAppConfig {
    @Override
    public final boolean L() {
        // Debug mode if the app is debuggable or its channel equals the test channel literal;
        // TextUtils.equals gives false instead of throwing when the channel is null.
        return AppContextManager.debuggable || TextUtils.equals(AppContextManager.channel, "local_test");
    }

    @Override
    public final String getAppName() {
        return AppContextManager.versionName;
    }

    @Override
    public final List<String> LCI() {
        return Collections.singletonList("media-cdn.example");
    }

    @Override
    public final int LC() {
        return AppContextManager.minSdkVersion;
    }

    @Override
    public final void LBL() {
    }

    @Override
    public final String LF() {
        return NetworkStateUtils.getDetailedNetworkName(AppContextManager.application);
    }

    @Override
    public final String LII() {
        // Reads the version name through versionInfo, unlike getAppName, which reads the top-level
        // versionName field.
        return AppContextManager.versionInfo.versionName;
    }

    @Override
    public final String getChannel() {
        return AppContextManager.channel;
    }

    @Override
    public final void LB() {
    }

    @Override
    public final void LD() {
    }

    @Override
    public final void LCC() {
    }

    @Override
    public final void LCCII() {
    }
}
