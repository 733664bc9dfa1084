package app.core;

import kotlin.jvm.internal.Lambda;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import ttpobfuscated.ClientInterceptor;

/**
 * Builds the HTTP client used for sampling: 30 s timeouts, three interceptors,
 * and the final build routed through the Helios API hook.
 */
public final class OkHttpClientFactory extends Lambda implements Function0 {
    public final SdkContextHolder config;

    public OkHttpClientFactory(SdkContextHolder config) {
        super(0);
        this.config = config;
    }

    @Override
    public Object invoke() {
        ClientBuilder3 builder = new ClientBuilder3();

        // All three timeouts are 30000 ms, that is 30 s each for connect, write and read.
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);

        // The interceptors are added in this order, so moving one changes where it sits in the
        // chain.
        builder.addInterceptor(new ServiceHeaderInterceptor(Endpoint.SAMPLING));
        // The preferences are read from config each time the client is built.
        builder.addInterceptor(new CacheInterceptor(this.config.getPreferences(), true));
        builder.addInterceptor(new ClientInterceptor());

        // The hook may intercept the build and supply its own client.
        Result result = new HeliosApiHook()
                .preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", builder, new Object[0], "okhttp3.OkHttpClient",
                        new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", "YCtuUwA8StnfVEMkQVycMw=="));
        // When the hook intercepts, its value is returned as is and the builder is never built
        // here.
        if (result.intercept) {
            return result.returnValue;
        }
        return new HttpClient(builder);
    }
}
