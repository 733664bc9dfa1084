/*
 * Builds HTTP client objects, caches them by base URL, and keeps one application-wide interceptor
 * list that each newly built client receives. getRetrofit and getRetrofitForUrl look up separate
 * LRU caches and, on a miss, build through create or createWithDefaults. Those two differ only in
 * the provider they pass to buildRetrofit. Every method except getInterceptors synchronizes on the
 * class, so a lookup, build and insert happen as one step.
 */
package app.core;

import com.bytedance.frameworks.baselib.network.http.retrofit.RequestVertifyInterceptor;
import com.bytedance.frameworks.baselib.network.http.util.LRUCache;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.bytedance.ttnet.retrofit.SsInterceptor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiClientFactory {

    /**
     * Copy-on-write, so code iterating the list is never disturbed by a concurrent addInterceptor.
     */
    public static volatile CopyOnWriteArrayList<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    static {
        // 与 RetrofitClient 共享应用级拦截器列表
        RetrofitClient.interceptors = interceptors;
    }

    /**
     * Two independent caches, each constructed with size 10: getRetrofit fills retrofitCache and
     * getRetrofitForUrl fills serviceCache, so one URL can map to two different clients.
     */
    public static final LRUCache<String, RetrofitClient> serviceCache = new LRUCache<String, RetrofitClient>(10);
    public static final LRUCache<String, RetrofitClient> retrofitCache = new LRUCache<String, RetrofitClient>(10);


    /**
     * Snapshot built lazily by getInterceptors; null means it must be rebuilt, which
     * addInterceptor forces after adding a new interceptor.
     */
    public static volatile List<Interceptor> cachedInterceptors;

    // 拦截器
    public static synchronized void addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        // A duplicate is not added to the shared list, but the attach calls below still run;
        // attachInterceptor skips clients that already hold it.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
            cachedInterceptors = null;
        }
        // Clients that are already cached get the interceptor directly through their
        // clientInterceptors lists.
        CommonUtils.attachInterceptor(serviceCache, interceptor);
        CommonUtils.attachInterceptor(retrofitCache, interceptor);
    }


    /**
     * Returns null for an empty URL; otherwise returns the cached client or builds one with the
     * secondary provider, so callers passing the same URL get the same instance.
     */
    public static synchronized RetrofitClient getRetrofit(String urlBase) {
        if (StringUtils.isEmpty(urlBase)) {
            return null;
        }
        RetrofitClient service = retrofitCache.get(urlBase);
        if (service != null) {
            return service;
        }
        service = create(urlBase);
        retrofitCache.put(urlBase, service);
        return service;
    }

    /**
     * Goes through serviceCache rather than retrofitCache; an empty URL yields a null client,
     * which getService turns into a null result.
     */
    public static synchronized Object getServiceByName(Class c, String urlBase) {
        return getService(getRetrofitForUrl(urlBase), c);
    }

    public static synchronized RetrofitClient create(String urlBase) {
        SecondaryProviderFactory factory = new SecondaryProviderFactory();
        return createWithFactory(urlBase, factory);
    }

    public static synchronized RetrofitClient createWithDefaults(String urlBase) {
        PrimaryProviderFactory factory = new PrimaryProviderFactory();
        return createWithFactory(urlBase, factory);
    }


    /**
     * Null for both lists makes buildRetrofit add a default Gson converter and no response
     * interceptors.
     */
    public static synchronized RetrofitClient createWithFactory(String baseUrl, ClientProvider factory) {
        return buildRetrofit(null, null, factory, baseUrl);
    }

    public static synchronized <S> S getService(RetrofitClient retrofit, Class<S> service) {
        if (retrofit != null) {
            return retrofit.createService(service);
        }
        return null;
    }

    public static synchronized RetrofitClient buildRetrofit(List<Converter> converters, List<ResponseInterceptor> responseInterceptors, ClientProvider clientProvider, String baseUrl) {
        RetrofitClientBuilder builder = new RetrofitClientBuilder();
        builder.setBaseUrl(baseUrl);

        //HttpClient
        builder.client = clientProvider;

        //Executor
        builder.executor = new PriorityExecutor();

        //Converters
        if (converters == null) {
            // A null list is replaced so the default converter can be added; a caller's empty list
            // is filled in place.
            converters = new ArrayList<>();
        }
        if (converters.isEmpty()) {
            // 如果为空，添加默认的
            Gson gson = new Gson();
            Converter converter = new GsonConverter(gson);
            converters.add(converter);
        }
        for (Converter converter : converters) {
            RetrofitUtils.checkNotNull(converter);
            builder.converters.add(converter);
        }

        if (responseInterceptors != null && !responseInterceptors.isEmpty()) {
            for (ResponseInterceptor interceptor : responseInterceptors) {
                RetrofitUtils.checkNotNull(interceptor);
                builder.responseInterceptors.add(interceptor);
            }
        }

        // Final chain order: SsInterceptor, then each shared interceptor in insertion order, then
        // RequestVertifyInterceptor. Example: shared list [A, B] gives Ss, A, B, RequestVertify.
        LinkedList<Interceptor> clientInterceptors = new LinkedList<>();

        //Interceptors
        clientInterceptors.add(0, new SsInterceptor());

        if (interceptors != null && interceptors.size() > 0) {
            clientInterceptors.addAll(interceptors);
        }

        //增加全局验签检查拦截器
        clientInterceptors.add(new RequestVertifyInterceptor());

        for (Interceptor interceptor : clientInterceptors) {
            builder.addInterceptor(interceptor);
        }

        // A hook runs before the build; if it reports intercept, its return value is used as the
        // client and builder.build() is skipped.
        Result hookResult = new HeliosApiHook().preInvoke(400200,"com/bytedance/retrofit2/Retrofit$Builder","build",builder,new Object[]{},"com.bytedance.retrofit2.Retrofit",new ExtraInfo(false,"()Lcom/bytedance/retrofit2/Retrofit;","dzBzEgAjS8/YVFkiQFyQctEAqJDF0IszYPuCKcZ7IexBiPMwI5wu"));
        if (hookResult.intercept)
            return (RetrofitClient) hookResult.returnValue;
        return builder.build();
    }


    public static synchronized RetrofitClient getRetrofitForUrl(String urlBase) {
        if (StringUtils.isEmpty(urlBase)) {
            return null;
        }
        RetrofitClient service = serviceCache.get(urlBase);
        if (service != null) {
            return service;
        }
        service = createWithDefaults(urlBase);
        serviceCache.put(urlBase, service);
        return service;
    }


    /**
     * 获取全局拦截器列表。<br/>
     * 返回的是缓存列表的副本，修改它不会影响缓存。
     *
     * @return disposable list of interceptors
     */
    public static List<Interceptor> getInterceptors() {
        // Double-checked lazy build: the volatile read avoids the lock once the snapshot exists,
        // and the second read inside the lock stops two threads from each building one.
        List<Interceptor> result = cachedInterceptors;
        if (result == null) {
            synchronized (ApiClientFactory.class) {
                result = cachedInterceptors;
                if (result == null) {
                    int size = 0;
                    if (interceptors != null) {
                        size = interceptors.size();
                    }
                    // Capacity covers the shared interceptors plus the two fixed ones added around
                    // them, in the same order buildRetrofit uses.
                    result = new ArrayList<>(2 + size);
                    result.add(new SsInterceptor());
                    if (size > 0) {
                        result.addAll(interceptors);
                    }
                    // 增加全局验签检查拦截器
                    result.add(new RequestVertifyInterceptor());
                    cachedInterceptors = result;
                }
            }
        }
        return new ArrayList<>(result);
    }
}
