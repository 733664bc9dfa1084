/*
 * Routes a domain probe request either to a system-connection HttpRequestTask on the network
 * executor or to DomainFetchRunnable, and records a reason code in the DomainFetchTask result when
 * it does not take the direct path. The direct path needs four things: a source other than
 * PORTRETRY, useFallback set, no AltSvc bypass, and a proxy selection that reports no proxy.
 */
package app.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class ProxyAwareHandler implements RequestHandler {

    public final DomainFetchTask request;

    public ProxyAwareHandler(DomainFetchTask request) {
        this.request = request;
    }

    @Override
     public final void handleRequest(ProbeRequest request, RequestSession session) {
        // Set before any branch, so networkLib is recorded whichever path follows.
        this.request.networkLib = ConfigCallback.URLCONNECTION;
        String url = request.url;

        // Only the proxy check can set this; every other branch leaves it false and records an
        // error code.
        boolean idc = false;
        // Codes: -1004 for PORTRETRY, -1003 without fallback, the bypass reason's code when
        // bypassed, -1001 for a real proxy, -1002 when selection throws.
        if (this.request.cacheSource == CacheSource.PORTRETRY) {
            this.request.result.errorCode = -1004;
        } else if (!this.request.useFallback) { // Downgrade flag
            this.request.result.errorCode = -1003;
        } else {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request req = builder.build();
            AltSvcInfo bypass = AltSvcBypassManager.getInstance().resolveBypass(null, req);
            if (bypass.reason != BypassReason.NOT_BYPASS) {
                this.request.result.errorCode = bypass.reason.code;
            } else {
                // The selector is created once under the class lock and then shared by every task.
                if (DomainFetchTask.sProxySelector == null) {
                    synchronized (DomainFetchTask.class) {
                        if (DomainFetchTask.sProxySelector == null) {
                            // ProxySelector.getDefault() may return null
                            ProxySelector ps = ProxySelector.getDefault();
                            DomainFetchTask.sProxySelector = (ps != null) ? ps : new DirectProxySelector();
                        }
                    }
                }
                try {
                    List<Proxy> proxies = DomainFetchTask.sProxySelector.select(URI.create(url));
                    if (proxies != null) {
                        if (!proxies.isEmpty()) {
                            // Example: [NO_PROXY], an empty list or null goes direct; [an HTTP
                            // proxy] or [NO_PROXY plus a proxy] records -1001.
                            if (proxies.size() == 1 && proxies.contains(Proxy.NO_PROXY)) {
                                idc = true;
                            } else {
                                this.request.result.errorCode = -1001;
                            }
                        } else {
                            idc = true;
                        }
                    } else {
                        idc = true;
                    }
                } catch (Throwable e) {
                    // A malformed url makes URI.create throw, which is recorded here.
                    this.request.result.errorCode = -1002;
                }
            }
        }
        if (idc) {
            // No proxy in use: request through the system connection
            HttpUrl httpUrl = HttpUrl.parse(request.url);
            TaskType type = TaskType.NETWORK;
            HttpRequestTask sysconn = new HttpRequestTask(NetSettings.getInstance().config, httpUrl, request.headers,
                    DecodedStream.GZIP, TaskExecutor.getExecutor(type).executor, this.request);
            TaskExecutor.getExecutor(type).submit(new DomainRetryRunnable(sysconn));
        } else {
            new DomainFetchRunnable(this.request, false).dispatch();
        }
    }
}
