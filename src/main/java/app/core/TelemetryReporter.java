/*
 * Turns each finished RPC task into a telemetry record and sends it to the manager's handler.
 * Reporting settings come from a global root configuration when one exists, narrowed by a
 * per-connection configuration for connected accounted clients. Without a root configuration,
 * fixed defaults are used. Either configuration can stop the report. The task's outcome is reduced
 * to a status code and an error code, and timing is attached only when the reporter has a positive
 * delay and the configuration allows it.
 */
package app.core;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zao;
import com.google.android.gms.common.internal.zzj;

public final class TelemetryReporter<T> implements TaskCompleteListener<T> {
    public final ApiManager owner;
    public final int requestId;
    public final ClientKey key;
    public final long delayMillis;

    @Override
    public final void onComplete(RpcTask<T> task) {
        // Nothing at all is reported unless the manager agrees first.
        if (this.owner.shouldReportTelemetry()) {
            long delay = 0;
            boolean includeTiming = this.delayMillis > 0;
            RootTelemetryConfiguration configuration = TelemetryConfigStore.getInstance().config;
            int batchPeriod;
            int maxInvocations;
            int version;
            if (configuration != null) {
                if (!configuration.LIILZZL) {
                    return;
                }
                // The root configuration can only turn timing off, never on, because its flag is
                // combined with &=.
                includeTiming &= configuration.LIILZZLLZ;
                batchPeriod = configuration.LIILZZLLZL;
                maxInvocations = configuration.LIIZ;
                version = configuration.L;
                ApiClientConnection apiClientConnection = (ApiClientConnection) this.owner.connections.get(this.key);
                if (apiClientConnection != null && apiClientConnection.client.isConnected() && apiClientConnection.client instanceof AccountedClient) {
                    ConnectionTelemetryConfiguration connectionTelemetryConfiguration = getTelemetryConfig(apiClientConnection, this.requestId);
                    if (connectionTelemetryConfiguration == null) {
                        return;
                    }
                    // The per-connection flag replaces the root decision on timing rather than
                    // combining with it. The per-connection limit likewise replaces the root
                    // maxInvocations, while batchPeriod and version stay from the root.
                    includeTiming = connectionTelemetryConfiguration.LIILZZLLZ && this.delayMillis > 0;
                    maxInvocations = connectionTelemetryConfiguration.LIIZ;
                }
            } else {
                // With no root configuration the defaults are a batch period of 5000, version 0
                // and at most 100 invocations.
                batchPeriod = 5000;
                version = 0;
                maxInvocations = 100;
            }
            ApiManager apiManager = this.owner;
            int statusCode;
            int errorCode;
            // Codes: success gives 0 and 0, and cancellation gives 100 and -1. A StatusException
            // gives its status code, with the connection error code or -1. Any other failure gives
            // 101 and -1. Example: with no root configuration, delayMillis 250 and a cancelled
            // task, the record holds status 100, error -1, delay 250, the current time, version 0,
            // batch period 5000 and limit 100.
            if (task.isSuccessful()) {
                statusCode = 0;
                errorCode = 0;
            } else if (task.isCanceled()) {
                statusCode = 100;
                errorCode = -1;
            } else {
                Exception exception = task.getException();
                if (exception instanceof StatusException) {
                    Status status = ((StatusException) exception).status;
                    statusCode = status.LIILZZL;
                    errorCode = -1;
                    ConnectionResult connectionResult = status.LIIZ;
                    if (connectionResult != null) {
                        errorCode = connectionResult.LIILZZL;
                    }
                } else {
                    statusCode = 101;
                    errorCode = -1;
                }
            }
            long currentTimeMillis;
            if (includeTiming) {
                delay = this.delayMillis;
                currentTimeMillis = System.currentTimeMillis();
            } else {
                currentTimeMillis = 0;
            }
            Handler handler = apiManager.handler;
            // The record goes out as message 18, so it is dealt with on the handler's thread and
            // not on the thread that completed the task.
            handler.sendMessage(handler.obtainMessage(18, new TelemetryRecord(new zao(this.requestId, statusCode, errorCode, delay, currentTimeMillis), version, batchPeriod, maxInvocations)));
        }
    }

    public TelemetryReporter(ApiManager apiManager, int requestId, ClientKey clientKey, long delayMillis) {
        this.owner = apiManager;
        this.requestId = requestId;
        this.key = clientKey;
        this.delayMillis = delayMillis;
    }

    // null when telemetry is off for this connection or the request id is not listed
    public static ConnectionTelemetryConfiguration getTelemetryConfig(ApiClientConnection<?> apiClientConnection, int i) {
        // The result is also null when the client has no connection info or that info holds no
        // telemetry configuration.
        zzj connectionInfo = ((AccountedClient) apiClientConnection.client).connectionInfo;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = connectionInfo != null ? connectionInfo.LIILZZLLZL : null;
        if (connectionTelemetryConfiguration == null || !connectionTelemetryConfiguration.LIILZZL) {
            return null;
        }
        // A null id list means every request id passes this check.
        int[] iArr = connectionTelemetryConfiguration.LIILZZLLZL;
        if (iArr != null) {
            boolean found = false;
            for (int value : iArr) {
                if (value == i) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        }
        // Requests stop being reported once the connection's invocation count reaches the
        // configured limit. With a limit of 3 and a count of 3, the result is null.
        if (apiClientConnection.invocationCount >= connectionTelemetryConfiguration.LIIZ) {
            return null;
        }
        return connectionTelemetryConfiguration;
    }
}
