/*
 * Remote call that forwards the stored telemetry data to the connected client's telemetry service,
 * then completes the task with a null result once the send returns.
 */
package app.core;

import com.google.android.gms.common.internal.zaaa;

public final class ClientTelemetryRequest implements RemoteApiCall {
    public final zaaa telemetryData;

    public ClientTelemetryRequest(zaaa zaa) {
        this.telemetryData = zaa;
    }

    @Override
    public final void invoke(ApiClient client, TaskCompletionSource completionSource) {
        zaaa zaa = this.telemetryData;
        ((ClientTelemetryService) ((AccountedClient) client).getService()).sendTelemetry(zaa);
        completionSource.setResult(null);
    }
}
