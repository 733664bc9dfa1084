// Stand-in for Retrofit.Builder of TTNet's Retrofit fork: collects the base URL, client, executor, converters and
// interceptors of one RetrofitClient.
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RetrofitClientBuilder {
    public String baseUrl;
    public ClientProvider client;
    public Executor executor;
    public Executor callbackExecutor;
    public final List<Converter> converters = new ArrayList<>();
    public final List<ResponseInterceptor> responseInterceptors = new ArrayList<>();
    public final List<Interceptor> interceptors = new ArrayList<>();

    public RetrofitClientBuilder setBaseUrl(String baseUrl) {
        if (baseUrl == null) {
            throw new NullPointerException("baseUrl == null");
        }
        this.baseUrl = baseUrl;
        return this;
    }

    public RetrofitClientBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(RetrofitUtils.checkNotNull(interceptor));
        return this;
    }

    public RetrofitClient build() {
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        if (client == null) {
            // No client given: the default TTNet client (ApiClientFactory's createWithDefaults provider).
            client = new PrimaryProviderFactory();
        }
        RetrofitClient retrofit = new RetrofitClient();
        retrofit.baseUrl = baseUrl;
        retrofit.clientProvider = client;
        retrofit.executor = executor;
        retrofit.callbackExecutor = callbackExecutor;
        retrofit.converters = new ArrayList<>(converters);
        retrofit.responseInterceptors = new ArrayList<>(responseInterceptors);
        retrofit.clientInterceptors = new ArrayList<>(interceptors);
        return retrofit;
    }
}
