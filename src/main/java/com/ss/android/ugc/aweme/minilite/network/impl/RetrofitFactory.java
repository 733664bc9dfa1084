/*
 * A process-wide singleton holds one OkHttpClient, and each Builder turns a base URL and
 * interceptor lists into a Retrofit instance wrapped in Client. Every service call passes two call
 * adapters. ChainCallAdapterFactory wraps Retrofit's call in a ChainCall, whose execute converts
 * the OkHttp request to a RawRequest, runs the base interceptors, then the client's own, then
 * CallServerStep, and turns the result back into a Retrofit Response. For methods returning Task,
 * TaskCallAdapterFactory comes next and runs that execute on the background executor.
 */
package com.ss.android.ugc.aweme.minilite.network.impl;

import app.core.ApiClientFactory;
import app.core.Attachment;
import app.core.CallFactory;
import app.core.ChainOptions;
import app.core.ContentSource;
import app.core.HttpHeaderField;
import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.NetworkRequestConfig;
import app.core.RawRequest;
import app.core.RawRequestBuilder;
import app.core.RawResponse;
import app.core.SsOkHttpClient;

import com.google.gson.GsonBuilder;
import com.ss.android.ugc.aweme.gsonopt.OptTypeAdapterFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Task;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the mini app's Retrofit clients: one shared OkHttp client, plain-text or Gson bodies, and bolts Task
 * return types that run the call on the background executor. Every call runs through the app's Retrofit
 * interceptors (app.core.Interceptor) in order; the last step hands the request to TTNet's client
 * (SsOkHttpClient, or the RetrofitClient's own) and converts the body.
 */
public final class RetrofitFactory {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built factory.
     */
    private static volatile RetrofitFactory instance;

    /**
     * Shared by every Client this factory builds. Retrofit is given it as its client, but the
     * request itself is sent by the CallFactory in CallServerStep.
     */
    public final OkHttpClient client = new OkHttpClient.Builder().build();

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

    /**
     * The returned builder has no base URL yet; baseUrl must be set before build, or build fails.
     */
    public static Builder newBuilder() {
        return new Builder(getInstance());
    }

    public Builder createBuilder(String baseUrl) {
        return new Builder(this).baseUrl(baseUrl);
    }

    /** The builder of a mini TTNet client for this base URL (its interceptors are the mini client's defaults). */
    public NetworkRequestConfig createRetrofitBuilder(String baseUrl) {
        return new NetworkRequestConfig(baseUrl);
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
        /** Interceptors this client runs after the base ones. */
        public final List<Interceptor> interceptors = new ArrayList<>();
        /** Whether OkHttp retries a request after a connection failure. */
        public boolean enableRetry = true;
        // Null: the app-wide list (ApiClientFactory.getInterceptors()), read at each call.
        private List<Interceptor> baseInterceptors;
        private CallFactory callFactory;

        Builder(RetrofitFactory factory) {
            this.factory = factory;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** The base interceptors of this client's calls, in place of the app-wide ones (a live list: later adds apply to later calls). */
        public Builder baseInterceptors(List<Interceptor> interceptors) {
            this.baseInterceptors = interceptors;
            return this;
        }

        /** The TTNet client the last step of the chain hands the request to. */
        public Builder callFactory(CallFactory callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        /**
         * baseUrl must be a valid http or https URL, or HttpUrl.get throws
         * IllegalArgumentException. The client's interceptors are copied here, so adds to the
         * builder's list after build don't reach this client, unlike the base list, which is kept
         * by reference. Without a callFactory, a new SsOkHttpClient is made with enableRetry.
         */
        public Client build() {
            // API paths are absolute, so a base such as a full image URL only gives the host.
            HttpUrl base = HttpUrl.get(baseUrl);
            // Retrofit rejects a base whose path does not end in a slash, so such a base is cut
            // back to the host root: a path of /a/b becomes /. Call adapters are asked in the
            // order added, so ChainCallAdapterFactory wraps every call before the Task adapter or
            // Retrofit's default sees it. Converters likewise try scalars first, then Gson, which
            // accepts any type.
            return new Client(new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? base : base.resolve("/"))
                    .client(factory.client)
                    .addCallAdapterFactory(new ChainCallAdapterFactory(baseInterceptors, new ArrayList<>(interceptors),
                            callFactory != null ? callFactory : new SsOkHttpClient(enableRetry)))
                    .addCallAdapterFactory(new TaskCallAdapterFactory())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    // The generated OptJsonAdapterFor readers parse the models while GSON_OPT is on.
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .registerTypeAdapterFactory(OptTypeAdapterFactory.INSTANCE).create()))
                    .build());
        }
    }

    /**
     * Holds the built Retrofit; services made from it send every call through this client's chain
     * and call factory.
     */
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
            // Any return type other than Task is left to later factories by returning null.
            if (getRawType(returnType) != Task.class) {
                return null;
            }
            // Task<String> gives String as the body type, and Task<? extends X> gives X. A raw
            // Task without a type argument fails this cast with ClassCastException.
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Task<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Task<Object> adapt(final Call<Object> call) {
                    // Task.call schedules the work at once, so the request starts when the service
                    // method is called, not when the task is awaited.
                    return Task.call(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            Response<Object> response = call.execute();
                            if (!response.isSuccessful()) {
                                // A non-2xx code faults the task with HttpException, which still
                                // carries the Response and its error body. A 204 or 205 completes
                                // the task with null.
                                throw new HttpException(response);
                            }
                            return response.body();
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                }
            };
        }
    }

    /** Wraps each call of the client so that it runs through the interceptor chain. */
    static final class ChainCallAdapterFactory extends CallAdapter.Factory {
        private final List<Interceptor> baseInterceptors;
        private final List<Interceptor> interceptors;
        private final CallFactory callFactory;

        ChainCallAdapterFactory(List<Interceptor> baseInterceptors, List<Interceptor> interceptors, CallFactory callFactory) {
            this.baseInterceptors = baseInterceptors;
            this.interceptors = interceptors;
            this.callFactory = callFactory;
        }

        @SuppressWarnings("unchecked")
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // nextCallAdapter skips this factory, so it finds the Task adapter or Retrofit's
            // default. The converter is looked up for that adapter's body type, so a type that no
            // converter handles fails when Retrofit sets up the service method, not on each call.
            final CallAdapter<Object, Object> next =
                    (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
            final Converter<ResponseBody, Object> converter =
                    retrofit.responseBodyConverter(next.responseType(), annotations);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // Retrofit's own call is used only for its request, timeout and clone; the
                    // wrapper does the sending.
                    return next.adapt(new ChainCall<>(call, converter, baseInterceptors, interceptors, callFactory));
                }
            };
        }
    }

    /** One API call: the Retrofit request as a RawRequest, through the interceptors, to the TTNet client. */
    static final class ChainCall<T> implements Call<T> {
        private final Call<T> call;
        private final Converter<ResponseBody, T> converter;
        private final List<Interceptor> baseInterceptors;
        private final List<Interceptor> interceptors;
        private final CallFactory callFactory;
        /**
         * Set at the start of execute and never reset; clone gives a fresh call with both flags
         * false.
         */
        private volatile boolean executed;
        private volatile boolean canceled;
        /**
         * Set in CallServerStep once the server call exists, so that cancel() from another thread
         * can reach the request in flight.
         */
        private volatile app.core.Call serverCall;

        ChainCall(Call<T> call, Converter<ResponseBody, T> converter, List<Interceptor> baseInterceptors,
                  List<Interceptor> interceptors, CallFactory callFactory) {
            this.call = call;
            this.converter = converter;
            this.baseInterceptors = baseInterceptors;
            this.interceptors = interceptors;
            this.callFactory = callFactory;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            okhttp3.Request okRequest = call.request();
            // Rebuilt on every execute: the base interceptors come first (the app-wide list, read
            // now, when none were given), then this client's own, then CallServerStep.
            // CallServerStep must stay last because it answers without calling further down the
            // chain.
            List<Interceptor> chain = new ArrayList<>(baseInterceptors != null ? baseInterceptors : ApiClientFactory.getInterceptors());
            chain.addAll(interceptors);
            chain.add(new CallServerStep());
            RawRequest request = toRequest2(okRequest);
            // Starts the chain at position 0 with the converted request and default ChainOptions.
            // If an interceptor answers without reaching CallServerStep, its body is passed on as
            // is.
            app.core.Response<?> response = new InterceptorChain(0, chain, request, new ChainOptions()).proceed(request);
            return toRetrofitResponse(response, okRequest);
        }

        @SuppressWarnings("unchecked")
        private Response<T> toRetrofitResponse(app.core.Response<?> response, okhttp3.Request okRequest) throws IOException {
            // rawResponse is null when an interceptor builds the result itself. The response then
            // gets no headers and, on failure, an empty error body.
            RawResponse raw = response.rawResponse;
            Headers.Builder headers = new Headers.Builder();
            if (raw != null) {
                for (HttpHeaderField header : raw.headers) {
                    // addUnsafeNonAscii keeps header values that contain non-ASCII characters,
                    // which OkHttp's plain add would reject with an exception.
                    headers.addUnsafeNonAscii(header.name, header.value);
                }
            }
            // OkHttp requires a protocol and a non-null message, so HTTP/1.1 is fixed here and a
            // null message becomes an empty string.
            okhttp3.Response okResponse = new okhttp3.Response.Builder()
                    .request(okRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .code(response.code)
                    .message(response.message != null ? response.message : "")
                    .headers(headers.build())
                    .build();
            // Success means a code from 200 to 299, and the body was already converted in
            // CallServerStep, so it is only cast here. For example, 204 gives a success with a
            // null body, while 404 gives an error response whose body holds the raw bytes.
            if (okResponse.isSuccessful()) {
                return Response.success((T) response.body, okResponse);
            }
            return Response.error(raw != null ? toResponseBody(raw.body) : ResponseBody.create(new byte[0], null), okResponse);
        }

        /** The last step of the chain: the TTNet client runs the request; a successful body is converted. */
        final class CallServerStep implements Interceptor {
            @Override
            public app.core.Response<?> intercept(InterceptorChain chain) {
                try {
                    // A cancel before the chain reaches this step ends the call here with
                    // IOException("Canceled"), and no request is sent.
                    if (canceled) {
                        throw new IOException("Canceled");
                    }
                    app.core.Call server = callFactory.newCall(chain.request);
                    serverCall = server;
                    RawResponse raw = server.execute();
                    // As Retrofit: no body is read for a failure or for 204/205.
                    T body = raw.isSuccessful() && raw.code != 204 && raw.code != 205
                            ? converter.convert(toResponseBody(raw.body)) : null;
                    return new app.core.Response<>(raw, body);
                } catch (IOException e) {
                    // intercept declares no checked exception, so the IOException is rethrown
                    // unchecked. It leaves execute unchanged, so callers still see the original
                    // IOException.
                    throw ChainCall.<RuntimeException>sneakyThrow(e);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
            throw (E) e;
        }

        /**
         * Reads the whole stream into memory and closes it. Null content gives an empty body with
         * no media type, and an unparseable mime type also yields no media type.
         */
        static ResponseBody toResponseBody(ContentSource content) throws IOException {
            if (content == null) {
                return ResponseBody.create(new byte[0], null);
            }
            byte[] bytes;
            try (BufferedSource source = Okio.buffer(Okio.source(content.openStream()))) {
                bytes = source.readByteArray();
            }
            String type = content.mimeType();
            return ResponseBody.create(bytes, type != null ? MediaType.parse(type) : null);
        }

        /**
         * Copies URL, method and headers by index, so repeated headers keep their order and
         * duplicates. The body is not copied but wrapped, and it is written only when the receiver
         * asks for it.
         */
        static RawRequest toRequest2(okhttp3.Request okRequest) {
            RawRequestBuilder builder = new RawRequestBuilder();
            builder.url = okRequest.url().toString();
            builder.method = okRequest.method();
            builder.headers = new ArrayList<>();
            for (int i = 0; i < okRequest.headers().size(); i++) {
                builder.headers.add(new HttpHeaderField(okRequest.headers().name(i), okRequest.headers().value(i)));
            }
            final RequestBody body = okRequest.body();
            if (body != null) {
                builder.body = new Attachment() {
                    @Override
                    public void writeTo(OutputStream stream) throws IOException {
                        BufferedSink sink = Okio.buffer(Okio.sink(stream));
                        body.writeTo(sink);
                        // Flushed but not closed, because the stream belongs to the caller of
                        // writeTo.
                        sink.flush();
                    }

                    @Override
                    public String fileName() {
                        return null;
                    }

                    @Override
                    public String mimeType() {
                        MediaType type = body.contentType();
                        return type != null ? type.toString() : null;
                    }

                    @Override
                    public long length() {
                        // contentLength is -1 when the length is unknown, and a failure while
                        // computing it also reports -1.
                        try {
                            return body.contentLength();
                        } catch (IOException e) {
                            return -1L;
                        }
                    }

                    @Override
                    public String md5Stub() {
                        return null;
                    }
                };
            }
            return builder.build();
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            // execute runs on the background executor, and both callbacks are invoked on that
            // thread, not on the main thread. Any Throwable, including runtime errors from the
            // chain, goes to onFailure.
            Task.BACKGROUND_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    Response<T> response;
                    try {
                        response = execute();
                    } catch (Throwable t) {
                        callback.onFailure(ChainCall.this, t);
                        return;
                    }
                    callback.onResponse(ChainCall.this, response);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            // The flag stops a call that has not reached CallServerStep yet, and a call already
            // sent is cancelled through the stored server call. A finished call is unaffected.
            canceled = true;
            app.core.Call server = serverCall;
            if (server != null) {
                server.cancel();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            // A new wrapper around a clone of Retrofit's call, with fresh executed and canceled
            // flags but the same converter, interceptor lists and call factory.
            return new ChainCall<>(call.clone(), converter, baseInterceptors, interceptors, callFactory);
        }

        @Override
        public okhttp3.Request request() {
            // Delegates to Retrofit's call, so the request is built from the service method's
            // arguments as Retrofit itself would build it.
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}
