/*
 * Runs QUIC requests through the rest of the chain, looping over follow-up requests on one
 * QuicExchange created per intercept call. Each pass proceeds with the current request, links the
 * earlier response as a body-less prior response, and derives the next request from the response
 * and the exchange's route. A null next request returns the response. Between passes it closes the
 * old body and QUIC call, caps follow-ups at 20, and either resets the finder or, once
 * QuicFallbackManager agrees, points the exchange at a new address, host and mode. cancel can
 * arrive from another thread through the volatile fields and stops the loop before its next pass.
 */
package okhttp3.ttnet.quic;

import X.Address;
import X.BypassType;
import X.CallContext;
import X.ConnectMode;
import X.ConnectionFinder;
import X.ConnectionPool;
import X.EventListener;
import X.FallbackDecision;
import X.InterceptorChain2;
import X.OneShotBody;
import X.QuicClient;
import X.QuicExchange;
import X.QuicFallbackException;
import X.QuicFallbackManager;
import X.RealInterceptorChain;
import X.Request2;
import X.Response;
import X.ResponseBuilder;
import X.Timeout;
import X.Utils;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpRetryException;
import java.net.ProtocolException;

import okhttp3.internal.http.RetryAndFollowUpInterceptor;

public final class QuicRetryAndFollowUpInterceptor implements IRetryAndFollowUpInterceptor
{
    /**
     * Handed to the ConnectionFinder only when the mode is RACE and racing is enabled.
     */
    public final String[] backupHosts;
    public volatile boolean canceled;
    /**
     * Stays -1 until cancel sets it; it appears in the 'Canceled#Reason=' message when the loop
     * stops.
     */
    public volatile int cancelReason;

    public final QuicClient client;
    /**
     * Volatile so a cancel from another thread sees the exchange once intercept publishes it;
     * while it is null, cancel only sets the flags.
     */
    public volatile QuicExchange exchange;
    public final String host;
    public final ConnectMode connectMode;
    public final boolean raceEnabled;

    public QuicRetryAndFollowUpInterceptor(QuicClient client, String host, ConnectMode connectMode, boolean raceEnabled, String[] backupHosts)
    {
        this.cancelReason = -1;
        this.client = client;
        this.host = host;
        this.connectMode = connectMode;
        this.raceEnabled = raceEnabled;
        this.backupHosts = backupHosts;
    }

    @Override
    public void cancel(int cancelReason)
    {
        // Written before the volatile flag, so a thread that reads canceled as true also sees this
        // reason.
        this.cancelReason = cancelReason;
        this.canceled = true;
        if (this.exchange != null) {
            this.exchange.cancel();
        }
    }

    @Override
    public Response intercept(InterceptorChain2 chain)
    {
        try
        {
            Request2 request = chain.request();
            RealInterceptorChain interceptorChain = (RealInterceptorChain) chain;
            CallContext callContext = interceptorChain.callContext;
            EventListener eventListener = interceptorChain.eventListener;
            // The address and finder built here are reused by follow-ups unless the URL check in
            // the loop replaces them.
            Address address = RetryAndFollowUpInterceptor.L(this.client, request.url);
            ConnectionFinder connectionFinder;
            // Both the RACE mode and the flag are required; only then does the finder get
            // backupHosts.
            if (this.connectMode == ConnectMode.RACE && this.raceEnabled)
            {
                connectionFinder = new ConnectionFinder(address, new ConnectionPool(), callContext, eventListener, this.backupHosts);
            }
            else
            {
                ConnectionPool connectionPool = new ConnectionPool();
                connectionFinder = new ConnectionFinder(address, connectionPool, callContext, eventListener);
            }
            QuicExchange quicExchange = new QuicExchange(address, connectionFinder, this.host, this.connectMode, this.raceEnabled);
            // Published before the loop so a concurrent cancel can reach this exchange.
            this.exchange = quicExchange;
            int count = 0;
            Response androidResponse = null;
            // The flag is checked only between passes, so a cancel during a pass ends the loop
            // only after that pass returns or throws.
            while (!this.canceled)
            {
                Response response = interceptorChain.proceed(request, quicExchange);
                // The accumulated response becomes the next prior, so the third pass yields
                // response3 whose prior is response2, whose prior is response1.
                if (androidResponse == null)
                {
                    androidResponse = response;
                }
                else
                {
                    // Attach the previous response, without its body, as the prior response
                    ResponseBuilder builder2 = new ResponseBuilder(response);
                    ResponseBuilder builder = new ResponseBuilder(androidResponse);
                    builder.body = null;
                    builder2.priorResponse(builder.build());
                    androidResponse = builder2.build();
                }
                Request2 followUp;
                try
                {
                    // A null follow-up returns the accumulated response; an IOException here
                    // cancels the exchange before it propagates.
                    followUp = RetryAndFollowUpInterceptor.L(this.client, androidResponse, quicExchange.route, callContext, interceptorChain.eventListener);
                    if (followUp == null)
                    {
                        return androidResponse;
                    }
                }
                catch (IOException e)
                {
                    quicExchange.cancel();
                    throw e;
                }
                // The used body and QUIC call are closed before the next pass; a failing close of
                // the call is swallowed so it cannot stop the loop.
                Utils.closeQuietly(androidResponse.body);
                try
                {
                    if (quicExchange.call != null)
                    {
                        quicExchange.call.close();
                    }
                }
                catch (IOException e)
                {
                    // ignored
                }
                // count tallies follow-ups, so 20 are allowed and the 21st throws before it is
                // sent.
                count++;
                if (count > 20) {
                    throw new ProtocolException("Too many follow-up requests: " + count);
                }
                // A one-shot body cannot be sent again, so such a follow-up throws with the last
                // response's code.
                if (followUp.body instanceof OneShotBody)
                {
                    throw new HttpRetryException("Cannot retry streamed HTTP body", androidResponse.code);
                }
                // When this check on the response and the follow-up URL fails, the fallback
                // decision must give a non-empty host with NOT_BYPASS, or the call ends with
                // QuicFallbackException carrying that decision.
                if (!RetryAndFollowUpInterceptor.L(androidResponse, followUp.url))
                {
                    FallbackDecision decide = QuicFallbackManager.getInstance().decide(this.client, followUp);
                    if (TextUtils.isEmpty(decide.host) || decide.bypassType != BypassType.NOT_BYPASS)
                    {
                        throw new QuicFallbackException(decide);
                    }
                    // The new address is built from the follow-up's URL.
                    Address newAddress = RetryAndFollowUpInterceptor.L(this.client, followUp.url);
                    ConnectionPool connectionPool = new ConnectionPool();
                    connectionFinder = new ConnectionFinder(newAddress, connectionPool, callContext, eventListener);
                    String newHost = decide.host;
                    ConnectMode newConnectMode = decide.connectMode;
                    // Updated in place, so the next proceed uses the new address, finder, host and
                    // mode, while route and call keep their earlier values.
                    quicExchange.address = newAddress;
                    quicExchange.finder = connectionFinder;
                    quicExchange.host = newHost;
                    quicExchange.connectMode = newConnectMode;
                }
                else
                {
                    // Otherwise the same finder and address stay in use after reset(-1).
                    connectionFinder.reset(-1);
                }
                request = followUp;
            }
            // Reached only when the cancel flag stops the loop, e.g. cancel(3) gives
            // 'Canceled#Reason=3'.
            throw new IOException("Canceled#Reason=" + this.cancelReason);
        }
        catch (Throwable t)
        {
            // ProtocolException, HttpRetryException and the fallback exception all escape
            // unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    @Override // okhttp3.ttnet.quic.IRetryAndFollowUpInterceptor
    public Timeout getTimeout() {
        // No timeout is exposed; callers always get null.
        return null;
    }

    @Override // okhttp3.ttnet.quic.IRetryAndFollowUpInterceptor
    public boolean isCanceled() {
        return this.canceled;
    }

    @Override // okhttp3.ttnet.quic.IRetryAndFollowUpInterceptor
    public boolean isFinished() {
        // Reads the same cancel flag as isCanceled; no separate completion state is kept.
        return this.canceled;
    }

    @Override // okhttp3.ttnet.quic.IRetryAndFollowUpInterceptor
    public void onFailure(Object obj) {
    }
}
