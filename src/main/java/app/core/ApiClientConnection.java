/*
 * Wraps one API client built from a request and does all of its work on the manager handler's
 * thread: calls wait in pendingCalls, run once the client is connected, and are failed with a
 * status or an exception when connecting fails or the link is lost. Callbacks from the client can
 * arrive on any thread, so they are reposted to the handler's looper before they touch state, and
 * many mutators check that they run there. A lost or failed connection schedules delayed handler
 * messages keyed by apiKey, which cancelRetries and scheduleNextRefresh later remove or re-post.
 * When the client needs sign-in, a SignInClient is built alongside it, and connect() starts that
 * client before the main one.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class ApiClientConnection<O extends ApiOptions> implements ConnectionCallbacks2, ConnectionFailedListener2, ClientListener {

    public final ApiClient client;

    public final ClientKey<O> apiKey;

    public final SignInClient signInClient;

    public final ApiManager manager;
    /**
     * Holds calls waiting for a connection or for a missing feature; they leave it when they run,
     * or when failPendingCalls fails them.
     */
    public final Queue<BaseApiCall> pendingCalls = new LinkedList<>();
    public final Set<ListenerHolder> listenerHolders = new HashSet<>();
    public final Map<ApiKey<?>, ApiValue> clientsByKey = new HashMap<>();
    /**
     * Feature keys that have handler messages 15 and 16 outstanding; lookups go through indexOf,
     * so a match depends on FeatureKey.equals.
     */
    public final List<FeatureKey> pendingFeatureChecks = new ArrayList<>();
    public final ApiRequest2 resultHolder;
    public final int clientId;
    /**
     * Set when a retry is due, after a suspension or a failure with code 18; cancelRetries only
     * removes messages while this is true.
     */
    public boolean retryScheduled;
    /**
     * Holds the last failure seen while no calls were pending; enqueue replays it through
     * handleConnectionFailed instead of reconnecting, but only when its LCI() is true.
     */
    public ConnectionResult connectionResult = null;
    public int attempts;

    public ApiClientConnection(ApiManager manager, ApiRequest request) {
        this.manager = manager;
        attempts = 0;

        // The client is built on the manager handler's looper, which is the looper the callback
        // methods compare against to decide between running inline and posting.
        Looper looper = manager.handler.getLooper();
        ApiSettings settings = request.buildSettings();
        ClientSettings clientSettings = new ClientSettings(settings.account, settings.scopes, null, settings.realPackageName, settings.realClassName, settings.signInOptions);

        ApiBuilder clientBuilder = request.api.clientBuilder;
        ParcelGuard.checkNotNull(clientBuilder);

        // Passing this twice makes the connection both the client's connection callbacks and its
        // failure listener.
        ApiClient client = clientBuilder.buildClient(request.context, looper, clientSettings, request.options, this, this);

        String value = request.tag;
        // A non-null request tag is copied only onto clients that are AccountedClient instances.
        if (value != null) {
            if (client instanceof AccountedClient) {
                AccountedClient accClient = (AccountedClient) client;
                accClient.tag = value;
            }
            if (client instanceof RequestAwareClient) {
                client.getClass();
            }
        }

        this.client = client;
        this.apiKey = request.apiKey;
        this.resultHolder = new ApiRequest2();

        this.clientId = request.clientId;

        // The sign-in client gets its own ClientSettings from a second buildSettings() call, so
        // the sessionId that connect() writes lands on that object and not on the settings the
        // main client was built with.
        if (client.requiresSignIn()) {
            Context context = manager.context;
            LooperHandler handler = manager.handler;
            ApiSettings apiSettings = request.buildSettings();
            ClientSettings signInSettings = new ClientSettings(apiSettings.account, apiSettings.scopes, null, apiSettings.realPackageName, apiSettings.realClassName, apiSettings.signInOptions);

            this.signInClient = new SignInClient(context, handler, signInSettings);
        } else {
            this.signInClient = null;
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        handleConnectionFailed(connectionResult, null);
    }

    @Override
    public final void onClientFailure(ConnectionResult connectionResult, Api<?> api, boolean isSignIn) {
        // Runs inline when already on the handler's looper, and otherwise posts, so state is only
        // touched on that thread; the api and isSignIn arguments are not used.
        if (Looper.myLooper() == manager.handler.getLooper()) {
            handleConnectionFailed(connectionResult, null);
        } else {
            manager.handler.post(new ConnectionFailureRunnable(this, connectionResult));
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        if (Looper.myLooper() == manager.handler.getLooper()) {
            handleConnected();
        } else {
            manager.handler.post(new ReconnectRunnable(this));
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == manager.handler.getLooper()) {
            handleConnectionSuspended(cause);
        } else {
            manager.handler.post(new ErrorCodeRunnable(this, cause));
        }
    }

    public final void handleConnectionSuspended(int cause) {
        ParcelGuard.checkHandlerThread(manager.handler);
        // Clearing the remembered failure makes the next enqueue reconnect instead of replaying an
        // old error.
        connectionResult = null;
        retryScheduled = true;

        ApiRequest2 results = resultHolder;
        String lastDisconnectMessage = client.getLastDisconnectMessage();
        results.getClass();

        // Only causes 1 and 3 add a reason. For example, cause 3 with a last disconnect message of
        // "x" gives "...was lost due to dead object exception. Last reason for disconnect: x";
        // cause 2 with no message gives the base sentence alone.
        StringBuilder sb = new StringBuilder("The connection to Google Play services was lost");
        if (cause == 1) {
            sb.append(" due to service disconnection.");
        } else if (cause == 3) {
            sb.append(" due to dead object exception.");
        }

        if (lastDisconnectMessage != null) {
            sb.append(" Last reason for disconnect: ");
            sb.append(lastDisconnectMessage);
        }

        String msg = sb.toString();
        // Results held in resultHolder fail with status code 20, which carries the built message.
        results.failAll(true, new Status(20, null, msg));
        Handler handler = manager.handler;
        // Two delayed messages keyed by apiKey follow, 9 after 5 s and 11 after 2 min; because
        // retryScheduled is now true, a later handleConnected removes both through cancelRetries.
        Message obtain = Message.obtain(handler, 9, apiKey);
        manager.getClass();
        handler.sendMessageDelayed(obtain, 5000L);

        handler = manager.handler;
        obtain = Message.obtain(handler, 11, apiKey);
        manager.getClass();
        handler.sendMessageDelayed(obtain, 120000L);

        manager.registry.cache.clear();

        Iterator<ApiValue> iterator = clientsByKey.values().iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw null;
        }
    }

    public final void handleConnectionFailed(ConnectionResult result, Exception optionalException) {
        ParcelGuard.checkHandlerThread(manager.handler);
        // An existing sign-in connection is dropped before anything else is done with the failure.
        SignInClient signHolder = signInClient;
        if (signHolder != null) {
            ApiClient signInApi = signHolder.signInApi;
            if (signInApi != null) {
                signInApi.disconnect();
            }
        }

        ParcelGuard.checkHandlerThread(manager.handler);
        connectionResult = null;
        manager.registry.cache.clear();
        // Listeners hear of the failure before any pending call is failed or kept.
        notifyListeners(result);

        // For a FallbackClient the manager's fallbackPending flag is set and message 19 is posted
        // after 300000 ms, that is 5 minutes.
        if (client instanceof FallbackClient) {
            ApiManager apiManager = manager;
            apiManager.fallbackPending = true;
            Handler handler = apiManager.handler;
            handler.sendMessageDelayed(handler.obtainMessage(19), 300000L);
        }

        // A result with code 4 fails every pending call with CANCELED_STATUS, whether or not
        // autoResolve is set.
        if (result.LIILZZL == 4) {
            failWithStatus(ApiManager.CANCELED_STATUS);
            return;
        }

        // With nothing queued, the failure is only remembered; enqueue later decides between
        // replaying it and reconnecting.
        if (pendingCalls.isEmpty()) {
            connectionResult = result;
            return;
        }

        // An exception from connect's availability or security checks fails every pending call
        // with that exception rather than with a status.
        if (optionalException != null) {
            ParcelGuard.checkHandlerThread(manager.handler);
            failPendingCalls(null, optionalException, false);
            return;
        }

        // Without autoResolve, every pending call fails with the status that errorStatus builds
        // from apiKey and the result.
        if (!manager.autoResolve) {
            failWithStatus(ApiManager.errorStatus(apiKey, result));
            return;
        }

        // With autoResolve, only calls whose statusCode is 2 fail now; the others stay queued, and
        // handling stops if none remain or the resolution handler takes the result.
        failPendingCalls(ApiManager.errorStatus(apiKey, result), null, true);
        if (pendingCalls.isEmpty() || tryDeferResolution(result)) {
            return;
        }

        ApiManager apiManager = manager;
        int i = clientId;
        // Nothing more happens if zaa returns true. Otherwise code 18 forces a retry, and any
        // flagged retry re-posts message 9 after 5 s instead of failing the remaining calls.
        if (!apiManager.availability.zaa(apiManager.context, result, i)) {
            if (result.LIILZZL == 18) {
                retryScheduled = true;
            }

            if (retryScheduled) {
                Handler handler = manager.handler;
                Message obtain = Message.obtain(handler, 9, apiKey);
                manager.getClass();
                handler.sendMessageDelayed(obtain, 5000L);
                return;
            }

            failWithStatus(ApiManager.errorStatus(apiKey, result));
        }
    }

    public final void failWithStatus(Status status) {
        ParcelGuard.checkHandlerThread(manager.handler);
        failPendingCalls(status, null, false);
    }

    public final void failPendingCalls(Status status, Exception exception, boolean platformOnly) {
        ParcelGuard.checkHandlerThread(manager.handler);
        // Exactly one of status or exception has to be given
        if (!(status instanceof Object) == (exception == null)) {
            throw new IllegalArgumentException("");
        }

        Iterator<BaseApiCall> it = pendingCalls.iterator();
        while (it.hasNext()) {
            BaseApiCall next = it.next();
            // With platformOnly set, only calls whose statusCode is 2 are failed; other calls are
            // skipped and left in the queue.
            if (!platformOnly || next.statusCode == 2) {
                if (status != null) {
                    next.fail(status);
                } else {
                    next.failWithException(exception);
                }
                // Removing through the iterator lets the queue shrink while it is being walked.
                it.remove();
            }
        }
    }

    public final void enqueue(BaseApiCall call) {
        ParcelGuard.checkHandlerThread(manager.handler);
        if (client.isConnected()) {
            // A call that tryRunCall holds back, because it is waiting for a missing feature, is
            // queued; a call it consumes re-arms the refresh message 12.
            if (tryRunCall(call)) {
                scheduleNextRefresh();
                return;
            } else {
                ((LinkedList<BaseApiCall>) pendingCalls).add(call);
                return;
            }
        }
        ((LinkedList<BaseApiCall>) pendingCalls).add(call);
        ConnectionResult connectionResult = this.connectionResult;
        // A disconnected client queues the call and then either connects or replays the remembered
        // failure; a failure whose LCI() is false is dropped in favour of a new connect().
        if (connectionResult == null || !connectionResult.LCI()) {
            connect();
        } else {
            handleConnectionFailed(connectionResult, null);
        }
    }

    // Disconnects the client when nothing is registered or pending on it
    public final boolean disconnectIfIdle(boolean onUngoodDisconnect) {
        ParcelGuard.checkHandlerThread(manager.handler);
        // A client that is not connected, or that has any clientsByKey entry, is never
        // disconnected here.
        if (!client.isConnected() || clientsByKey.size() != 0) {
            return false;
        }

        ApiRequest2 results = resultHolder;
        // The client is disconnected only when the result holder tracks no pending results and no
        // pending tasks.
        if (results.pendingResults.isEmpty() && !!results.pendingTasks.isEmpty()) {
            client.disconnect("Timing out service connection.");
            return true;
        }

        // Otherwise, when the caller asks, the check is re-armed by restarting the refresh message
        // 12.
        if (onUngoodDisconnect) {
            scheduleNextRefresh();
        }

        return false;
    }

    public final void signOut() {
        ParcelGuard.checkHandlerThread(manager.handler);
        // Pending calls and the results held in resultHolder all fail with SIGN_OUT_STATUS before
        // the registrations are removed.
        Status status = ApiManager.SIGN_OUT_STATUS;

        failWithStatus(status);
        ApiRequest2 results = resultHolder;
        results.getClass();
        results.failAll(false, status);

        // ApiKeyRemovalTask.removeRegistration removes entries from clientsByKey, so the keys are
        // copied to an array before one removal task is enqueued for each.
        for (ApiKey apiKey : (ApiKey[]) clientsByKey.keySet().toArray(new ApiKey[0])) {
            TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
            enqueue(new ApiKeyRemovalTask(apiKey, tcs));
        }

        // Listeners receive a result with code 4, the same code that handleConnectionFailed turns
        // into cancellation.
        notifyListeners(new ConnectionResult(4));
        if (client.isConnected()) {
            client.onUserSignOut(new SignOutHolder(this));
        }
    }

    /**
     * Returns true when the call was consumed, either run or failed with MissingFeatureException,
     * and false when it must stay in pendingCalls.
     */
    public final boolean tryRunCall(BaseApiCall call) {
        if (!(call instanceof FeatureCheckTask)) {
            runCall(call);
            return true;
        }

        FeatureCheckTask federatedCall = (FeatureCheckTask) call;
        Feature[] cUnbound = federatedCall.getRequiredFeatures(this);
        // A call with no required features runs at once, without querying the client.
        if (cUnbound == null || cUnbound.length == 0) {
            runCall(call);
            return true;
        }

        Feature[] cRemote = client.getAvailableFeatures();
        // A null feature list from the client is treated as an empty one, so every required
        // feature counts as missing.
        if (cRemote == null) {
            cRemote = new Feature[0];
        }

        // Versions of the features the connected client offers, by feature name
        int length = cRemote.length;
        BaseMap arrayMap = new ResultMap<>(length);
        length = cRemote.length;

        for (int i = 0; i < length; ++i) {
            arrayMap.put(cRemote[i].L, cRemote[i].LCI());
        }

        length = cUnbound.length;
        for (int i = 0; i < length; ++i) {
            Feature missing = cUnbound[i];
            Long runVersion = (Long) arrayMap.get(missing.L);

            // A feature is missing when the client lacks its name or offers a lower version: a
            // requirement of 3 fails against an offered 2 and passes against 3 or 4.
            if (runVersion == null || runVersion < missing.LCI()) {
                // The wait-and-resolve path is taken only with autoResolve and a call whose
                // isRequired is true; otherwise the call fails at once and counts as consumed.
                if (manager.autoResolve && federatedCall.isRequired(this)) {
                    ClientKey<O> key = this.apiKey;

                    FeatureKey featureKey = new FeatureKey(key, missing);
                    int existingIdx = pendingFeatureChecks.indexOf(featureKey);

                    // A key that is already waiting only has its message 15 re-armed for another 5
                    // s. A new key gets message 15 after 5 s and message 16 after 2 min, and a
                    // ConnectionResult with code 2 goes to the resolution handler, or to
                    // availability if the handler does not take it.
                    if (existingIdx >= 0) {
                        FeatureKey existing = pendingFeatureChecks.get(existingIdx);
                        manager.handler.removeMessages(15, existing);

                        Handler handler = manager.handler;
                        Message msg = Message.obtain(handler, 15, existing);
                        manager.getClass();
                        handler.sendMessageDelayed(msg, 5000L);
                    } else {
                        pendingFeatureChecks.add(featureKey);

                        Handler handler = manager.handler;
                        Message msg = Message.obtain(handler, 15, featureKey);
                        manager.getClass();

                        handler.sendMessageDelayed(msg, 5000L);
                        handler = manager.handler;
                        msg = Message.obtain(handler, 16, featureKey);
                        manager.getClass();

                        handler.sendMessageDelayed(msg, 120000L);
                        ConnectionResult connectionResult = new ConnectionResult(2, null);
                        if (!tryDeferResolution(connectionResult)) {
                            ApiManager apiManager = manager;
                            int i2 = clientId;
                            apiManager.availability.zaa(apiManager.context, connectionResult, i2);
                            return false;
                        }
                    }

                    // Returning false in both branches leaves the call queued until the feature
                    // wait ends.
                    return false;
                }

                federatedCall.failWithException(new MissingFeatureException(missing));
                return true;
            }
        }

        runCall(call);
        return true;
    }

    // Hands the failure to the manager's resolution handler when this key is tracked there
    public final boolean tryDeferResolution(ConnectionResult connectionResult) {
        synchronized (ApiManager.LOCK) {
            ApiManager apiManager = manager;
            // Returning true tells handleConnectionFailed and tryRunCall that the resolution
            // handler now owns the failure, so they stop handling it.
            if (apiManager.resolutionHandler != null && apiManager.resolutionSet.contains(this.apiKey)) {
                manager.resolutionHandler.queueResolution(connectionResult, this.clientId);
                return true;
            }
            return false;
        }
    }

    public final void notifyListeners(ConnectionResult connectionResult) {
        for (ListenerHolder holder : listenerHolders) {
            if (ResultUtils.equal(connectionResult, ConnectionResult.LIIZ)) {
                client.getEndpointPackageName();
            }

            holder.getClass();
            throw null;
        }

        listenerHolders.clear();
    }

    public final void runCall(BaseApiCall call) {
        // The call receives the result holder, and whether the client needs sign-in, before it is
        // dispatched.
        call.onResult(resultHolder, client.requiresSignIn());

        try {
            call.dispatch(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            client.disconnect("DeadObjectException thrown while running ApiCallRunner.");
        } catch (Throwable t) {
            String name = client.getClass().getName();
            String msg = String.format("Error in GoogleApi implementation for client %s.", name);
            throw new IllegalStateException(msg, t);
        }
    }

    public final void connect() {
        ParcelGuard.checkHandlerThread(manager.handler);
        // Does nothing while the client is connected or connecting, so repeated enqueues do not
        // start parallel connections.
        if (!client.isConnected() && !client.isConnecting()) {
            int clientStatus;

            try {
                ApiManager apiManager = manager;
                clientStatus = apiManager.registry.getAvailability(apiManager.context, this.client);
                // A nonzero availability code becomes a ConnectionResult with that code; an
                // IllegalStateException from the check becomes code 10 with the exception
                // attached, which fails every pending call with it.
                if (clientStatus != 0) {
                    handleConnectionFailed(new ConnectionResult(clientStatus, null), null);
                    return;
                }
            } catch (IllegalStateException exc) {
                handleConnectionFailed(new ConnectionResult(10), exc);
                return;
            }

            ApiManager apiManager = manager;
            ApiClient apiClient = this.client;
            ClientKey<O> key = this.apiKey;
            // One connector serves as the callbacks for both the main client and the sign-in
            // client.
            ClientConnector connector = new ClientConnector(apiManager, apiClient, key);

            ApiClient builtClient;
            if (apiClient.requiresSignIn()) {
                SignInClient signHolder = signInClient;
                ParcelGuard.checkNotNull(signHolder);
                ApiClient signInApi = signHolder.signInApi;

                // An earlier sign-in client is disconnected before its replacement is built.
                if (signInApi != null) {
                    signInApi.disconnect();
                }

                // Each sign-in build takes a sessionId from the holder's identity hash.
                signHolder.settings.sessionId = System.identityHashCode(signHolder);
                ApiBuilder<? extends ClientEventSink, DefaultKey> builder = signHolder.clientBuilder;
                Context context = signHolder.context;
                Handler handler = signHolder.handler;
                Looper looper = handler.getLooper();
                ClientSettings settings = signHolder.settings;

                builtClient = builder.buildClient(context, looper, settings, settings.signInOptions, signHolder, signHolder);
                signHolder.signInApi = (ClientEventSink) builtClient;
                signHolder.callbacks = connector;

                Set<Scope> scopes = signHolder.scopes;
                // With requested scopes, sign-in starts on the new client; without them, a
                // SignInRequiredRunnable is posted to the sign-in handler instead.
                if (scopes != null && !scopes.isEmpty()) {
                    signHolder.signInApi.startSignIn();
                } else {
                    signHolder.handler.post(new SignInRequiredRunnable(signHolder));
                }
            }

            try {
                client.connect(connector);
            } catch (SecurityException exc) {
                handleConnectionFailed(new ConnectionResult(10), exc);
            }
        }
    }

    public final void handleConnected() {
        ParcelGuard.checkHandlerThread(manager.handler);
        connectionResult = null;
        notifyListeners(ConnectionResult.LIIZ);
        // Retry messages are cancelled before the queue is flushed, so no retry is left pending
        // for a connection that is already live.
        cancelRetries();

        Iterator<ApiValue> it = clientsByKey.values().iterator();
        if (it.hasNext()) {
            it.next().getClass();
            throw null;
        }

        // Queued calls run before the refresh timer is re-armed.
        flushQueue();
        scheduleNextRefresh();
    }

    public final void flushQueue() {
        // Iterates over a copy so that calls can be removed from the live queue inside the loop.
        // If the client drops its connection partway, the remaining calls stay queued, as do calls
        // that tryRunCall holds back.
        List<BaseApiCall> queueCopy = new ArrayList<>(pendingCalls);
        int size = queueCopy.size();
        for (int i = 0; i < size; ++i) {
            BaseApiCall call = queueCopy.get(i);
            if (!client.isConnected()) {
                break;
            }

            if (tryRunCall(call)) {
                ((LinkedList<BaseApiCall>) pendingCalls).remove(call);
            }
        }
    }

    public final void cancelRetries() {
        // Only acts when a retry was flagged, removing messages 11 and 9 for this key.
        if (retryScheduled) {
            manager.handler.removeMessages(11, apiKey);
            manager.handler.removeMessages(9, apiKey);
            retryScheduled = false;
        }
    }

    public final void scheduleNextRefresh() {
        // Removing first means repeated calls leave a single message 12 for the key, whose
        // refreshInterval countdown starts again on each call.
        manager.handler.removeMessages(12, apiKey);
        Handler handler = manager.handler;
        handler.sendMessageDelayed(
            handler.obtainMessage(12, apiKey),
            manager.refreshInterval);
    }
}
