/*
 * Produces batches of connection routes for one request address by walking the proxy list in order
 * and resolving each proxy's target to socket addresses. Each selectRoutes call consumes proxies
 * until one yields routes that the RouteDatabase does not intercept. Intercepted routes are held
 * back and returned together once no fresh routes remain. When the selector is built with an IP
 * list, those addresses form one direct batch before any proxy is tried. HTTP DNS results can also
 * feed a connect race, and the race's state may end selection with UnknownHostException.
 * markFailure and resetProxies rewind the shared cursor state so that selection starts over.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3DnsParserInterceptor;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import netutil.NetUtil;

/**
 * Builds route batches, one proxy at a time. Hosts are resolved through HTTP DNS when dnsConfig is
 * set, else through fallbackDns. Routes the database intercepts wait in failedRoutes until nothing
 * else is left.
 */
public final class ConnectionRouteSelector {
    /**
     * Source of the request host, the explicit proxy, the proxy selector and both resolvers.
     */
    public final ConnectionAddress config;
    /**
     * Decides which routes are postponed into failedRoutes instead of being returned at once.
     */
    public final RouteDatabase routeDatabase;
    public final Call2 connectionPool;
    public final EventSource3 eventListener;
    /**
     * Empty only until a constructor calls resetProxies, which always leaves at least one proxy in
     * the list.
     */
    public List<Proxy> proxies = Collections.emptyList();
    /**
     * Index of the next proxy to use; it equals proxies.size() once every proxy has been used.
     */
    public int proxyIndex;
    /**
     * Holds the constructor's direct IPs in direct mode, and otherwise the addresses of the proxy
     * handled last.
     */
    public List<InetSocketAddress> socketAddresses = Collections.emptyList();
    public final List<Route> failedRoutes = new ArrayList<>();
    /**
     * Latest DNS log string, copied into each new Route; it is null after markFailure or after a
     * fallback lookup.
     */
    public String dnsJson;
    public Proxy.Type proxyType;
    /**
     * Passed to each DnsQuery as failCode; only markFailure changes it, and only when resetRequest
     * is set.
     */
    public int lastFailCode;
    /**
     * Becomes allowFallback whenever HTTP DNS is off or fail-fast is on.
     */
    public boolean resetFlag;
    /**
     * Consulted only when httpDnsEnabled is set, and it must be a RaceDnsListener.
     */
    public DnsListener dnsListener;
    /**
     * Set by the IP-list constructor when at least one address parsed, and cleared after the
     * direct batch is returned.
     */
    public boolean hasDirectAddresses;
    /**
     * Neither this flag nor dnsFailFast is assigned in this class; both are read for the DNS query
     * flags and for race handling.
     */
    public boolean httpDnsEnabled;
    public boolean dnsFailFast;

    /**
     * Returns one batch per call. The proxy branch takes proxies in order and stops at the first
     * that gives at least one non-intercepted route; the else branch returns the constructor's
     * direct addresses once. A bad port throws SocketException. An empty DNS answer, or a race
     * that the preferred side won, throws UnknownHostException. An HTTP proxy whose address is not
     * an InetSocketAddress throws IllegalArgumentException.
     */
    public final RouteSelection selectRoutes() throws SocketException, UnknownHostException {
        // Nothing is left when every proxy is used and no postponed route remains. markFailure
        // resets this state.
        if (proxyIndex >= proxies.size() && failedRoutes.isEmpty()) {
            throw new NoSuchElementException();
        }
        ArrayList<Route> rs = new ArrayList<>();
        // Direct mode needs both the flag and at least one stored address. After markFailure the
        // list is empty, so proxies are used even if the flag is still set.
        if (!hasDirectAddresses || socketAddresses.isEmpty()) {
            while (proxyIndex < proxies.size()) {
                if (proxyIndex >= proxies.size()) {
                    Objects.toString(proxies);
                    throw new SocketException("");
                }
                // The index moves on before any lookup, so when resolution below throws, the next
                // call starts at the following proxy instead of retrying this one.
                Proxy proxy = proxies.get(proxyIndex++);
                // A fresh list per proxy keeps an earlier proxy's addresses out of this proxy's
                // routes; proxyType keeps the type of the proxy tried last.
                socketAddresses = new ArrayList<>();
                proxyType = proxy.type();
                String host;
                int port;
                // HTTP proxies are reached at the proxy's own address. DIRECT and SOCKS use the
                // request host and port.
                if (proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.SOCKS) {
                    SocketAddress proxyAddress = proxy.address();
                    if (!(proxyAddress instanceof InetSocketAddress)) {
                        proxyAddress.getClass().toString();
                        throw new IllegalArgumentException("");
                    }
                    InetSocketAddress socketAddress = (InetSocketAddress) proxyAddress;
                    InetAddress inetAddress = socketAddress.getAddress();
                    // An unresolved proxy address keeps its hostname, which is then looked up like
                    // any host.
                    if (inetAddress == null) {
                        host = socketAddress.getHostName();
                    } else {
                        // getHostAddress() runs through the Helios API hook, which may supply the value itself.
                        HeliosApiHook hook = new HeliosApiHook();
                        Object[] args = new Object[0];
                        ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
                                "ezR2SBYqDITVW0MkVxyFal/FmQr6B7QqNX2AkRFQc+tI/ma5VnRaKN0=");
                        Result result = hook.preInvoke(10205, "java/net/InetAddress", "getHostAddress", inetAddress,
                                args, "java.lang.String", info);
                        // When the hook intercepts, its return value replaces the real call.
                        // postInvoke is reported either way.
                        if (result.intercept) {
                            hook.postInvoke(null, 10205, "java/net/InetAddress", "getHostAddress", inetAddress, args,
                                    info, false);
                            host = (String) result.returnValue;
                        } else {
                            host = inetAddress.getHostAddress();
                            hook.postInvoke(host, 10205, "java/net/InetAddress", "getHostAddress", inetAddress, args,
                                    info, true);
                        }
                    }
                    port = socketAddress.getPort();
                } else {
                    Request4 url = config.host;
                    host = url.host;
                    port = url.port;
                }
                // Checked before any lookup: a port of 0 or 70000 throws here, and the proxy
                // already counts as used.
                if (port < 1 || port > 65535) {
                    throw new SocketException("");
                }
                // SOCKS gets an unresolved address, so the proxy does the name lookup.
                if (proxy.type() == Proxy.Type.SOCKS) {
                    socketAddresses.add(InetSocketAddress.createUnresolved(host, port));
                } else {
                    new ArrayList<>();
                    List addresses;
                    String dnsLog;
                    // HTTP DNS path; the query carries the last fail code that markFailure
                    // recorded.
                    if (config.dnsConfig != null) {
                        DnsQuery query = new DnsQuery();
                        query.failCode = lastFailCode;
                        // With HTTP DNS on, failFast follows dnsFailFast, and fallback is always
                        // allowed unless failing fast. In every other case, fallback follows
                        // resetFlag.
                        boolean enabled = httpDnsEnabled;
                        // Examples: with HTTP DNS on and dnsFailFast true, failFast is true and
                        // allowFallback equals resetFlag. With HTTP DNS on and dnsFailFast false,
                        // they are false and true. With HTTP DNS off, they are false and
                        // resetFlag.
                        query.failFast = enabled ? dnsFailFast : false;
                        query.allowFallback = enabled && !dnsFailFast ? true : resetFlag;
                        HttpDnsManager manager = HttpDnsManager.getInstance();
                        // This placeholder is the final result only when the manager is not
                        // initialised; otherwise the sync lookup replaces it.
                        DnsResult result = new DnsResult();
                        result.host = host;
                        lookup: {
                            // Before initialisation no lookup runs; the result carries only an
                            // error code.
                            if (!manager.initialized.get()) {
                                result.error = -822;
                            } else {
                                result = manager.resolver.lookup(host, query);
                                int error = result.error;
                                // A sync result with error 0 or -821 is used as is. Any other
                                // error triggers an async lookup.
                                if (error != 0 && error != -821) {
                                    // Wait for an asynchronous lookup within the configured timeout.
                                    CountDownLatch latch = new CountDownLatch(1);
                                    ArrayList results = new ArrayList<>(1);
                                    // The callback receives the same list and latch that the wait
                                    // below reads.
                                    manager.lookupAsync(host, query, new DnsWaitCallback(manager, results, latch));
                                    try {
                                        // Wait limit in ms is (lookup + retry seconds) * 1000 +
                                        // extra millis, e.g. (3 + 2) * 1000 + 500 = 5500.
                                        if (!latch.await((manager.settings.lookupTimeoutSeconds(host)
                                                + manager.settings.retryTimeoutSeconds(host)) * 1000
                                                + manager.settings.extraWaitMillis.get(), TimeUnit.MILLISECONDS)) {
                                            // On timeout or interrupt the sync result is kept,
                                            // with its error overwritten.
                                            result.error = -826;
                                            break lookup;
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        result.error = -823;
                                        break lookup;
                                    }
                                    // The list must hold a result once the latch opens; if it is
                                    // empty, get(0) throws.
                                    result = (DnsResult) results.get(0);
                                }
                            }
                        }
                        // Stays empty when the result is null or carries no addresses, and the
                        // empty-result checks below then apply.
                        ArrayList<InetAddress> resolved = new ArrayList<>();
                        addresses = resolved;
                        if (result != null && (!result.ipv4List.isEmpty() || !result.ipv6List.isEmpty())) {
                            // Interleave IPv6 and IPv4 addresses, IPv6 first.
                            Iterator<String> ipv6 = result.ipv6List.iterator();
                            Iterator<String> ipv4 = result.ipv4List.iterator();
                            // Example: IPv6 [a, b] and IPv4 [c] give a, c, b.
                            while (ipv6.hasNext() || ipv4.hasNext()) {
                                if (ipv6.hasNext()) {
                                    // A string that getByName cannot turn into an address throws
                                    // UnknownHostException out of selectRoutes, and the whole
                                    // batch is lost.
                                    resolved.add(InetAddress.getByName(ipv6.next()));
                                }
                                if (ipv4.hasNext()) {
                                    resolved.add(InetAddress.getByName(ipv4.next()));
                                }
                            }
                        }
                        // The log is built from the lookup's inputs and output. It goes to
                        // dnsJson, into the record handed to the race, and later into each Route.
                        dnsLog = OkHttp3DnsParserInterceptor.buildDnsLog(host, addresses, result, query).toString();
                        DnsRecord record = new DnsRecord(addresses, dnsLog);
                        dnsJson = dnsLog;
                        if (httpDnsEnabled) {
                            DnsListener listener = dnsListener;
                            if (listener != null) {
                                boolean failFast = dnsFailFast;
                                // The listener must be a RaceDnsListener, or this cast throws.
                                RaceDnsListener raceListener = (RaceDnsListener) listener;
                                int outcome;
                                decide: {
                                    skip: {
                                        // A listener without a race skips all race handling, so
                                        // outcome is 0 and selection continues.
                                        if (raceListener.race != null) {
                                            ConnectRace race = raceListener.race;
                                            RaceCall call = raceListener.call;
                                            RaceEventListener raceEvents = raceListener.listener;
                                            // Without fail-fast, the race is updated under its
                                            // lock and decides whether this selection proceeds. A
                                            // missing or inactive race leaves outcome 0.
                                            if (!failFast) {
                                                // The race object is the lock, so this update cannot
                                                // interleave with other code that synchronises on
                                                // the same race.
                                                synchronized (race) {
                                                    if (race.active) {
                                                        race.timing.dnsEndTime = System.currentTimeMillis();
                                                        race.dnsRecord = record;
                                                        boolean hasAddresses = !resolved.isEmpty();
                                                        race.dnsState = hasAddresses ? RaceState.RESOLVED
                                                                : RaceState.RESOLVE_FAILED;
                                                        // While connect is pending, the preferred side wins
                                                        // if DNS found nothing, or if its first address is
                                                        // among the new results.
                                                        if (race.connectState != RaceState.CONNECT_FAILED
                                                                && race.connectState != RaceState.CONNECTED) {
                                                            if (hasAddresses) {
                                                                // Example: the preferred record's first address is A
                                                                // and the new results are [B, A]. The race moves to
                                                                // CONNECTING with PREFER_WIN, outcome is 1, and this
                                                                // call throws. With results [B] alone, the winner is
                                                                // CONNECT_RACE and selection goes on.
                                                                if (race.preferredRecord != null
                                                                        && race.preferredRecord.addresses != null
                                                                        && !race.preferredRecord.addresses.isEmpty()
                                                                        && resolved.contains(
                                                                                race.preferredRecord.addresses.get(0))) {
                                                                    race.dnsState = RaceState.CONNECTING;
                                                                    race.winner = RaceWinner.PREFER_WIN;
                                                                } else {
                                                                    race.winner = RaceWinner.CONNECT_RACE;
                                                                }
                                                            } else {
                                                                race.winner = RaceWinner.PREFER_WIN;
                                                            }
                                                            // Outcome 1 means the preferred side won, and this
                                                            // selection then ends with UnknownHostException.
                                                            outcome = race.winner == RaceWinner.PREFER_WIN ? 1 : 0;
                                                            break decide;
                                                        }
                                                        // Once connect has finished, this selection stops
                                                        // unless the backup side won.
                                                        outcome = race.winner != RaceWinner.BACKUP_WIN ? 1 : 0;
                                                        break decide;
                                                    }
                                                }
                                            } else {
                                                // With fail-fast, results go to the race only if
                                                // addresses exist and the log's source is 22.
                                                // Outcome stays 0.
                                                if (!resolved.isEmpty() && !TextUtils.isEmpty(dnsLog)) {
                                                    try {
                                                        // A log whose JSON cannot be parsed is treated like
                                                        // one from another source, and nothing is
                                                        // dispatched.
                                                        if (new JSONObject(dnsLog).optInt("source") != 22) {
                                                            break skip;
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        break skip;
                                                    }
                                                    // Read from the shared QuicNetworkConfig race
                                                    // settings on every dispatch.
                                                    int delay = QuicNetworkConfig.getInstance().raceConfig.dispatchDelay;
                                                    // A positive delay marks the race DISPATCHING and
                                                    // dispatches on the network executor; otherwise
                                                    // dispatch runs inline.
                                                    if (delay > 0) {
                                                        race.dnsState = RaceState.DISPATCHING;
                                                        // The task carries the delay together with the race,
                                                        // call, listener and record that it dispatches
                                                        // later.
                                                        TaskExecutors.get(ExecutorType.NETWORK).submit(
                                                                new DelayedRaceTask(delay, race, call, raceEvents, record));
                                                    } else {
                                                        race.dispatch(call, raceEvents, record);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached through break skip, or when the race is inactive, so
                                    // these paths never stop selection.
                                    outcome = 0;
                                }
                                // With fail-fast every path leaves outcome at 0, so only the
                                // non-fail-fast race path can throw here.
                                if (!dnsFailFast && outcome != 0) {
                                    throw new UnknownHostException("");
                                }
                            }
                        }
                        // No addresses is an error even when the race let selection continue.
                        if (resolved.isEmpty()) {
                            Objects.toString(config.dnsConfig);
                            throw new UnknownHostException("");
                        }
                    } else {
                        // Without dnsConfig, the fallback resolver is used and no DNS log is kept.
                        addresses = config.fallbackDns.resolve(host);
                        dnsLog = null;
                        if (addresses.isEmpty()) {
                            Objects.toString(config.fallbackDns);
                            throw new UnknownHostException("");
                        }
                    }
                    // Set again so the fallback path clears any log left from an earlier proxy;
                    // the HTTP DNS path stores the same string as before.
                    dnsJson = dnsLog;
                    int count = addresses.size();
                    // Each resolved address is paired with the chosen port. For example, two
                    // addresses on port 443 give two socket addresses and later two routes.
                    for (int i = 0; i < count; i++) {
                        InetAddress resolvedAddress = (InetAddress) addresses.get(i);
                        socketAddresses.add(new InetSocketAddress(resolvedAddress, port));
                    }
                }
                int size = socketAddresses.size();
                for (int i = 0; i < size; i++) {
                    // Every route of this proxy carries the current dnsJson.
                    Route route = new Route(config, proxy, socketAddresses.get(i), dnsJson);
                    // Intercepted routes are postponed, not dropped.
                    if (routeDatabase.shouldIntercept(route)) {
                        failedRoutes.add(route);
                    } else {
                        rs.add(route);
                    }
                }
                // If every route for this proxy was postponed, try the next proxy.
                if (rs.isEmpty()) {
                    continue;
                }
                break;
            }
        } else {
            int size = socketAddresses.size();
            for (int i = 0; i < size; i++) {
                // Direct routes use NO_PROXY, carry no DNS log and skip the RouteDatabase check.
                Route elem = new Route(config, Proxy.NO_PROXY, socketAddresses.get(i));
                rs.add(elem);
            }
            // Marks all proxies used and clears the flag, so the next call throws unless
            // markFailure resets the state first.
            proxyIndex = proxies.size();
            hasDirectAddresses = false;
        }
        // Postponed routes are returned only when nothing fresh is left. They are then cleared, so
        // they are handed out once.
        if (rs.isEmpty()) {
            rs.addAll(failedRoutes);
            failedRoutes.clear();
        }
        return new RouteSelection(rs);
    }

    /**
     * Drops cached proxies, addresses and DNS log, so the next selectRoutes starts over. The fail
     * code is recorded only when resetRequest is set.
     */
    public final void markFailure(int failCode, boolean resetRequest) {
        ConnectionAddress address = config;
        // Re-reads the address's explicit proxy or asks the selector again, so the new list may
        // differ from the old one; proxyIndex goes back to 0.
        this.resetProxies(address.host, address.proxy);
        // Clearing the addresses ends direct mode for good, since nothing here refills them or
        // sets hasDirectAddresses again.
        this.socketAddresses.clear();
        // Postponed routes are discarded instead of being carried into the new pass.
        this.failedRoutes.clear();
        this.dnsJson = null;
        // resetFlag always takes the new value, while lastFailCode keeps the earlier code when
        // resetRequest is false.
        this.resetFlag = resetRequest;
        if (resetRequest) {
            this.lastFailCode = failCode;
        }

    }

    /**
     * An explicit proxy wins. Otherwise the selector's list is used, or NO_PROXY when that list is
     * null or empty. Always restarts at the first proxy.
     */
    public final void resetProxies(Request4 host, Proxy proxy) {
        if (proxy != null) {
            this.proxies = Collections.singletonList(proxy);
        } else {
            // The selector is asked about the request URI on each reset, and its answer is copied
            // into an immutable list.
            List<Proxy> selected = config.proxySelector.select(host.toUri());
            this.proxies = selected != null && !selected.isEmpty() ? NetUtil.immutableList(selected)
                    : NetUtil.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
        }

        // Rewinding lets selectRoutes walk the new list from its first proxy.
        this.proxyIndex = 0;
    }

    public ConnectionRouteSelector(ConnectionAddress address, RouteDatabase routeDatabase, Call2 connectionPool,
            EventSource3 eventListener) {
        this.config = address;
        this.routeDatabase = routeDatabase;
        this.connectionPool = connectionPool;
        this.eventListener = eventListener;
        // Without an IP list, the selector always starts in proxy mode.
        this.resetProxies(address.host, address.proxy);
    }

    public ConnectionRouteSelector(ConnectionAddress address, NoOpRouteFilter routeFilter, Call2 connectionPool,
            EventSource3 eventListener, String[] ipList) {
        this.config = address;
        // The route filter serves as the route database for interception checks.
        this.routeDatabase = routeFilter;
        this.connectionPool = connectionPool;
        this.eventListener = eventListener;
        // Each non-empty IP is used on port 443, and unparseable ones are logged and skipped.
        // Direct addresses take priority only if at least one survives.
        this.socketAddresses = new ArrayList<>();
        if (ipList != null) {
            for (String ip : ipList) {
                if (!TextUtils.isEmpty(ip)) {
                    try {
                        List<InetSocketAddress> list = socketAddresses;
                        // getByName parses a literal IP without a lookup, but other text may start
                        // a DNS query here in the constructor.
                        InetAddress byName = InetAddress.getByName(ip);
                        list.add(new InetSocketAddress(byName, 443));
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (!socketAddresses.isEmpty()) {
            hasDirectAddresses = true;
        }

        // Proxies are loaded even in direct mode; the direct batch then marks all of them as used.
        this.resetProxies(address.host, address.proxy);
    }

}
