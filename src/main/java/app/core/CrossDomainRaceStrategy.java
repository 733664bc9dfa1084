/*
 * Adds race-backup headers to a request whose host has a configured alternate domain. The
 * constructor reads a host-to-host map from config and marks the shared URLDispatcher as working.
 * dispatch then sends the rewritten URL through the dispatcher once per request. When that yields
 * a dispatched URL with a host, it records the probe URL, the final host and any origin host as
 * extra headers on the original request, whose own URL is left as is.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.DispatchResult;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLRequest;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class CrossDomainRaceStrategy extends DispatchStrategy {
    /**
     * Maps an original host to its race domain; only entries whose key and value are both
     * non-empty are kept.
     */
    public final HashMap<String, String> crossDomains = new HashMap<>();
    public int priority;

    public CrossDomainRaceStrategy(int priority, JSONObject config) {
        super(StrategyType.CROSS_DOMAIN_RACE_DISPATCH_STRATEGY);
        // Priority stays 0 unless a cross_domains object is present, even if the caller passed
        // another value.
        this.priority = 0;
        if (config != null) {
            JSONObject overrides = config.optJSONObject("cross_domains");
            if (overrides != null) {
                Iterator<String> keys = overrides.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = overrides.optString(key);

                    if (!TextUtils.isEmpty(key)
                            && !TextUtils.isEmpty(value)) {
                        this.crossDomains.put(key, value);
                    }
                }

                // With an empty map the dispatcher is never marked working, and dispatch does
                // nothing.
                if (!this.crossDomains.isEmpty()) {
                    URLDispatcher.inst().setCrossDomainRaceDispatchStateWorking();
                }

                this.priority = priority;
            }
        }
    }

    @Override
    public final void dispatch(DispatchRequest request, DispatchCallback dispatchCallback) {
        Uri uri = request.uri;
        URLRequest urlReq = request.urlRequest;

        if ((!URLDispatcher.inst().isCrossDomainRaceDispatchBroken())
                && !this.crossDomains.isEmpty()
                && !urlReq.mCrossDomainRaceDispatched) {
            String host = uri != null ? uri.getHost() : null;
            String crossDomain = this.crossDomains.get(host);

            // A host mapped to itself is skipped, since racing it would only repeat the same host.
            if (!TextUtils.isEmpty(crossDomain)
                    && !crossDomain.equals(host)) {
                urlReq.mCrossDomainRaceDispatched = true;
                String url;
                if (request.uri == null) {
                    url = request.getOriginalUrl();
                } else {
                    // Only the host is swapped: with a mapping from host a to host b, a request to
                    // host a becomes the same URL on host b.
                    url = request.rebuildUri(null, crossDomain, null).toString();
                }
                URLRequest urlRequest2 = new URLRequest(url, urlReq.mMethod);
                urlRequest2.mDispatchPriority = this.priority;
                DispatchResult result = URLDispatcher.inst().getDispatchResultForUrl(urlRequest2);

                if (result != null
                        && !TextUtils.isEmpty(result.mDispatchedURL)) {
                    Uri crossdomainRaceUri = Uri.parse(result.mDispatchedURL);

                    if (crossdomainRaceUri != null
                            && !TextUtils.isEmpty(crossdomainRaceUri.getHost())) {
                        urlReq.setExtraRequestHeader(new HttpHeaderField("x-ttnet-race-backup-config-url", url));
                        String host2 = crossdomainRaceUri.getHost();
                        urlReq.setExtraRequestHeader(new HttpHeaderField("x-ttnet-race-backup-final-host", host2));
                        String originHost = urlRequest2.getExtraRequestHeader("x-tt-ttnet-origin-host");

                        if (!TextUtils.isEmpty(originHost)) {
                            urlReq.setExtraRequestHeader(new HttpHeaderField("x-ttnet-race-backup-origin-host",  originHost));
                        }
                    }
                }
            }
        }
    }
}
