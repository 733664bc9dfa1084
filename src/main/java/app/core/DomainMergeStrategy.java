/*
 * Moves a request onto one configured replacement host while keeping track of where the dispatcher
 * would have sent it. dispatch asks the shared URLDispatcher to resolve the request's URL and
 * stores the resolved host in the x-tt-ttnet-origin-host header. It then rewrites the request's
 * host to host_replace. CrossDomainRaceStrategy later reads that same header from its own probe.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.DispatchResult;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLRequest;

import org.json.JSONObject;

public final class DomainMergeStrategy extends DispatchStrategy {
    public String hostReplace;
    public int dispatchPriority;

    public DomainMergeStrategy(int dispatchPriority, JSONObject config) {
        super(StrategyType.DOMAIN_MERGE_DISPATCH_STRATEGY);
        // Without a non-empty host_replace the strategy does nothing and the dispatcher is not
        // marked working.
        if (config != null) {
            String hostReplace = config.optString("host_replace");
            if (!TextUtils.isEmpty(hostReplace)) {
                this.hostReplace = hostReplace;
                this.dispatchPriority = dispatchPriority;
                URLDispatcher.inst().setDomainMergeDispatchStateWorking();
            }
        }
    }

    @Override
    public final void dispatch(DispatchRequest request, DispatchCallback dispatchCallback) {
        Uri uri = request.uri;
        URLRequest urlReq = request.urlRequest;

        if (!URLDispatcher.inst().isDomainMergeDispatchBroken()
                && !TextUtils.isEmpty(this.hostReplace)
                && !urlReq.mDomainMergeDispatched) {
            urlReq.mDomainMergeDispatched = true;
            // request.uri must be non-null here. Both dispatched flags are set on the probe so
            // that the nested lookup does not re-enter domain merge or the cross-domain race for
            // it.
            URLRequest urlReq2 = new URLRequest(uri.toString(), urlReq.mMethod);
            urlReq2.mDispatchPriority = this.dispatchPriority;
            urlReq2.mCrossDomainRaceDispatched = true;
            urlReq2.mDomainMergeDispatched = true;
            DispatchResult result = URLDispatcher.inst().getDispatchResultForUrl(urlReq2);
            if (result != null
                    && !TextUtils.isEmpty(result.mDispatchedURL)) {
                Uri url = Uri.parse(result.mDispatchedURL);
                if (url != null
                        && !TextUtils.isEmpty(url.getHost())) {
                    String mHost = url.getHost();

                    urlReq.setExtraRequestHeader(new HttpHeaderField("x-tt-ttnet-origin-host", mHost));
                    // The host is replaced only when the probe resolved to a URL with a host;
                    // otherwise the request keeps its URL.
                    request.replaceHost(this.hostReplace);
                }
            }
        }
    }
}
