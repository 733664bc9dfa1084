/*
 * Sets up the client-telemetry API handle and turns one upload into a task-based remote call.
 * uploadTelemetry packs the given data into a ClientTelemetryRequest, declares the
 * client-telemetry feature as required, switches auto-resolve off, and hands the built call to
 * doWrite, whose returned task lets the caller track completion. The API constant pairs the name
 * with an EngineFactory and a TelemetryClientBuilder for every client built here.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zaaa;

/**
 * Client for {@link ClientTelemetryService}.
 */
public final class ClientTelemetryClient extends ApiRequest<NoOptionsImpl> {

    public static final Api<NoOptionsImpl> API = new Api<NoOptionsImpl>(
            "ClientTelemetry.API",
            new EngineFactory(),
            new TelemetryClientBuilder());

    public ClientTelemetryClient(Context context) {
        super(context, API, ApiOptions.NO_OPTIONS, MainThreadHolder.MAIN);
    }

    public final TaskImpl uploadTelemetry(zaaa zaa) {
        TaskApiCallBuilder taskApiCallBuilder = new TaskApiCallBuilder();
        taskApiCallBuilder.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        taskApiCallBuilder.autoResolve = false;
        taskApiCallBuilder.remoteCall = new ClientTelemetryRequest(zaa);
        return doWrite(
                2,
                taskApiCallBuilder.build());
    }
}
