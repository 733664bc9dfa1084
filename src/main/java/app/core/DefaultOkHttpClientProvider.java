/*
 * Supplies, through a shared zero-argument instance, a fresh HTTP client for the CHALLENGE
 * endpoint with 30-second connect, write and read timeouts and only the service-header
 * interceptor; the Helios hook may replace the built client, otherwise the builder is wrapped in a
 * PreloadNetClient.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultOkHttpClientProvider extends Lambda implements Function0 {
   public static final DefaultOkHttpClientProvider INSTANCE = new DefaultOkHttpClientProvider();

   public DefaultOkHttpClientProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      ClientBuilder builder = new ClientBuilder();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      builder.connectTimeout(30000L, unit);
      builder.writeTimeout(30000L, unit);
      builder.readTimeout(30000L, unit);
      builder.addInterceptor(new ServiceHeaderInterceptor(Endpoint.CHALLENGE));
      // Helios may intercept the build and hand back its own instance
      Result result = new HeliosApiHook()
              .preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", builder, new Object[0], "okhttp3.OkHttpClient",
              new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", "YCtuUwA8StnfVEMkQVycMw=="));
      if (result.intercept) {
         // The hooked value is returned as is, so it is not checked to be a PreloadNetClient here.
         return result.returnValue;
      }
      return new PreloadNetClient(builder);
   }
}
