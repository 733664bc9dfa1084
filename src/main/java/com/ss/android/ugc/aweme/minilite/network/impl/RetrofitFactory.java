package com.ss.android.ugc.aweme.minilite.network.impl;

import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Task;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the mini app's Retrofit clients: one shared OkHttp client, plain-text or Gson bodies, and bolts Task
 * return types that run the call on the background executor.
 */
public final class RetrofitFactory {
    private static volatile RetrofitFactory instance;

    // Every mini API request passes the geo-blocking interceptor, as NetworkInitializer registers it.
    public final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(GeoBlockingInterceptor.INSTANCE)
            .build();

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    public static Builder newBuilder() {
        return new Builder(getInstance());
    }

    public Builder createBuilder(String baseUrl) {
        return new Builder(this).baseUrl(baseUrl);
    }

    public Client build(String baseUrl) {
        return createBuilder(baseUrl).build();
    }

    public Client create(String baseUrl) {
        return build(baseUrl);
    }

    public static final class Builder {
        private final RetrofitFactory factory;
        private String baseUrl;
        /** Interceptors this client adds after the shared client's own. */
        public final List<Interceptor> interceptors = new ArrayList<>();
        /** Whether OkHttp retries a request after a connection failure. */
        public boolean enableRetry = true;

        Builder(RetrofitFactory factory) {
            this.factory = factory;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Client build() {
            // API paths are absolute, so a base such as a full image URL only gives the host.
            HttpUrl base = HttpUrl.get(baseUrl);
            return new Client(new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? base : base.resolve("/"))
                    .client(client())
                    .addCallAdapterFactory(new TaskCallAdapterFactory())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build());
        }

        private OkHttpClient client() {
            if (interceptors.isEmpty() && enableRetry) {
                return factory.client;
            }
            OkHttpClient.Builder builder = factory.client.newBuilder().retryOnConnectionFailure(enableRetry);
            builder.interceptors().addAll(interceptors);
            return builder.build();
        }
    }

    public static final class Client {
        public final Retrofit retrofit;

        Client(Retrofit retrofit) {
            this.retrofit = retrofit;
        }
    }

    /** Task<T> results: the body of a successful response, else the call's failure. */
    static final class TaskCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Task.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Task<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Task<Object> adapt(final Call<Object> call) {
                    return Task.call(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            Response<Object> response = call.execute();
                            if (!response.isSuccessful()) {
                                throw new HttpException(response);
                            }
                            return response.body();
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                }
            };
        }
    }
}
