/*
 * Reports each API request result as a hybrid_ab_api_req_recv event, and holds enabled and ready
 * flags that the interface getters return as "1" or "0". Both flags are static, so every instance,
 * including the shared one, reads and writes the same two values.
 */
package app.core;

import X.HybridAbSession;
import X.ServiceRegistry;

import android.os.SystemClock;

import com.ss.android.service.IAbTaskHostService;
import com.ss.android.ugc.aweme.journey.IHybridABEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AbTestEventReporter implements IHybridABEvent {
    public static final AbTestEventReporter instance = new AbTestEventReporter();
    public static final AtomicBoolean ready = new AtomicBoolean(false);
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Duration is the current uptime minus requestStartTime, so the start must come from
     * SystemClock.uptimeMillis; for example, a start of 1000 with a current value of 1250 gives
     * req_duration 250.
     */
    public static void reportRequest(final int statusCode, final String featureName, final String errorMessage, final long requestStartTime) {
        Pair[] params = new Pair[] {
            new Pair<>("status", String.valueOf(statusCode)),
            new Pair<>("req_duration", String.valueOf(SystemClock.uptimeMillis() - requestStartTime)),
            new Pair<>("is_cold_start_first_launch", HybridAbSession.isFirstSession() ? "1" : "0"),
            new Pair<>("feature_name", featureName),
            new Pair<>("error_message", errorMessage),
            new Pair<>("is_app_background", ActivityRegistry.isAppBackground ? "1" : "0")
        };

        DownloadEventTracker.onEvent("hybrid_ab_api_req_recv", MapsKt.mapOf(params));
    }

    @Override
    public String isEnabledFlag() {
        return this.enabled.get() ? "1" : "0";
    }

    @Override
    public void setReady(final boolean value) {
        if (value) {
            final AtomicBoolean readyFlag = this.ready;
            // compareAndSet lets only a false-to-true change notify the host service, so true,
            // true notifies once and true, false, true notifies twice; if no service is found the
            // flag still stays set, and later true calls do not retry.
            if (readyFlag.compareAndSet(false, true)) {
                IAbTaskHostService service = ServiceRegistry.getService(IAbTaskHostService.class, false);
                if (service != null) {
                    service.onHybridAbApiReady();
                }
            }
        } else {
            ready.set(false);
        }
    }

    @Override
    public String isReadyFlag() {
        return this.ready.get() ? "1" : "0";
    }

    @Override
    public void setEnabled(final boolean value) {
        enabled.set(value);
    }
}
