/*
 * Receives the events of a QUIC call's hops. Connect start sets the request stage and the hop's
 * start time and address. Connect end stamps the hop's connect end, and a received response fills
 * the hop's status, protocol and headers. `onDnsResolved` and `onConnectFailed` close a hop; on
 * the final, non-redirect hop they write the request end times and report the outcome.
 * `onRequestFailed` records the request-level error once and reports race or fallback failures
 * immediately. Several callbacks first forward to `delegate`.
 */
package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Records QUIC timing and outcome into `requestContext.stats` and per-hop `TimedRedirectStep` metrics.
 * Where the delegate is checked, the event is forwarded when it is non-null.
 */
public final class QuicEventListener extends NetworkEventListener {

    public final NetworkEventListener delegate;
    public final MetricsCallback reporter;
    public final ConnectionInfo2 requestContext;

    /**
     * Checked in this order: a QuicRequestException gives its own code, unavailable gives -1000,
     * timeout gives -1001, and anything else gives -1.
     */
    public static int toErrorCode(IOException exception) {
        if ((Object) exception instanceof QuicRequestException) {
            return ((CodedException) (Object) exception).getErrorCode();
        }
        if ((Object) exception instanceof QuicUnavailableException) {
            return -1000;
        }
        if (exception instanceof QuicTimeoutException) {
            return -1001;
        }
        return -1;
    }

    public QuicEventListener(NetworkEventListener delegate, ConnectionInfo2 requestContext, MetricsCallback reporter) {
        this.delegate = delegate;
        this.requestContext = requestContext;
        this.reporter = reporter;
    }

    @Override
    public final void onRequestFailed(DnsResultHolder quicAttempt, ConnectRaceStrategy result, IOException exception) {
        ConnectionStats mClient = requestContext.stats;
        // An `endElapsedTime` of -1 means the request has not ended yet. Only then are the error
        // code and end times written, so a later failure does not overwrite them.
        if (mClient.endElapsedTime == -1L) {
            mClient.errorCode = toErrorCode(exception);
            requestContext.stats.endElapsedTime = SystemClock.elapsedRealtime();
            requestContext.stats.endTimeMillis = System.currentTimeMillis();
        }
        // A failed QUIC request of a race or fallback is reported right away.
        if (exception != null && (result == ConnectRaceStrategy.RACE_QUIC_REQUEST_FINISHED || result == ConnectRaceStrategy.FALLBACK_QUIC_REQUEST_FINISHED)) {
            ((DefaultMetricsCallback) reporter).onRequestFinished(ConnectionType.QUIC, NetErrors.mapExceptionCode(exception, true));
            return;
        }
        // Outside that immediate report, the host of the failing hop's URL becomes the remote
        // host.
        if (quicAttempt != null) {
            Host2 address = quicAttempt.url;
            if (address != null) {
                requestContext.stats.remoteHost = address.host;
            }
        }
        // If no last attempt is set, the newest entry of `attempts` is used; an empty list leaves
        // it null.
        if (this.requestContext.stats.lastAttempt == null) {
            int attemptCount = ((ArrayList) this.requestContext.stats.attempts).size();
            if (attemptCount > 0) {
                this.requestContext.stats.lastAttempt = (RequestMetrics) ((ArrayList) this.requestContext.stats.attempts).get(attemptCount - 1);
            }
        }
    }
    @Override
    public final void onResponseHeaders(Call2 call, JSONObject response) {
        EventSource3 eventSource = this.delegate;
        if (eventSource != null) {
            eventSource.onResponseHeaders(call, response);
        }
    }
    @Override
    public final void onConnectEnd(Call2 call, DnsResultHolder quicAttempt, ResponseData response) {
        NetworkEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onConnectEnd(call, quicAttempt, response);
        }
        // `quicAttempt` must be non-null here. Connect times are kept only for `TimedRedirectStep`
        // metrics.
        if (quicAttempt.metrics instanceof TimedRedirectStep) {
            // A nested redirect step, when present, also gets its end time.
            RedirectStep redirectStep = quicAttempt.metrics.redirectStep;
            if (redirectStep != null) {
                redirectStep.endTime = SystemClock.elapsedRealtime();
            }
            ((TimedRedirectStep) quicAttempt.metrics).connectEndElapsed = SystemClock.elapsedRealtime();
            ((TimedRedirectStep) quicAttempt.metrics).connectEndMillis = System.currentTimeMillis();
        }
    }

    @Override
    public final void onConnectStart(Call2 call, DnsResultHolder quicAttempt, ResponseData response) {
        NetworkEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onConnectStart(call, quicAttempt, response);
        }
        ((RealCall) call).requestInfo.stats.stageHolder.stage = RequestStage.QUIC_CLIENT_START;
        // The stage assignment above requires a RealCall. Only timed metrics record the connect
        // start time and the address the hop used.
        if (quicAttempt.metrics instanceof TimedRedirectStep) {
            ((TimedRedirectStep) quicAttempt.metrics).connectStartElapsed = SystemClock.elapsedRealtime();
            ((TimedRedirectStep) quicAttempt.metrics).connectAddress = quicAttempt.address;
        }
    }

    @Override
    public final void onResponseReceived(Call2 call, DnsResultHolder quicAttempt, Response4 response, long totalResponseTimeMs) {
        // Only `TimedRedirectStep` metrics get response fields. `targetIp` is null when the header is
        // absent.
        if (quicAttempt.metrics instanceof TimedRedirectStep) {
            ((RealCall) call).requestInfo.stats.stageHolder.stage = RequestStage.READING_RESPONSE;
            quicAttempt.metrics.statusCode = response.code;
            quicAttempt.metrics.protocolName = Protocols.nameOf(response.protocol);
            quicAttempt.metrics.redirect = response.isRedirect();
            quicAttempt.metrics.headers = response.headers;
            quicAttempt.metrics.targetIp = quicAttempt.metrics.headers.get("x-tt-target-ip");
            // A `responseTime` other than -1 is what later tells the close-out callbacks that a
            // response arrived.
            quicAttempt.metrics.responseTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onDnsResolved(Call2 call, DnsResultHolder quicAttempt, List<String> failedIpList, QuicResult response) {
        if (this.delegate != null) {
            this.delegate.onDnsResolved(call, quicAttempt, failedIpList, response);
        }
        // Closes a hop with timed metrics. Finish times are set only if a response was received;
        // end time, IP list and QUIC result are always set.
        if (quicAttempt != null && (quicAttempt.metrics instanceof TimedRedirectStep)) {
            if (((TimedRedirectStep) quicAttempt.metrics).responseTime != -1L) {
                ((TimedRedirectStep) quicAttempt.metrics).finishElapsed = SystemClock.elapsedRealtime();
                ((TimedRedirectStep) quicAttempt.metrics).finishMillis = System.currentTimeMillis();
            }
            ((TimedRedirectStep) quicAttempt.metrics).endElapsed = SystemClock.elapsedRealtime();
            ((TimedRedirectStep) quicAttempt.metrics).ipList = failedIpList;
            ((TimedRedirectStep) quicAttempt.metrics).quicResult = response;
            // A redirect hop ends here. Only the final hop marks the request ended and reports
            // success with code 0.
            if (((TimedRedirectStep) quicAttempt.metrics).redirect) {
                return;
            }
            this.requestContext.stats.endTimeMillis = System.currentTimeMillis();
            this.requestContext.stats.endElapsedTime = SystemClock.elapsedRealtime();
            ((DefaultMetricsCallback) reporter).onRequestFinished(ConnectionType.QUIC, 0);
        }
    }

    @Override
    public final void onConnectFailed(Call2 call, DnsResultHolder quicAttempt, IOException ioe, List<String> failedIpList, boolean isQuicConnFail, QuicResult response) {
        if (this.delegate != null) {
            this.delegate.onConnectFailed(call, quicAttempt, ioe, failedIpList, isQuicConnFail, response);
        }
        // Same close-out as a successful hop, plus the hop's mapped error code.
        if (quicAttempt != null && (quicAttempt.metrics instanceof TimedRedirectStep)) {
            if (((TimedRedirectStep) quicAttempt.metrics).responseTime != -1L) {
                ((TimedRedirectStep) quicAttempt.metrics).finishElapsed = SystemClock.elapsedRealtime();
                ((TimedRedirectStep) quicAttempt.metrics).finishMillis = System.currentTimeMillis();
            }
            ((TimedRedirectStep) quicAttempt.metrics).endElapsed = SystemClock.elapsedRealtime();
            ((TimedRedirectStep) quicAttempt.metrics).errorCode = NetErrors.mapExceptionCode(ioe, true);
            ((TimedRedirectStep) quicAttempt.metrics).ipList = failedIpList;
            ((TimedRedirectStep) quicAttempt.metrics).quicResult = response;
            // Redirect hops stop after their own metrics. A final hop also copies its error code
            // into the request stats.
            if (((TimedRedirectStep) quicAttempt.metrics).redirect) {
                return;
            }
            this.requestContext.stats.endTimeMillis = System.currentTimeMillis();
            this.requestContext.stats.endElapsedTime = SystemClock.elapsedRealtime();
            this.requestContext.stats.errorCode = ((TimedRedirectStep) quicAttempt.metrics).errorCode;
            // Nothing is reported when no race strategy is set.
            if (requestContext.options.raceStrategy == ConnectRaceStrategy.NONE) {
                return;
            }
            ((DefaultMetricsCallback) reporter).onRequestFinished(ConnectionType.QUIC, ((TimedRedirectStep) quicAttempt.metrics).errorCode);
        }
    }
}
