/*
 * Holds a fixed set of headers read from config and adds them to requests through applyHeaders;
 * its dispatch does nothing.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class RequestHeaderStrategy extends DispatchStrategy {

    public final Map<String, String> headers;

    public RequestHeaderStrategy(JSONObject jSONObject) {
        super(StrategyType.REQUEST_HEADER_DISPATCH_STRATEGY);
        this.headers = new HashMap();
        // Each top-level key becomes a header name, and its value as optString returns it becomes
        // the header value. Pairs with an empty name or value are dropped, and a null config
        // leaves no headers.
        if (jSONObject != null) {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String optString = jSONObject.optString(key);
                if (!TextUtils.isEmpty(key)) {
                    if (!TextUtils.isEmpty(optString)) {
                        this.headers.put(key, optString);
                    }
                }
            }
        }
    }

    @Override
    public final void dispatch(DispatchRequest dispatchRequest, DispatchCallback dispatchCallback) {
    }

    @Override
    public final void applyHeaders(URLRequest urlRequest) {
        // Headers are appended rather than merged, in HashMap order; a request whose header list
        // is null gets none.
        if (urlRequest.mHeaders != null) {
            for (Map.Entry entry : headers.entrySet()) {
                urlRequest.mHeaders.add(new HttpHeaderField((String) entry.getKey(), (String) entry.getValue()));
            }
        }
    }
}
