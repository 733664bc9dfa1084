/*
 * Keeps the settings of one built client and turns an API interface into a working implementation;
 * create is a plain alias for createService.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A Retrofit client built by ApiClientFactory: interceptors are the app-wide ones, clientInterceptors the list this
 * client runs its calls through.
 */
public final class RetrofitClient {
    /**
     * Static and volatile, so one list is shared by every client, unlike clientInterceptors, which
     * belong to a single instance.
     */
    public static volatile List<Interceptor> interceptors;
    public List<Interceptor> clientInterceptors;
    public String baseUrl;
    public ClientProvider clientProvider;
    public Executor executor;
    public Executor callbackExecutor;
    public List<Converter> converters;
    public List<ResponseInterceptor> responseInterceptors;

    /**
     * The API interface's implementation; its calls go to this client's base URL, through clientInterceptors in
     * order, and then to the client clientProvider gives.
     */
    public <S> S createService(Class<S> service) {
        // A new builder is made on every call, and the call factory asks clientProvider for a
        // client at each request, not when the service is created.
        return RetrofitFactory.getInstance().createBuilder(baseUrl)
                .baseInterceptors(clientInterceptors)
                .callFactory(request -> clientProvider.get().newCall(request))
                .build().retrofit.create(service);
    }

    public <S> S create(Class<S> service) {
        return createService(service);
    }
}
