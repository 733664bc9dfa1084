/*
 * Builds the HTTP client for the LOGGING endpoint with 30-second timeouts and three interceptors
 * in order: service headers, a cache interceptor over the holder's preferences with its flag set
 * to true, and a ClientInterceptor. The Helios hook may supply the client; otherwise the builder
 * is wrapped in a PreloadNetClient.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import ttpobfuscated.ClientInterceptor;
import kotlin.jvm.internal.Lambda;

public final class LoggingOkHttpClientProvider extends Lambda implements Function0 {
   public final AppContextHolder holder;

   public LoggingOkHttpClientProvider(AppContextHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      ClientBuilder builder = new ClientBuilder();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      builder.connectTimeout(30000L, unit);
      builder.writeTimeout(30000L, unit);
      builder.readTimeout(30000L, unit);
      builder.addInterceptor(new ServiceHeaderInterceptor(Endpoint.LOGGING));
      // Passes true where the configuration client passes false to the same interceptor type.
      builder.addInterceptor(new CacheInterceptor(this.holder.getPreferences(), true));
      builder.addInterceptor(new ClientInterceptor());
      // Helios may intercept the build and hand back its own instance
      Result result = new HeliosApiHook()
              .preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", builder, new Object[0], "okhttp3.OkHttpClient",
              new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", "YCtuUwA8StnfVEMkQVycMw=="));
      if (result.intercept) {
         return result.returnValue;
      }
      return new PreloadNetClient(builder);
   }
}
