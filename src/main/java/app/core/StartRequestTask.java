/*
 * Decides when to send the first TTSERVER config request. If requestPending is set or no cookie
 * wait is configured, it needs a device id: without one it retries through ServerTimeoutTask after
 * 5000 ms. With a device id it requests at once, unless async IO is on, NetSettings has no active
 * config and a QUIC wait is set, in which case it waits for that time. Otherwise it marks
 * configApplied and waits for the cookie timeout.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;

public final class StartRequestTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;

    public StartRequestTask(TncConfigUpdater f) {
        fetcher = f;
    }

    @Override
    public final void run() {
        int delay;
        TncConfigUpdater f = fetcher;
        if (f.requestPending.get() || f.updateParams.waitCookieTimeoutMills.get() <= 0) {
            ICronetAppProvider provider = ((AppConfig) NetworkStackState.appConfig).appProvider;
            String did;
            if (provider != null) {
                did = provider.getDeviceId();
            } else {
                did = null;
            }
            if (TextUtils.isEmpty(did) || "0".equals(did)) {
                delay = 5000;
            } else {
                if (!f.updateParams.enableTncAsyncIo.get() || NetSettings.getInstance().activeConfig != null || f.updateParams.waitQuicInitMills.get() <= 0) {
                    f.updatePending.set(true);
                    f.requestConfig(false, CacheSource.TTSERVER);
                    return;
                }
                delay = f.updateParams.waitQuicInitMills.get();
            }
        } else {
            delay = f.updateParams.waitCookieTimeoutMills.get();
            f.configApplied.set(true);
        }
        // The atomic values are read again when delay is assigned, so a value set to 0 by another
        // thread after the check still leads to an immediate request.
        if (delay == 0) {
            f.updatePending.set(true);
            f.requestConfig(false, CacheSource.TTSERVER);
            return;
        }
        // ServerTimeoutTask skips its request if updatePending is set in the meantime.
        TaskExecutor.getExecutor(TaskType.NETWORK).submit(new ServerTimeoutTask(f, delay));
    }
}
