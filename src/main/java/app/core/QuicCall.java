/*
 * Runs a request over QUIC through the interceptor chain and follows redirects itself. `intercept`
 * builds the first hop, a route selector and a `QuicExchange`, and publishes the exchange in
 * `activeExchange` so `cancel` can release it from another thread. Each pass proceeds through the
 * chain, links the response to earlier ones, and asks for a follow-up request. A null follow-up
 * returns the response; otherwise the route is either kept or replaced and the next hop is built.
 * Cancellation is checked before every pass.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.net.ProtocolException;

import util.IoUtils;

public final class QuicCall implements QuicInterceptor {

    public final HttpClient3 client;
    public final String host;
    public final ConnectStrategy mode;
    public final boolean racing;
    public final String[] addresses;
    /**
     * Set by `cancel` and checked before each pass, so a cancelled call stops following redirects.
     */
    public volatile boolean canceled;
    /**
     * Exchange of the running `intercept`; `cancel` reads it, possibly from another thread, to
     * release it.
     */
    public volatile QuicExchange activeExchange;
    public Object tag;

    public QuicCall(HttpClient3 mClient, String host, ConnectStrategy mode, boolean isRacing, String[] addressPool) {
        this.client = mClient;
        this.host = host;
        this.mode = mode;
        this.racing = isRacing;
        this.addresses = addressPool;
    }


    @Override
    public final boolean isCancelRequested() {
        return canceled;
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public final void cancel(int reasonCode) {
        canceled = true;
        // Null until `intercept` has built an exchange; in that case only the flag is set.
        if (activeExchange != null) {
            activeExchange.release();
        }
    }

    @Override
    public final Response4 intercept(InterceptorChain chain) throws IOException {
        DnsResultHolder currentRequest = chain.request();
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Call2 call = realInterceptorChain.call;
        if (call instanceof RealCall) {
            ((RealCall) call).requestInfo.stats.interceptStats.startTime = SystemClock.elapsedRealtime();
        }

        // The first hop is built with response code 0. Each hop gets fresh `TimedRedirectStep` metrics.
        DnsResultHolder requestBuilder = QuicRequests.buildRequest(call, currentRequest, 0, null, new TimedRedirectStep(), currentRequest);
        NetworkEventListener trackEventListener = realInterceptorChain.listener;
        RouteConfig routeConfig = QuicRequests.createRouteConfig(this.client, requestBuilder.url);

        ConnectionRouteSelector routeSelector;
        // Only racing calls in RACE mode pass the address pool to the route selector.
        if (this.mode == ConnectStrategy.RACE && racing) {
            routeSelector = new ConnectionRouteSelector(routeConfig, new NoOpRouteFilter(), call, trackEventListener, addresses);
        } else {
            routeSelector = new ConnectionRouteSelector(routeConfig, new NoOpRouteFilter(), call, trackEventListener);
        }
        QuicExchange exchange = new QuicExchange(routeConfig, routeSelector, host, mode, racing);
        this.activeExchange = exchange;

        Response4 accumulatedResponse = null;
        int redirectCount = 0;

        while (!canceled) {
            Response4 exchangeResponse = realInterceptorChain.proceed(requestBuilder, exchange);
            // From the second hop on, the new response links to the earlier chain through
            // `priorResponse`, with the earlier body dropped so that only the newest response
            // holds a body.
            if (accumulatedResponse != null) {
                ResponseBuilder builder = new ResponseBuilder(exchangeResponse);
                ResponseBuilder cleanPrior = new ResponseBuilder(accumulatedResponse);
                cleanPrior.body = null;
                Response4 priorClean = cleanPrior.build();
                // The prior response attached to the chain must carry no body.
                if (priorClean.body != null) {
                    throw new IllegalArgumentException("");
                }
                builder.priorResponse = priorClean;
                accumulatedResponse = builder.build();
            } else {
                accumulatedResponse = exchangeResponse;
            }
            DnsResultHolder newOkRequest;
            try {
                // A null follow-up means the response is final. An IOException releases the
                // exchange before being rethrown.
                newOkRequest = QuicRequests.followUpRequest(this.client, accumulatedResponse, exchange.connection, call, realInterceptorChain.listener);
            } catch (IOException ioe) {
                exchange.release();
                throw ioe;
            }
            if (newOkRequest == null) {
                return accumulatedResponse;
            }
            // A followed response has its body closed and its stream finished before the next hop
            // reuses the exchange.
            IoUtils.closeQuietly(accumulatedResponse.body);
            exchange.streamFinished();
            redirectCount++;
            // At most 20 follow-ups are allowed; the 21st throws ProtocolException.
            if (redirectCount > 20) {
                throw new ProtocolException("");
            }
            // A target on another connection needs a new route. The bypass manager must yield a
            // non-empty host with reason NOT_BYPASS; otherwise QUIC is reported unavailable.
            if (!QuicRequests.sameConnection(accumulatedResponse, newOkRequest.url)) {
                AltSvcBypassManager bypassManager = AltSvcBypassManager.getInstance();
                BypassResult result = bypassManager.resolveBypass(this.client, newOkRequest);
                if (TextUtils.isEmpty(result.host) || result.reason != BypassReason.NOT_BYPASS) {
                    throw new QuicUnavailableException();
                }
                routeConfig = QuicRequests.createRouteConfig(this.client, newOkRequest.url);
                routeSelector = new ConnectionRouteSelector(routeConfig, new NoOpRouteFilter(), call, trackEventListener);
                exchange.routeConfig = routeConfig;
                exchange.routeSelector = routeSelector;
                exchange.host = result.host;
                exchange.strategy = result.strategy;
            } else {
                // Same connection: the existing selector is reset and reused.
                routeSelector.reset(-1, false);
            }
            // The next hop carries the previous response code, chains to the previous request, and
            // again gets fresh metrics.
            requestBuilder = QuicRequests.buildRequest(call, newOkRequest, accumulatedResponse.code, null, new TimedRedirectStep(), requestBuilder);
        }
        // Reached only when cancellation ends the loop.
        throw new IOException("");
    }

    @Override
    public final ConnectionAllocator connectionAllocator() {
        return null;
    }
}
