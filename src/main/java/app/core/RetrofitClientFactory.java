/*
 * Copies a config's converters, response interceptors and interceptors into a
 * RetrofitClientBuilder, sets its executors and base URL, then builds the client through an API
 * hook that may return a client of its own. The order is fixed: converters come first, with the
 * default one at the front, then response interceptors, then interceptors, and a new SsInterceptor
 * is always added last. The config's converter, response-interceptor and interceptor lists are all
 * cast to ArrayList, so each must be one.
 */
package app.core;

import X.CollectionHelper;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.bytedance.ttnet.retrofit.SsInterceptor;
import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.CommonParamsInterceptorTTNet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds one Retrofit from a NetworkRequestConfig; with a null config the field stays null and
 * nothing else runs.
 */
public final class RetrofitClientFactory {
    /**
     * Null only when the config was null; otherwise it holds the hook's return value or the
     * builder's result.
     */
    public final RetrofitClient retrofit;

    public RetrofitClientFactory(NetworkRequestConfig config) {
        RetrofitClient built = null;
        if (config == null) {
            this.retrofit = built;  // null
            return;
        }
        RetrofitClientBuilder builder = new RetrofitClientBuilder();
        // Add converters, a DefaultConverter goes first
        List converterList = config.converters;
        // Only the last DefaultConverter found is kept and moved to index 0; nulls are dropped and
        // the rest keep their order, e.g. [A, D1, null, D2, B] becomes [D2, A, B].
        if (!CollectionHelper.isEmpty((List) converterList)) {
            List resultList = new ArrayList();
            DefaultConverter defaultConverter = null;
            Class converterClass = DefaultConverter.class;
            // Requires config.converters to be an ArrayList; any other List type fails this cast.
            Iterator it = ((ArrayList)converterList).iterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (converterClass.isInstance(item)) {
                    defaultConverter = (DefaultConverter) item;
                } else if (item != null) {
                    resultList.add(item);
                }
            }
            if (defaultConverter != null) {
                resultList.add(0, defaultConverter);
            }
            converterList = resultList;
        }
        // converterList is now either the reordered copy or the original list, so the same
        // ArrayList precondition holds.
        if (!CollectionHelper.isEmpty((List) converterList)) {
            Iterator it = ((ArrayList)converterList).iterator();
            while (it.hasNext()) {
                Object item = it.next();
                List converters = builder.converters;
                // Converters are appended to the builder's list in their final order, each passing
                // TypeUtils.requireNonNull first; the reordering above has already dropped nulls.
                TypeUtils.requireNonNull(item);
                ((ArrayList)converters).add(item);
            }
        }
        // Add response interceptors
        List responseInterceptors = config.responseInterceptors;
        // This list goes through the same ArrayList cast but is not filtered, so every entry, in
        // order, reaches TypeUtils.requireNonNull.
        if (!CollectionHelper.isEmpty((List) responseInterceptors)) {
            Iterator it = ((ArrayList)responseInterceptors).iterator();
            while (it.hasNext()) {
                Object item = it.next();
                List targetList = builder.responseInterceptors;
                TypeUtils.requireNonNull(item);
                ((ArrayList)targetList).add(item);
            }
        }
        // Additional configuration
        PriorityExecutor priorityExecutor = new PriorityExecutor();
        // Each factory creates its own PriorityExecutor and CallbackExecutor, so built clients do
        // not share them.
        builder.executor = priorityExecutor;
        // config.name is what the builder receives as its base URL.
        builder.setBaseUrl(config.name);
        // Add interceptors
        List interceptors = new ArrayList();
        if (!CollectionHelper.isEmpty((List) config.interceptors)) {
            Iterator it = ((ArrayList)config.interceptors).iterator();
            while (it.hasNext()) {
                Object item = it.next();
                // If config.enabled is false, exclude CommonParamsInterceptorTTNet
                Class paramsClass = CommonParamsInterceptorTTNet.class;
                // CommonParamsInterceptorTTNet is left out only when config.enabled is false;
                // every other entry is kept in order.
                if (!(paramsClass.isInstance(item) && !config.enabled)) {
                    // For example [A, P, B], where P is a CommonParamsInterceptorTTNet, gives [A,
                    // B] when enabled is false and keeps all three when it is true.
                    interceptors.add(item);
                }
            }
        } else {
            // With no configured interceptors, this one is added here and a second SsInterceptor
            // is appended below.
            SsInterceptor ssInterceptor = new SsInterceptor();
            interceptors.add(ssInterceptor);
        }
        // Add the collected interceptors
        if (!interceptors.isEmpty()) {
            Iterator it = interceptors.iterator();
            while (it.hasNext()) {
                Interceptor interceptor = (Interceptor)it.next();
                // Added in collected order, so configured interceptors reach the builder before
                // the SsInterceptor appended below.
                builder.addInterceptor(interceptor);
            }
        }
        // Add SsInterceptor
        SsInterceptor ssInterceptor = new SsInterceptor();
        // Added unconditionally after all the others, so it is always the last interceptor handed
        // to the builder.
        builder.addInterceptor(ssInterceptor);
        CallbackExecutor callbackExecutor = new CallbackExecutor();
        builder.callbackExecutor = callbackExecutor;
        // Build Retrofit
        HeliosApiHook hook = new HeliosApiHook();
        // These name the intercepted build call and its return type; they go to preInvoke along
        // with the builder and an empty argument array.
        String className = "com/bytedance/retrofit2/Retrofit$Builder";
        String methodName = "build";
        Object[] emptyArgs = new Object[0];
        String targetDesc = "com.bytedance.retrofit2.Retrofit";
        String descriptor = "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp2l+I3WW/sjf56l+ILV+ADpiirm0/BCCeiENmE=";
        ExtraInfo extraInfo = new ExtraInfo(false, "()Lcom/bytedance/retrofit2/Retrofit;", descriptor);
        // The hook can supply the Retrofit itself; when it intercepts, builder.build() is skipped
        // and no postInvoke follows.
        Result result = hook.preInvoke(400200, className, methodName, builder, emptyArgs, targetDesc, extraInfo);
        // Use the hook's instance if it intercepted the call, else build one
        if (result.intercept) {
            // The hook's value is cast to RetrofitClient, so an intercepting hook must return that
            // type.
            built = (RetrofitClient) result.returnValue;
        } else {
            built = builder.build();
        }
        this.retrofit = built;
    }
}
