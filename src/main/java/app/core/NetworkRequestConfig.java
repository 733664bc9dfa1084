/*
 * Holds the settings for one named network client: an ordered request interceptor chain, response
 * interceptors, converters and an enabled flag. build() hands the object to RetrofitClientFactory.
 * The constructor fixes the interceptor order, and build() fills in default converters only if
 * none were set. Two configs are equal, and hash alike, when name and enabled match, whatever
 * their interceptor lists hold.
 */
package app.core;

import X.CollectionHelper;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.ApiAlisgInterceptorTTNet;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.CommonParamsInterceptorTTNet;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.PpeDebugInterceptor;
import com.ss.android.ugc.aweme.minilite.utils.GsonHolder;

import java.util.ArrayList;
import java.util.List;

public final class NetworkRequestConfig {
    public boolean enabled;
    public final List<Interceptor> interceptors;
    public List<Converter> converters;
    public final List<ResponseInterceptor> responseInterceptors;
    public final String name;

    /**
     * converters stays null until the first build, so converters set before that replace the
     * defaults. The defaults are DefaultConverter, then a GsonConverter on the shared Gson
     * instance.
     */
    public final RetrofitClientFactory build() {
        if (converters == null) {
            ArrayList<Converter> list = new ArrayList<>();
            list.add(new DefaultConverter());
            Gson gson = GsonHolder.getInstance().getGson();
            list.add(new GsonConverter(gson));
            converters = list;
        }
        return new RetrofitClientFactory(this);
    }

    /**
     * Mixes only name and enabled, matching equals, and name must be non-null for both methods.
     * Example: a name hash of 2 with enabled true gives (2*961 + 1)*31 + 1 = 59614.
     */
    @Override
    public final int hashCode() {
        return (name.hashCode() * 31 * 31 + (enabled ? 1 : 0)) * 31 + 1;
    }

    public NetworkRequestConfig(String name) {
        this.interceptors = new ArrayList<>();
        this.converters = null;
        this.responseInterceptors = new ArrayList<>();
        this.enabled = true;

        // The request interceptors run in this order: PpeDebugInterceptor (only when
        // AppContextManager.debuggable is set), then ApiAlisgInterceptorTTNet, then any sandbox
        // interceptors, with CommonParamsInterceptorTTNet last.
        if (AppContextManager.debuggable) {
            interceptors.add(new PpeDebugInterceptor());
        }

        interceptors.add(new ApiAlisgInterceptorTTNet());

        NetworkInitParams params = NetworkInitializer.sandboxService;
        if (params != null && !CollectionHelper.isEmpty(params.interceptors)) {
            interceptors.addAll(NetworkInitializer.sandboxService.interceptors);
        }

        interceptors.add(new CommonParamsInterceptorTTNet());

        // Header handling comes before logging in the response chain.
        responseInterceptors.add(new ResponseHeaderInterceptor());
        responseInterceptors.add(new ResponseLogInterceptor());

        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && NetworkRequestConfig.class == o.getClass()) {
            NetworkRequestConfig other = (NetworkRequestConfig) o;
            if (enabled != other.enabled) {
                return false;
            }
            return name.equals(other.name);
        }
        return false;
    }
}
