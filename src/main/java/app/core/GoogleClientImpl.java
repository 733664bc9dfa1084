/*
 * Implements a Google API client front end that picks a backing service when connect runs, then
 * forwards API calls and connection events through it. connect derives or checks a sign-in mode,
 * and setSignInMode validates it. applySignInMode builds either a CompositeClient or an
 * ApiClientMultiplexer, once only, and connectDelegate then marks the attempt as connecting and
 * calls the delegate's destroy. A cause 1 suspension opens a resume window driven by
 * connectionHandler messages and retryHandle, and cancelResume closes it. Callback dispatch uses
 * requestCounter and the connecting flag, so a newer attempt cuts short an older dispatch.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * Routes calls to a delegate chosen by sign-in mode, queues calls while resuming, and fans
 * connection events out to registered callbacks. State changes happen under `lock`.
 */
public final class GoogleClientImpl extends GoogleClient implements ConnectionCallbacks {
    public final Lock lock;
    public final Context context;
    /**
     * Holds the pending results that are told when the connection is lost or the client
     * disconnects. While resuming, runApi adds the calls it fails here.
     */
    public final PendingResultsRegistry apiCallManager;
    public final ClientSettings clientSettings;
    public Set<Scope> scopes = new HashSet();

    /**
     * Owns the connection callbacks, the failure listeners, the connecting flag and
     * requestCounter. Its own lock guards the two lists, separately from this client's lock.
     */
    public final ConnectionCallbackHandler callbackManager;
    /**
     * Passed to whichever delegate is built. In mode 2, applySignInMode splits its keys by the
     * client group that each key's clientKey belongs to.
     */
    public final Map<Api<?>, Boolean> signInRequiredApis;
    /**
     * Each registrar is handed to the delegate. In mode 2 it is assigned to the sign-in group or
     * the other group by its api.
     */
    public final ArrayList<ApiCallbackRegistrar> unresolvedCalls;
    public final ApiBuilder<? extends ClientEventSink, DefaultKey> signInFactory;
    /**
     * Null until applySignInMode first runs. Many methods treat null as "not yet connected" and
     * either return early or throw.
     */
    public DebuggableService delegate;
    /**
     * True from a cause 1 suspension until cancelResume. It is volatile because dump and
     * onConnectionFailed read it without taking the lock.
     */
    public volatile boolean resuming;
    /**
     * Keyed by client key. runApi and getClient both reject keys that are missing here.
     */
    public final Map<TypeHolder<?>, ApiClient> apiClients;
    public final long connectionTimeout;
    /**
     * Receives the delayed messages 1 and 2 that drive a resume. cancelResume removes both of
     * them.
     */
    public final ConnectionHandler connectionHandler;
    public final long retryDelay;
    /**
     * Non-null only while a retry registration from the availability service is held. cancelResume
     * cancels it and clears it.
     */
    public RetryHandle retryHandle;
    /**
     * A non-negative value means the caller fixed the sign-in mode at construction. A negative
     * value lets connect compute the mode from the clients.
     */
    public final int requestedSignInMode;
    public final GoogleApiAvailability apiAvailability;
    public final CallTracker callTracker;
    public final Looper looper;
    /**
     * Calls waiting for the delegate. onConnected drains it through runApi, runApi fails its
     * contents while resuming, and disconnect clears it.
     */
    public final Queue<ApiCall<?, ?>> workQueue;
    /**
     * Holds 1, 2 or 3 once set, and stays null until the constructor, connect or applySignInMode
     * stores a mode.
     */
    public Integer signInMode;

    public GoogleClientImpl(Context context, Lock lock, Looper looper, ClientSettings clientSettings,
                      GoogleApiAvailability apiAvailability, ClientFactory signInFactory,
                      ArrayMap<Api<?>, Boolean> signInRequiredApis, List<ConnectionCallbacks2>
                      connectionCallbacks, List<ConnectionFailedListener2>
                              connectionFailedListeners, ArrayMap<TypeHolder<?>, ApiClient> apiClients,
                      int requestedSignInMode, int signInMode, ArrayList<ApiCallbackRegistrar>
                              unresolvedCalls) {
        // Delays are in milliseconds. 120000 is 2 minutes before an unfinished resume is abandoned
        // (message 1), and 5000 is 5 seconds before a reconnect attempt (message 2).
        this.connectionTimeout = 120000L;
        this.workQueue = new LinkedList<>();
        this.retryDelay = 5000L;
        this.callTracker = new CallTracker();

        this.signInMode = null;
        this.context = context;
        this.lock = lock;
        this.callbackManager = new ConnectionCallbackHandler(looper, new CallbackBridge(this));
        this.looper = looper;
        this.connectionHandler = new ConnectionHandler(this, looper);
        this.apiAvailability = apiAvailability;
        this.requestedSignInMode = requestedSignInMode;
        // signInMode stays null unless requestedSignInMode is non-negative. In that case connect()
        // requires the mode to have been set here.
        if (requestedSignInMode >= 0) {
            // For example, requestedSignInMode 0 with signInMode 3 stores 3, while
            // requestedSignInMode -1 ignores the signInMode argument and leaves the field null.
            this.signInMode = Integer.valueOf(signInMode);
        }
        this.signInRequiredApis = signInRequiredApis;
        this.apiClients = apiClients;
        this.unresolvedCalls = unresolvedCalls;
        this.apiCallManager = new PendingResultsRegistry();

        for (ConnectionCallbacks2 connectionCallbacks2 : connectionCallbacks) {
            ConnectionCallbackHandler callbackHandler = this.callbackManager;
            Preconditions2.checkNotNull(connectionCallbacks2);
            synchronized (callbackHandler.lock) {
                // Adding a callback that is already registered has no effect.
                if (!callbackHandler.callbacks.contains(connectionCallbacks2)) {
                    ((ArrayList) callbackHandler.callbacks).add(connectionCallbacks2);
                }
            }
            // Already connected: deliver the connected callback to the new listener
            if (callbackHandler.client.isConnected()) {
                Handler messageHandler = callbackHandler.handler;
                messageHandler.sendMessage(messageHandler.obtainMessage(1, connectionCallbacks2));
            }
        }

        for (ConnectionFailedListener2 connectionFailedListener2 : connectionFailedListeners) {
            // Failure listeners go through registerListener. Unlike the connection callbacks
            // above, they get no immediate notice when the client is already connected.
            this.callbackManager.registerListener(connectionFailedListener2);
        }
        this.clientSettings = clientSettings;
        this.signInFactory = signInFactory;
    }

    /**
     * Mode 1 is REQUIRED, 2 is OPTIONAL and 3 is NONE. With no client requiring sign-in, including
     * empty input, the result is 3. Mode 2 needs a client that provides sign-in and forcePending
     * set.
     */
    public static int determineSignInMode(Iterable<ApiClient> apiClients, boolean forcePending) {
        boolean hasSignInPreference = false;
        boolean isClientAvailable = false;

        // Both flags can only turn on during the scan, so the order of the clients does not affect
        // the result.
        Iterator iterator = apiClients.iterator();
        while (iterator.hasNext()) {
            ApiClient apiClient = (ApiClient) iterator.next();
            if (apiClient.requiresSignIn()) {
                hasSignInPreference = true;
            }
            if (apiClient.providesSignIn()) {
                isClientAvailable = true;
            }
        }

        // For example, one client that requires sign-in plus another that provides it gives 2 when
        // forcePending is true and 1 when it is false. If no client requires sign-in, the result
        // is 3 whatever the providers are.
        if (hasSignInPreference) {
            if (isClientAvailable && forcePending) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 3;
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Only cause 1 starts a resume. A second suspension while already resuming schedules no
        // extra timers.
        if (cause == 1) {
            if (!this.resuming) {
                this.resuming = true;
                if (this.retryHandle == null) {
                    try {
                        // If this throws SecurityException, retryHandle stays null and only the
                        // delayed messages below drive the retry.
                        this.retryHandle = this.apiAvailability.zaa(this.context.getApplicationContext(), new TimeoutCallback(this));
                    } catch (SecurityException e) {
                        ;
                    }
                }

                // Message 1 ends the resume after 120 s and reconnects. Message 2 reconnects after
                // 5 s if still resuming.
                this.connectionHandler.sendMessageDelayed(this.connectionHandler.obtainMessage(1), this.connectionTimeout);
                this.connectionHandler.sendMessageDelayed(this.connectionHandler.obtainMessage(2), this.retryDelay);
            }
        }

        // A snapshot array lets each pending result be marked with the lost-connection status
        // while the set may change.
        BasePendingResult[] pendingResults = this.apiCallManager.pendingResults.toArray(new BasePendingResult[0]);
        BasePendingResult[] results = pendingResults;
        int count = pendingResults.length;

        int index;
        for (index = 0; index < count; ++index) {
            BasePendingResult basePendingResult = results[index];
            // The results stay in the registry. This loop only passes each of them the
            // lost-connection status.
            basePendingResult.LC(PendingResultsRegistry.CONNECTION_LOST_STATUS);
        }

        ConnectionCallbackHandler connectionCallbackHandler = this.callbackManager;
        // Must run on the handler thread. Dropping message 1 keeps a queued connected notice from
        // arriving after this suspension.
        Preconditions2.checkHandlerThread(connectionCallbackHandler.handler);
        connectionCallbackHandler.handler.removeMessages(1);
        Object lock = connectionCallbackHandler.lock;
        synchronized (lock) {
            // dispatching stays true for the whole loop, so an onConnected dispatch that starts
            // meanwhile fails its state check.
            connectionCallbackHandler.dispatching = true;
            ArrayList callbacks = connectionCallbackHandler.callbacks;
            // Iterates a copy so callbacks can register or unregister during dispatch. The
            // contains() check skips those removed meanwhile. A changed requestCounter or cleared
            // connecting flag means a newer attempt began, so the loop stops.
            List copyCallbacks = new ArrayList(callbacks);
            int requestCount = connectionCallbackHandler.requestCounter.get();

            ConnectionCallbacks2 connectionCallbacks;
            for (Iterator callbackIterator = copyCallbacks.iterator(); callbackIterator.hasNext(); ) {
                connectionCallbacks = (ConnectionCallbacks2) callbackIterator.next();
                if (!connectionCallbackHandler.connecting || connectionCallbackHandler.requestCounter.get() != requestCount) {
                    break;
                }

                if (connectionCallbackHandler.callbacks.contains(connectionCallbacks)) {
                    connectionCallbacks.onConnectionSuspended(cause);
                }
            }

            // pendingCallbacks is emptied here as well, so the empty-list check in onConnected
            // still holds after a suspension.
            connectionCallbackHandler.pendingCallbacks.clear();
            connectionCallbackHandler.dispatching = false;
        }

        // Clearing connecting and bumping the counter ends this attempt and stops any dispatch
        // still keyed to the old count.
        connectionCallbackHandler.connecting = false;
        connectionCallbackHandler.requestCounter.incrementAndGet();
        // Cause 2 reconnects at once. Cause 1 waits for the scheduled messages.
        if (cause == 2) {
            this.connectDelegate();
        }

    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Context context = this.context;
        int errorCode = connectionResult.LIILZZL;
        // Only error 18, or error 1 while the com.google.android.gms package is reported
        // available, keeps a resume going. Any other failure cancels it.
        if (errorCode != 18 && (errorCode != 1 || !PackageQueries.isPackageAvailable(context, "com.google.android.gms"))) {
            // For example, code 7 lands here: the resume ends, and because resuming is now false,
            // the listeners below are told at once. Code 18 leaves an active resume in place and
            // skips them.
            this.cancelResume();
        }

        // While a resume is pending, failure listeners are not told, and the timers decide what
        // happens next.
        if (!this.resuming) {
            ConnectionCallbackHandler connectionCallbackHandler = this.callbackManager;
            Preconditions2.checkHandlerThread(connectionCallbackHandler.handler);
            connectionCallbackHandler.handler.removeMessages(1);
            Object lock = connectionCallbackHandler.lock;
            synchronized (lock) {
                // Unlike the suspension path, this dispatch neither sets dispatching nor touches
                // pendingCallbacks.
                ArrayList callbacks = connectionCallbackHandler.listeners;
                List copyListeners = new ArrayList(callbacks);
                int requestCount = connectionCallbackHandler.requestCounter.get();

                ConnectionFailedListener connectionFailedListener;
                for (Iterator iterator = copyListeners.iterator(); iterator.hasNext(); ) {
                    connectionFailedListener = (ConnectionFailedListener2) iterator.next();
                    if (!connectionCallbackHandler.connecting || connectionCallbackHandler.requestCounter.get() != requestCount) {
                        break;
                    }

                    if (connectionCallbackHandler.listeners.contains(connectionFailedListener)) {
                        connectionFailedListener.onConnectionFailed(connectionResult);
                    }
                }
            }

            // Clearing connecting ends this attempt. Later dispatch loops stop immediately until
            // connectDelegate sets the flag again.
            connectionCallbackHandler.connecting = false;
            connectionCallbackHandler.requestCounter.incrementAndGet();
        }

    }

    @Override
    public final void connect() {
        // The mode is checked, derived and applied under one lock hold, so two concurrent callers
        // cannot both derive and apply a mode.
        this.lock.lock();

        try {
            // A non-negative requestedSignInMode means the mode must already be stored. Otherwise
            // it is derived with forcePending false, so it is never 2. A stored 2 is rejected
            // here.
            boolean isAutoMode = this.requestedSignInMode >= 0;
            boolean hasSignInMode;

            if (isAutoMode) {
                if (this.signInMode == null) {
                    hasSignInMode = false;
                } else {
                    hasSignInMode = true;
                }

                String message = "Sign-in mode should have been set explicitly by auto-manage.";
                boolean check;
                if (hasSignInMode) {
                    check = true;
                } else {
                    check = false;
                }

                Preconditions2.checkState(message, check);
            } else if (this.signInMode == null) {
                // The result depends on all clients at this moment and is stored, so a later
                // connect reuses it instead of deriving it again.
                this.signInMode = determineSignInMode(this.apiClients.values(), false);
            } else if (this.signInMode == 2) {
                throw new IllegalStateException("");
            }

            Integer mode = this.signInMode;
            Preconditions2.checkNotNull(mode);
            int signInMode = mode;
            // setSignInMode takes the same lock again, so `lock` must be reentrant.
            this.setSignInMode(signInMode);
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    public final void disconnect() {
        boolean removed = false;
        // The whole teardown holds the lock, so runApi cannot queue or bind calls partway through.
        this.lock.lock();

        try {
            PendingResultsRegistry resultsRegistry = this.apiCallManager;
            // A snapshot is iterated because entries are removed from the set inside the loop.
            BasePendingResult[] pendingResults = resultsRegistry.pendingResults.toArray(new BasePendingResult[0]);
            BasePendingResult[] results = pendingResults;
            int count = pendingResults.length;

            int i;
            BasePendingResult delegate;
            Object lock;
            // Each pending result is handled under its own lock. It leaves the registry only when
            // the check there returns true.
            for (i = 0; i < count; ++i) {
                delegate = results[i];
                delegate.LCI.set(null);
                lock = delegate.L;
                synchronized (lock) {
                    if ((GoogleClient) delegate.LBL.get() == null || !delegate.LFFLLL) {
                        delegate.LB();
                    }

                    // removed is reassigned on every iteration, so it reflects only the current
                    // result.
                    removed = delegate.LCC();
                }

                if (removed) {
                    // Removal happens after the result's own lock is released but while this
                    // client's lock is still held.
                    resultsRegistry.pendingResults.remove(delegate);
                }
            }

            if (this.delegate != null) {
                this.delegate.start();
            }

            CallTracker tracker = this.callTracker;
            Iterator iterator = tracker.calls.iterator();

            TrackedCall trackedCall;
            while (iterator.hasNext()) {
                trackedCall = (TrackedCall) iterator.next();
                trackedCall.getClass();
            }

            // Tracked calls are dropped without any other handling.
            tracker.calls.clear();
            iterator = this.workQueue.iterator();

            // Queued calls that were never sent are each handled before the queue is emptied.
            while (iterator.hasNext()) {
                ApiCall apiCall = (ApiCall) iterator.next();
                apiCall.LCI.set(null);
                apiCall.LB();
            }

            this.workQueue.clear();
            // Without a delegate no attempt was started, so the resume state and counter are left
            // alone.
            if (this.delegate == null) {
                return;
            }

            // Ending the resume and bumping the counter stops callback dispatch for the previous
            // attempt.
            this.cancelResume();
            this.callbackManager.connecting = false;
            this.callbackManager.requestCounter.incrementAndGet();
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args) {
        // Writes the context, resuming flag, queue size and unconsumed call count, then the
        // delegate's own dump.
        writer.append(prefix).append("mContext=").println(this.context);
        writer.append(prefix).append("mResuming=").print(this.resuming);
        writer.append(" mWorkQueue.size()=").print(this.workQueue.size());
        PendingResultsRegistry resultsRegistry = this.apiCallManager;
        writer.append(" mUnconsumedApiCalls.size()=").println(resultsRegistry.pendingResults.size());
        if (this.delegate != null) {
            this.delegate.dump(prefix, fileDescriptor, writer, args);
        }

    }

    @Override
    public final <A, T extends ApiCall<? extends StatusResult, A>> T runApi(T call) {
        Api api = call.api;
        // A call for an API missing from apiClients fails with IllegalArgumentException before the
        // lock is taken. The fixed message text is 41 + 24 = 65 characters, plus the name.
        boolean contains = this.apiClients.containsKey(call.typeHolder);

        String apiName;
        if (api != null) {
            apiName = api.name;
        } else {
            apiName = "the API";
        }

        String name = apiName;
        Preconditions2.checkArgument(new StringBuilder(65 + String.valueOf(name).length()).append("GoogleApiClient is not configured to use ").append(name).append(" required for this call.").toString(), contains);
        this.lock.lock();

        try {
            // Calls made before connect() has created a delegate throw IllegalStateException.
            if (this.delegate == null) {
                throw new IllegalStateException("");
            }

            // While resuming, the new call and every queued one are failed at once and tracked in
            // the registry instead of being sent.
            if (this.resuming) {
                // The new call is queued first, so it is failed together with any older queued
                // calls, in queue order.
                this.workQueue.add(call);

                while (!this.workQueue.isEmpty()) {
                    ApiCall queuedCall = (ApiCall) this.workQueue.remove();
                    PendingResultsRegistry resultsRegistry = this.apiCallManager;
                    resultsRegistry.pendingResults.add(queuedCall);
                    queuedCall.LCI.set(resultsRegistry.resultDispatcher);
                    // Each call joins the registry before it is failed, so a later disconnect or
                    // suspension still reaches it.
                    queuedCall.setFailedResult(Status.LIJ);
                }
            } else {
                // The delegate may return a different call object, and that object is what the
                // caller receives.
                call = this.delegate.bind(call);
            }
        } finally {
            this.lock.unlock();
        }

        // While resuming, the caller gets back its own call, already failed. Otherwise it gets
        // whatever bind returned.
        return call;
    }

    @Override
    public final ApiClient getClient(ClientBuilder2 builder) {
        // Throws with "Appropriate Api was not requested." when the builder is not a configured
        // key.
        ApiClient client = (ApiClient) this.apiClients.get(builder);
        Preconditions2.checkNotNull(client, "Appropriate Api was not requested.");
        return client;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final Looper getLooper() {
        return this.looper;
    }

    @Override
    public final boolean isConnected() {
        // Connected only when a delegate exists and reports running.
        return this.delegate != null && this.delegate.isRunning();
    }

    @Override
    public final boolean registerListener(ClientConnectionListener callback) {
        // Returns false when there is no delegate. Otherwise it returns the delegate's answer.
        return this.delegate != null && this.delegate.register(callback);
    }

    @Override
    public final void resumeConnection() {
        // No effect before connect() has created a delegate.
        if (this.delegate != null) {
            this.delegate.stop();
        }

    }

    @Override
    public final void removeCallback(AutoManageCallback callback) {
        // Removes from the failure-listener list only. Connection callbacks are untouched.
        ConnectionCallbackHandler connectionCallbackHandler = this.callbackManager;
        Object lock = connectionCallbackHandler.lock;
        synchronized (lock) {
            ArrayList callbackList1 = connectionCallbackHandler.listeners;
            // Removing a callback that is not listed changes nothing.
            callbackList1.remove(callback);
        }
    }

    public final void setSignInMode(int signInMode) {
        // The lock is taken before validation, and the finally block releases it even when
        // checkArgument throws.
        this.lock.lock();
        // Only 1, 2 and 3 are accepted. Anything else throws IllegalArgumentException before any
        // state changes.
        boolean valid = signInMode == 3 || signInMode == 1 || signInMode == 2;

        try {
            // 33 covers the 22-character prefix plus up to 11 characters for an int.
            Preconditions2.checkArgument(new StringBuilder(33)
                    .append("Illegal sign-in mode: ")
                    .append(signInMode)
                    .toString(), valid);
            // applySignInMode throws for a conflicting mode before connectDelegate runs, so no
            // attempt starts. For example, setSignInMode(3) after 1 has been stored throws here.
            this.applySignInMode(signInMode);
            this.connectDelegate();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * The first call fixes the mode. A later call with the same mode passes, and a different mode
     * throws IllegalStateException.
     */
    public final void applySignInMode(int signInMode) {
        if (this.signInMode == null) {
            this.signInMode = signInMode;
        } else if (this.signInMode != signInMode) {
            String requestedName;
            switch (signInMode) {
                case 1:
                    requestedName = "SIGN_IN_MODE_REQUIRED";
                    break;
                case 2:
                    requestedName = "SIGN_IN_MODE_OPTIONAL";
                    break;
                case 3:
                    requestedName = "SIGN_IN_MODE_NONE";
                    break;
                default:
                    requestedName = "UNKNOWN";
            }

            String currentName;
            int current = this.signInMode;
            switch (current) {
                case 1:
                    currentName = "SIGN_IN_MODE_REQUIRED";
                    break;
                case 2:
                    currentName = "SIGN_IN_MODE_OPTIONAL";
                    break;
                case 3:
                    currentName = "SIGN_IN_MODE_NONE";
                    break;
                default:
                    currentName = "UNKNOWN";
            }

            int capacity = requestedName.length() + 51 + currentName.length();
            new StringBuilder(capacity);
            throw new IllegalStateException("");
        }

        // The delegate is built once. Later calls stop after the mode check.
        if (this.delegate != null) return;
        boolean requiresSignIn = false;
        boolean providesSignIn = false;
        // This repeats the client scan from determineSignInMode so the chosen mode can be checked
        // against the current clients.
        Iterator iterator = this.apiClients.values().iterator();

        while (iterator.hasNext()) {
            ApiClient apiClient = (ApiClient) iterator.next();
            if (apiClient.requiresSignIn()) {
                requiresSignIn = true;
            }
            if (apiClient.providesSignIn()) {
                providesSignIn = true;
            }
        }

        int mode = this.signInMode;

        // Mode 1 needs some client requiring sign-in and none providing it. Mode 2 without sign-in
        // clients, and mode 3, fall through to the plain multiplexer.
        switch (mode) {
            case 1:
                if (!requiresSignIn) {
                    throw new IllegalStateException("");
                }

                if (providesSignIn) {
                    throw new IllegalStateException("");
                }
                break;
            case 2:
                if (!requiresSignIn) {
                    break;
                }
                Context context = this.context;
                Lock lock = this.lock;
                Looper looper = this.looper;
                GoogleApiAvailability availability = this.apiAvailability;
                Map clients = this.apiClients;
                ClientSettings settings = this.clientSettings;
                Map apiClients = this.signInRequiredApis;
                ApiBuilder factory = this.signInFactory;
                Iterable calls = this.unresolvedCalls;
                // If several clients provide sign-in, the last one iterated becomes
                // signInProvider.
                ArrayMap signInClients = new ArrayMap<>();
                ArrayMap otherClients = new ArrayMap<>();
                // Stays null when no client provides sign-in. It is passed to the composite either
                // way.
                ApiClient signInProvider = null;

                // Split the clients into those that require sign-in and the rest
                for (iterator = clients.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ApiClient client = (ApiClient) entry.getValue();
                    if (client.providesSignIn()) {
                        signInProvider = client;
                    }

                    if (client.requiresSignIn()) {
                        // A client that both provides and requires sign-in goes into
                        // signInClients.
                        signInClients.put(entry.getKey(), client);
                    } else {
                        otherClients.put(entry.getKey(), client);
                    }
                }

                boolean hasSignInClients;
                if (!signInClients.isEmpty()) {
                    hasSignInClients = true;
                } else {
                    hasSignInClients = false;
                }

                Preconditions2.checkState("CompositeGoogleApiClient should not be used without any APIs that require sign-in.", hasSignInClients);
                // Every API in signInRequiredApis must belong to one of the two client groups, or
                // IllegalStateException is thrown.
                ArrayMap signInApis = new ArrayMap<>();
                ArrayMap otherApis = new ArrayMap<>();
                iterator = apiClients.keySet().iterator();

                while (iterator.hasNext()) {
                    Api api = (Api) iterator.next();
                    // The two client groups together cover every entry of apiClients. For example,
                    // an Api whose clientKey is absent from apiClients is in neither group and
                    // throws below.
                    ClientBuilder2 typeHolder = api.clientKey;
                    if (signInClients.containsKey(typeHolder)) {
                        signInApis.put(api, apiClients.get(api));
                    } else {
                        if (!otherClients.containsKey(typeHolder)) {
                            throw new IllegalStateException("");
                        }

                        otherApis.put(api, apiClients.get(api));
                    }
                }

                ArrayList signInCallbacks = new ArrayList<>();
                ArrayList otherCallbacks = new ArrayList<>();
                // Each unresolved call must belong to one of the two API groups, or
                // IllegalStateException is thrown.
                iterator = calls.iterator();

                while (iterator.hasNext()) {
                    ApiCallbackRegistrar registrar = (ApiCallbackRegistrar) iterator.next();
                    if (signInApis.containsKey(registrar.api)) {
                        signInCallbacks.add(registrar);
                    } else {

                        if (!otherApis.containsKey(registrar.api)) {
                            throw new IllegalStateException("");
                        }

                        otherCallbacks.add(registrar);
                    }
                }

                // Returning here keeps the multiplexer below from replacing the composite.
                this.delegate = new CompositeClient(context, this, lock, looper, availability, signInClients, otherClients, settings, factory, signInProvider, signInCallbacks, otherCallbacks, signInApis, otherApis);
                return;
            default:
                break;
        }

        // Mode 1 after its checks pass, mode 2 without sign-in clients, and mode 3 all build the
        // multiplexer here.
        this.delegate = new ApiClientMultiplexer(this.context, this, this.lock, this.looper, this.apiAvailability, this.apiClients, this.clientSettings, this.signInRequiredApis, this.signInFactory, this.unresolvedCalls, this);
    }

    /**
     * Returns true only if a resume was active. It removes both timer messages and cancels the
     * retry handle so nothing reconnects later.
     */
    public final boolean cancelResume() {

        if (!this.resuming) {
            return false;
        } else {
            this.resuming = false;
            this.connectionHandler.removeMessages(2);
            this.connectionHandler.removeMessages(1);
            if (this.retryHandle != null) {
                this.retryHandle.cancel();
                this.retryHandle = null;
            }
            return true;
        }
    }

    public final void connectDelegate() {
        // connecting is set before the delegate call, because dispatch loops stop once it is
        // false. With no delegate this throws.
        this.callbackManager.connecting = true;
        DebuggableService delegate = this.delegate;
        Preconditions2.checkNotNull(delegate);
        // Reached from setSignInMode after applySignInMode has run, and from a cause 2 suspension.
        delegate.destroy();
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Queued calls go to the delegate before any connected callback runs.
        for (; !this.workQueue.isEmpty(); runApi((ApiCall) this.workQueue.remove())) {
            ;
        }
        ConnectionCallbackHandler connectionCallbackHandler = this.callbackManager;
        Preconditions2.checkHandlerThread(connectionCallbackHandler.handler);
        Object lock = connectionCallbackHandler.lock;
        synchronized (lock) {
            // A nested dispatch fails this check, and pendingCallbacks must be empty at the start.
            Preconditions2.checkState(!connectionCallbackHandler.dispatching);
            // Any queued message 1 is dropped before this full dispatch begins.
            connectionCallbackHandler.handler.removeMessages(1);
            connectionCallbackHandler.dispatching = true;
            Preconditions2.checkState(connectionCallbackHandler.pendingCallbacks.size() == 0);
            ArrayList callbacks = connectionCallbackHandler.callbacks;
            ArrayList copyCallbacks = new ArrayList(callbacks);
            int requestCount = connectionCallbackHandler.requestCounter.get();
            Iterator callbackIterator = copyCallbacks.iterator();

            ConnectionCallbacks2 connectionCallbacks;
            while (callbackIterator.hasNext()) {
                connectionCallbacks = (ConnectionCallbacks2) callbackIterator.next();
                // Dispatch stops if the client disconnects, connecting is cleared, or a new
                // attempt bumps the counter mid-loop.
                if (!connectionCallbackHandler.connecting || !connectionCallbackHandler.client.isConnected() || connectionCallbackHandler.requestCounter.get() != requestCount) {
                    break;
                }
                // Callbacks listed in pendingCallbacks are skipped, and the list is cleared
                // afterwards.
                if (!connectionCallbackHandler.pendingCallbacks.contains(connectionCallbacks)) {
                    connectionCallbacks.onConnected(bundle);
                }
            }

            // Clearing pendingCallbacks and dispatching leaves the handler ready for the next
            // dispatch.
            connectionCallbackHandler.pendingCallbacks.clear();
            connectionCallbackHandler.dispatching = false;
        }

    }
}
