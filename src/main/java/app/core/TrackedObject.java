/*
 * Tracks one call's claim on a pooled connection: it finds or builds a connection for the call's
 * address, records the route and codec in use, and drops the claim when the stream ends or fails.
 * Its mutable state (connection, route, codec, noNewStreams, canceled) is changed while holding
 * the connection pool's monitor, and any socket handed back by deallocate is closed only after
 * that lock is released. findHealthyConnection repeats findConnection, which tries the held
 * connection, then the pool, then an optional wait on a pending-request waiter, then route
 * selection and a fresh connect. codecFinished, connectionFailed, noNewStreams and
 * releaseAndNotify all end in deallocate, which removes this object's entry from the connection's
 * allocation list.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.ConnectionPool;

import netutil.HttpUtil;

public final class TrackedObject {
    public static final String TAG = TrackedObject.class.getSimpleName();
    public final ConnectionPool connectionPool;
    public final RouteConfig address;
    public final Call2 call;
    public final EventSource3 eventListener;
    public final ConnectionRouteSelector routeFinder;
    /**
     * Stored in each CleanupReference that acquire adds to a connection's allocation list.
     */
    public final Object callReference;
    public Connection connection;
    public RouteSelection routeSelector;
    public Route route;
    public int priorAttempts = -1;
    public HttpCodec codec;
    public HttpRequestStats pendingCall;
    public CertInfo requestStats;
    /**
     * Receives DNS timing, dnsJson and proxyType around route selection in findConnection;
     * syncRequestInfo fills the DNS fields from the pending call when dnsJson is still empty.
     */
    public ConnectionDetail requestInfo = new ConnectionDetail();
    /**
     * Set the first time findConnection registers with PendingRequests, so a call asks to wait at
     * most once.
     */
    public boolean pendingAsked;
    public boolean hasFailed;
    /**
     * Counts REFUSED_STREAM resets on the current connection; connectionFailed drops the route on
     * the second one, and findConnection resets it to 0 whenever it builds a new connection.
     */
    public int refusedStreams;
    /**
     * Stays -1 until a pending wait in findConnection finishes, then holds the milliseconds spent
     * waiting.
     */
    public long waitedMillis = -1;
    public boolean canceled;
    /**
     * Together with waitFailure, this ends the pending wait loop in findConnection once either is
     * set; both are volatile so the waiting thread sees values written by the thread that signals
     * it.
     */
    public volatile boolean retryAfterWait;
    public volatile IOException waitFailure;
    public final FailureTracker failureTracker = new FailureTracker();
    /**
     * Once deallocate sets this, findConnection throws IllegalStateException instead of finding
     * another connection.
     */
    public boolean noNewStreams;
    public boolean mayPend;
    public boolean waitingForPending;
    /**
     * False while a newly built connection is still connecting; findConnection sets it to true
     * once the connection is put into the pool.
     */
    public boolean reportedAcquired;
    /**
     * Reset to SOURCE_NO_REUSE at the start of each findConnection; acquire overwrites it only
     * when reportedAcquired is true and the source is not SOURCE_UNKNOWN.
     */
    public ConnectionSource connectionSource = ConnectionSource.SOURCE_NO_REUSE;

    public TrackedObject(ConnectionPool pool, RouteConfig address, Call2 call, EventSource3 eventListener,
            Object callReference) {
        connectionPool = pool;
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
        // Builds its own route selector from the pool's shared route database, so failures
        // recorded there affect later calls.
        routeFinder = new ConnectionRouteSelector(address, pool.routeDatabase, call, eventListener);
        this.callReference = callReference;
    }

    public TrackedObject(ConnectionPool pool, RouteConfig address, Call2 call, EventSource3 eventListener,
            ConnectionRouteSelector selector, Object callReference) {
        connectionPool = pool;
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
        // A supplied selector is reused as is; null falls back to a new one built as in the other
        // constructor.
        if (selector != null) {
            routeFinder = selector;
        } else {
            routeFinder = new ConnectionRouteSelector(address, pool.routeDatabase, call, eventListener);
        }
        this.callReference = callReference;
    }

    /** Reads the host address through the API hook, which may intercept the call and supply its own value. */
    public static String getHostAddress(InetAddress address) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
                "ezR2SBYqDITVW0MkVxyFal/FmQr6B7QqNX2AkRBLdPrK09UT5bfZFYGEr94=");
        // The hook sees the target address with an empty argument array before the real method
        // runs.
        Result result = hook.preInvoke(10205, "java/net/InetAddress", "getHostAddress", address, args,
                "java.lang.String", info);
        // When intercepted, the real getHostAddress is skipped, postInvoke is told with false and
        // a null value that it did not run, and the hook's returnValue is returned.
        if (result.intercept) {
            hook.postInvoke(null, 10205, "java/net/InetAddress", "getHostAddress", address, args, info, false);
            return (String) result.returnValue;
        }
        String hostAddress = address.getHostAddress();
        // Otherwise the real result goes to postInvoke with true, and is returned unchanged.
        hook.postInvoke(hostAddress, 10205, "java/net/InetAddress", "getHostAddress", address, args, info, true);
        return hostAddress;
    }

    /**
     * Loops until it holds a usable connection; the loop ends only by returning or by an exception
     * from findConnection, for example NoSuchElementException once every route is used up. Note
     * that the arguments are passed to findConnection in its own parameter order.
     */
    public final Connection findHealthyConnection(boolean nextConnectRetry, boolean hasExtremeWeakNet, int connect,
            int read, int write, int pingInterval) throws IOException {
        while (true) {
            Connection candidate = findConnection(connect, read, write, pingInterval, nextConnectRetry);

            synchronized (connectionPool) {
                // A non-multiplexed connection whose allocationCount is still 0 has never kept a
                // finished stream, so it is returned without a health check.
                if (candidate.allocationCount == 0 && !candidate.isMultiplexed()) {
                    return candidate;
                }
            }

            if (candidate.isHealthy(hasExtremeWeakNet)) {
                return candidate;
            } else {
                // Marks the unhealthy connection so it takes no new streams and releases this
                // claim, so the next findConnection cannot pick it again.
                noNewStreams();
            }
        }
    }

    /**
     * Returns a connection by trying, in order: the connection already held, a pool match for the
     * address, a one-time wait on a pending-request waiter, a pool match for each newly selected
     * route, and finally a new connection that is connected outside the lock and then added to the
     * pool. The pool lock is taken in separate blocks so that DNS lookup, waiting and connecting
     * run without holding it.
     */
    public final Connection findConnection(int connectTimeout, int readTimeout, int writeTimeout,
            int pingIntervalMillis, boolean connectionRetryEnabled) throws IOException {
        boolean foundPooledConnection = false;
        Route route = null;
        Connection releasedConnection;
        Connection toClose;
        Connection result;
        boolean newRouteSelection;

        if (this.requestStats != null) {
            this.requestStats.errorCount++;
        }
        connectionSource = ConnectionSource.SOURCE_NO_REUSE;
        synchronized (connectionPool) {
            // Preconditions: no earlier noNewStreams, no codec still open, and a call that has not
            // been canceled.
            if (noNewStreams) {
                throw new IllegalStateException("");
            }
            if (codec != null) {
                throw new IllegalStateException("");
            }
            if (canceled) {
                throw new IOException("");
            }

            releasedConnection = connection;
            // A held connection marked noNewStreams is released here, and a socket deallocate
            // returns is closed after the lock is dropped.
            toClose = releasedConnection != null && releasedConnection.noNewStreams
                    ? deallocate(false, false, true)
                    : null;
            // Reads connection again after the release, so it is null if deallocate dropped it.
            result = connection;
            if (result != null) {
                releasedConnection = null;
            }
            if (!reportedAcquired) {
                releasedConnection = null;
            }
            if (result == null) {
                // connection is checked after this call to see whether the pool assigned a
                // matching connection to this object.
                connectionPool.get(address, this, null);
                if (connection != null) {
                    result = connection;
                    foundPooledConnection = true;
                } else {
                    // Without a pooled match, the route from an earlier attempt is kept so it can
                    // be retried without a new selection.
                    route = this.route;
                }
            }
        }
        HttpUtil.closeQuietly(toClose);
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
        }

        if (result != null) {
            this.route = connection.route;
            return result;
        }

        // After a recorded failure the call fails with RouteException before any waiting or new
        // route is tried.
        if (hasFailed) {
            RouteFailureCause routeFailureCause = new RouteFailureCause();
            throw new RouteException(routeFailureCause);
        }

        boolean mayPending = mayPend;
        boolean pendingAsked = this.pendingAsked;
        // The wait is asked for only when mayPend is set and only once; a null waiter means no
        // wait and control falls through to route selection.
        if (mayPending && !pendingAsked) {
            this.pendingAsked = true;
            PendingWaiter waiter = PendingRequests.getInstance().addWaiter(address.address, this);
            if (Logger.debug()) {
                Logger.d(TAG, address.address.host + " should pending " + (waiter != null));
            }
            if (waiter != null) {
                // Block until the waiter is signalled, then either reuse a pooled connection or fail.
                long start = SystemClock.elapsedRealtime();
                waitingForPending = true;
                ReentrantLock lock = waiter.lock;
                Condition condition = waiter.condition;
                try {
                    lock.lock();
                    // The await has no timeout and repeats until the signalling thread has set an
                    // outcome. An interrupt is swallowed and ends the wait the same way a signal does.
                    while (!retryAfterWait && waitFailure == null) {
                        condition.await();
                    }
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                } finally {
                    lock.unlock();
                }
                // Records the wait time whether it ended by signal, failure or interrupt.
                waitedMillis = SystemClock.elapsedRealtime() - start;
                // When told to retry, one more pool lookup runs under the lock; if it still finds
                // nothing, a WrappedIOException around a TerminalIOException is thrown either way.
                if (retryAfterWait) {
                    synchronized (connectionPool) {
                        connectionPool.get(address, this, null);
                        Connection retried = connection;
                        if (retried != null) {
                            this.route = retried.route;
                            eventListener.connectionAcquired(call, retried);
                            return connection;
                        }
                        WrappedIOException failure = new WrappedIOException(new TerminalIOException());
                        if (this.route != null) {
                            throw failure;
                        } else {
                            InetSocketAddress.createUnresolved(address.address.host, address.address.port);
                            throw failure;
                        }
                    }
                } else {
                    // Otherwise the failure set by the signalling thread is wrapped and thrown; an
                    // interrupt before either flag is set arrives here with a null cause.
                    WrappedIOException failure = new WrappedIOException(waitFailure);
                    if (this.route != null) {
                        throw failure;
                    } else {
                        InetSocketAddress.createUnresolved(address.address.host, address.address.port);
                        throw failure;
                    }
                }
            }
        }

        // A kept route skips selection; otherwise routes are selected again only when there is no
        // selection or the current one has no routes left.
        if (route != null) {
            newRouteSelection = false;
        } else {
            RouteSelection selection = this.routeSelector;
            if (selection == null || !selection.hasNext()) {
                newRouteSelection = true;
                try {
                    // The start and end times bracket selectRoutes, and the finally block stores
                    // the end time and DNS details even if selection throws.
                    if (this.requestInfo != null) {
                        this.requestInfo.dnsStartMs = SystemClock.elapsedRealtime();
                    }
                    Call2 call = this.call;
                    if (call instanceof RealCall) {
                        ((RealCall) call).allocation.routeSelector.routes.stage = ConnectionStage.RESOLVING_HOST;
                    }
                    this.routeSelector = routeFinder.selectRoutes();
                } finally {
                    if (this.requestInfo != null) {
                        this.requestInfo.dnsEndMs = SystemClock.elapsedRealtime();
                        this.requestInfo.dnsJson = this.routeFinder.dnsJson;
                        this.requestInfo.proxyType = this.routeFinder.proxyType;
                    }
                }

                // The duplicated flag survives only when QuicNetworkConfig is enabled with a
                // positive defaultWindow, because that flag later swaps in defaultWindow as the
                // connect timeout.
                if (QuicNetworkConfig.getInstance().defaultWindow.get() <= 0
                        || !QuicNetworkConfig.getInstance().enabled.get()) {
                    routeSelector.duplicated = false;
                }
            } else {
                newRouteSelection = false;
            }
        }

        synchronized (connectionPool) {
            // Checked again because the call may have been canceled while selection ran without
            // the lock.
            if (canceled) {
                throw new IOException("");
            }
            // For a fresh selection the pool is asked once per route, in order over a copy of the
            // route list, stopping at the first route that yields a connection.
            if (newRouteSelection) {
                RouteSelection selection = routeSelector;
                List<Route> routes = selection.routes;
                ArrayList<Route> routeSnapshot = new ArrayList<>(routes);
                int size = routeSnapshot.size();

                for (int i = 0; i < size; i++) {
                    Route currentRoute = routeSnapshot.get(i);
                    connectionPool.get(address, this, currentRoute);
                    if (connection != null) {
                        this.route = currentRoute;
                        foundPooledConnection = true;
                        result = connection;
                        break;
                    }
                }
            }

            if (!foundPooledConnection) {
                // With no kept route, the next route is taken and the index is advanced; an
                // exhausted selection throws NoSuchElementException.
                if (route == null) {
                    RouteSelection sel = routeSelector;
                    if (!sel.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    route = sel.routes.get(sel.index++);
                }

                this.route = route;
                // A new connection starts with no refused streams; acquiring it with false and
                // SOURCE_UNKNOWN leaves connectionSource at SOURCE_NO_REUSE.
                refusedStreams = 0;
                result = new Connection(connectionPool, route, requestStats, call.request().address);
                acquire(result, false, ConnectionSource.SOURCE_UNKNOWN);
            }
        }
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
            return result;
        }

        // Example: with connectTimeout 10000 and a positive defaultWindow of 3000, a duplicated
        // selection connects with 3000; without the flag, 10000 is used unless there is no
        // selector but there is a route and the config is enabled with a positive window.
        int connectTimeoutUsed = connectTimeout;
        if (routeSelector != null && routeSelector.duplicated) {
            connectTimeoutUsed = QuicNetworkConfig.getInstance().defaultWindow.get();
        }
        if (routeSelector == null && this.route != null && QuicNetworkConfig.getInstance().enabled.get()
                && QuicNetworkConfig.getInstance().defaultWindow.get() > 0) {
            connectTimeoutUsed = QuicNetworkConfig.getInstance().defaultWindow.get();
        }
        // Connecting is blocking I/O and runs outside the pool lock.
        result.connect(connectTimeoutUsed, readTimeout, writeTimeout, pingIntervalMillis, connectionRetryEnabled, call,
                eventListener);
        connectionPool.routeDatabase.connected(result.route);
        Socket socketToClose = null;
        synchronized (connectionPool) {
            // For a multiplexed connection, deduplicate may switch this object to a connection
            // already in the pool and return a socket to close, so result is read again from
            // connection.
            reportedAcquired = true;
            connectionPool.put(result);
            if (result.isMultiplexed()) {
                socketToClose = connectionPool.deduplicate(address, this);
                result = connection;
            }
        }
        // Closed after the lock is released, like every socket deallocate or deduplicate hands
        // back.
        HttpUtil.closeQuietly(socketToClose);

        eventListener.connectionAcquired(call, result);
        return result;
    }

    /**
     * Precondition: no connection is held, otherwise IllegalStateException. The added
     * CleanupReference is the entry deallocate later finds by comparing get() with this object.
     */
    public final void acquire(Connection connection, boolean reportedAcquired, ConnectionSource source) {
        if (this.connection != null) {
            throw new IllegalStateException();
        }
        this.connection = connection;
        this.reportedAcquired = reportedAcquired;
        if (reportedAcquired && source != ConnectionSource.SOURCE_UNKNOWN) {
            this.connectionSource = source;
        }
        connection.allocations
                .add(new CleanupReference(this, callReference));
    }

    /**
     * Callers in this class hold the pool lock when calling this. The allocation entry is removed
     * only when no codec remains and either this object or the connection refuses new streams;
     * otherwise it returns null and the claim stays. If removal leaves the list empty, idleAtNanos
     * is stamped and the pool's connectionBecameIdle decides whether the socket is returned for
     * the caller to close. Example: after a failure with recycling, releaseConnection marks the
     * connection, releaseCodec clears the codec, so the entry is removed.
     */
    public final Socket deallocate(boolean releaseConnection, boolean noNewStreams, boolean releaseCodec) {
        Socket socket = null;

        if (releaseCodec) {
            this.codec = null;
        }
        if (noNewStreams) {
            this.noNewStreams = true;
        }

        Connection allocated = this.connection;
        if (allocated != null) {
            if (releaseConnection) {
                allocated.noNewStreams = true;
            }
            if (this.codec == null && (this.noNewStreams || allocated.noNewStreams)) {
                int size = allocated.allocations.size();
                for (int i = 0; i < size; i++) {
                    if (allocated.allocations.get(i).get() == this) {
                        allocated.allocations.remove(i);
                        if (connection.allocations.isEmpty()) {
                            connection.idleAtNanos = System.nanoTime();
                            if (connectionPool.connectionBecameIdle(connection)) {
                                socket = connection.socket;
                            }
                        }
                        connection = null;
                        return socket;
                    }
                }
                // Reached when this object's entry is missing from the connection's allocation
                // list.
                throw new IllegalStateException();
            }
        }
        return null;
    }

    /**
     * Locks this object rather than the pool.
     */
    public final synchronized Connection getConnection() {
        return connection;
    }

    /**
     * Decides whether the failed connection is retired and the route dropped, then releases the
     * codec and claim through deallocate. Reset errors: the first REFUSED_STREAM keeps both, the
     * second and later drop the route and retire the connection (refusedStreams 1 keeps, 2 drops),
     * CANCEL keeps both, and any other code drops both.
     */
    public final void connectionFailed(IOException e) {
        Socket socket;
        synchronized (connectionPool) {
            boolean recycleConnection = false;
            if (!(e instanceof StreamResetException)) {
                // Non-reset failures retire the connection when it is not multiplexed or the error
                // is a PreemptException.
                if (connection != null && (!connection.isMultiplexed() || e instanceof PreemptException)) {
                    recycleConnection = true;
                    Connection conn = connection;
                    // Only a connection that never kept a finished stream has its route reported
                    // and cleared, so the next findConnection selects routes again.
                    if (conn.allocationCount == 0) {
                        Route failedRoute = route;
                        if (failedRoute != null && e != null) {
                            // Report the failed route so that it is avoided by later selections.
                            ConnectionRouteSelector selector = routeFinder;
                            // Proxy failures are also reported to the address's ProxySelector;
                            // direct routes skip this.
                            if (failedRoute.proxy.type() != Proxy.Type.DIRECT) {
                                RouteConfig selectorAddress = selector.address;
                                ProxySelector proxySelector = selectorAddress.proxySelector;
                                if (proxySelector != null) {
                                    proxySelector.connectFailed(selectorAddress.address.uri(),
                                            failedRoute.proxy.address(), e);
                                }
                            }
                            selector.routeDatabase.failed(failedRoute);
                        }
                        route = null;
                    }
                }
            } else {
                StreamErrorCode errorCode = ((StreamResetException) e).errorCode;
                if (errorCode == StreamErrorCode.REFUSED_STREAM) {
                    this.refusedStreams++;
                    if (this.refusedStreams > 1) {
                        route = null;
                        recycleConnection = true;
                    }
                } else if (errorCode == StreamErrorCode.CANCEL) {
                    recycleConnection = false;
                } else {
                    route = null;
                    recycleConnection = true;
                }
            }
            Connection current = connection;
            socket = deallocate(recycleConnection, false, true);
            if (connection == null && reportedAcquired) {
                current = null;
            }
        }
        HttpUtil.closeQuietly(socket);
    }

    /**
     * Marks the held connection so it takes no new streams; since the codec is kept, the claim
     * stays while a stream is still open.
     */
    public final void noNewStreams() {
        Socket socket;
        synchronized (connectionPool) {
            Connection current = connection;
            socket = deallocate(true, false, false);
            if (connection != null) {
                current = null;
            }
        }
        HttpUtil.closeQuietly(socket);
    }

    /**
     * Sets this object's noNewStreams and releases the claim if no codec is open; the timeout wrap
     * and connectionReleased event run only when the connection was actually dropped.
     */
    public final void releaseAndNotify() {
        Socket socket;
        Connection released = null;
        synchronized (connectionPool) {
            released = connection;
            socket = deallocate(false, true, false);
            if (connection != null) {
                released = null;
            }
        }
        HttpUtil.closeQuietly(socket);
        if (released != null) {
            ((RealCall) call).wrapTimeout(null);
            eventListener.connectionReleased(call);
        }
    }

    /**
     * Called when a response body ends: responseBodyEnd fires first, outside the lock, then the
     * codec is cleared and the claim may be released. A mismatched or null expectedCodec throws
     * IllegalStateException.
     */
    public final void codecFinished(boolean releaseConnection, HttpCodec expectedCodec, long bytesRead,
            IOException e) {
        Socket socket;
        boolean noNewStreams;

        eventListener.responseBodyEnd(call, bytesRead);

        synchronized (connectionPool) {
            if (expectedCodec == null || expectedCodec != codec) {
                Objects.toString(codec);
                Objects.toString(expectedCodec);
                throw new IllegalStateException("");
            }

            // Keeping the connection counts a finished stream on it, which makes
            // findHealthyConnection health-check it before reuse.
            if (!releaseConnection) {
                Connection conn = connection;
                conn.allocationCount++;
            }

            Connection current = connection;
            socket = deallocate(releaseConnection, false, true);
            if (connection != null) {
                current = null;
            }
            // Captured under the lock so the event choice below matches the state deallocate saw.
            noNewStreams = this.noNewStreams;
        }
        HttpUtil.closeQuietly(socket);

        // An error reports callFailed with the timeout-wrapped exception; otherwise
        // connectionReleased fires only once this object refuses new streams.
        if (e != null) {
            IOException failure = ((RealCall) call).wrapTimeout(e);
            eventListener.callFailed(call, failure);
        } else if (noNewStreams) {
            ((RealCall) call).wrapTimeout(null);
            eventListener.connectionReleased(call);
        }
    }

    /** Copies DNS and certificate details from the pending call when none were recorded yet. */
    public final void syncRequestInfo() {
        ConnectionStats connectionStats = this.requestInfo;
        // A non-empty dnsJson means details were already recorded, so nothing is copied.
        if (!TextUtils.isEmpty(connectionStats.dnsJson)) {
            return;
        }
        RequestStatsBase detail = pendingCall;
        if (detail != null && (detail.detail instanceof ConnectionDetail)) {
            ConnectionDetail source = (ConnectionDetail) detail.detail;
            connectionStats.dnsJson = source.dnsJson;
            connectionStats.proxyType = source.proxyType;
            if (requestStats != null && source.certs != null && !source.certs.isEmpty()) {
                // Only the last certificate entry is copied; a null last entry stops after the DNS
                // fields were already copied.
                CertInfo sourceCert = source.certs.get(source.certs.size() - 1);
                if (sourceCert == null) {
                    return;
                }

                requestStats.protocol = sourceCert.protocol;
                requestStats.attempt = sourceCert.attempt;
                requestStats.result = sourceCert.result;
                requestStats.host = sourceCert.host;
                requestStats.path = sourceCert.path;
                requestStats.requestStartMs = sourceCert.requestStartMs;
                requestStats.maxRetries = sourceCert.maxRetries;
                requestStats.errorCode = sourceCert.errorCode;
            }
        }
    }

    @Override
    public final String toString() {
        Connection connection = getConnection();
        // Shows the held connection when there is one, else the target address.
        return connection != null ? connection.toString() : address.toString();
    }
}
