/*
 * Sends a TTSERVER config request only when no update is pending, configApplied is true and the
 * provider gives a device id that is neither empty nor "0". With async IO enabled, it also needs
 * an active config in NetSettings. updatePending is set before the request, so ServerTimeoutTask
 * and later runs skip theirs.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;

public final class ServerFallbackTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;

    public ServerFallbackTask(TncConfigUpdater f) {
        fetcher = f;
    }

    @Override
    public final void run() {
        if (fetcher.updatePending.get() || !fetcher.configApplied.get()) {
            return;
        }
        ICronetAppProvider provider = ((AppConfig) NetworkStackState.appConfig).appProvider;
        String did;
        if (provider != null) {
            did = provider.getDeviceId();
        } else {
            did = null;
        }
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            return;
        }
        if (!fetcher.updateParams.enableTncAsyncIo.get() || NetSettings.getInstance().activeConfig != null) {
            fetcher.updatePending.set(true);
            fetcher.requestConfig(false, CacheSource.TTSERVER);
        }
    }
}
