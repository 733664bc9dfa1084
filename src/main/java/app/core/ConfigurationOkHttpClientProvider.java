/*
 * Builds the HTTP client for the CONFIGURATION endpoint, with 30-second connect, write and read
 * timeouts and four interceptors added in a fixed order: service headers, server config values
 * (app version, sandbox group provider, SDK version and the literal "1.0.2"), a cache interceptor
 * over the holder's preferences, then a ClientInterceptor. buildClient and invoke run the same
 * steps; invoke returns Object to satisfy Function0, while buildClient returns PreloadNetClient.
 * Both consult the Helios hook before building and wrap the builder in a PreloadNetClient only
 * when the hook does not intercept.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import ttpobfuscated.ClientInterceptor;
import kotlin.jvm.internal.Lambda;

public final class ConfigurationOkHttpClientProvider extends Lambda implements Function0 {
   public final AppContextHolder holder;

   public ConfigurationOkHttpClientProvider(AppContextHolder holder) {
      super(0);
      this.holder = holder;
   }

   /**
    * Builds the same client as invoke, but returns it typed as PreloadNetClient. Keep the two
    * interceptor chains identical.
    */
   public final PreloadNetClient buildClient() {
      ClientBuilder builder = new ClientBuilder();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // 30000 ms is 30 seconds, and connect, write and read each get that same limit.
      builder.connectTimeout(30000L, unit);
      builder.writeTimeout(30000L, unit);
      builder.readTimeout(30000L, unit);
      builder.addInterceptor(new ServiceHeaderInterceptor(Endpoint.CONFIGURATION));
      String versionName = AppInfo.getVersionName(this.holder.getContext());
      // A SandboxRulesGroupProvider object is passed, not the string it yields, so the group is
      // read only if and when that function is invoked.
      SandboxRulesGroupProvider sandboxGroup = new SandboxRulesGroupProvider(this.holder);
      String sdkVersion = AppInfo.getSdkVersion();
      builder.addInterceptor(new ServerConfigInterceptor(versionName, sandboxGroup, sdkVersion, "1.0.2"));
      // The false flag here differs from the logging client, which passes true to the same
      // interceptor.
      builder.addInterceptor(new CacheInterceptor(this.holder.getPreferences(), false));
      builder.addInterceptor(new ClientInterceptor());
      // Helios may intercept the build and hand back its own instance
      Result result = new HeliosApiHook()
              .preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", builder, new Object[0], "okhttp3.OkHttpClient",
              new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", "YCtuUwA8StnfVEMkQVycMw=="));
      if (result.intercept) {
         // This cast throws ClassCastException if the hook returns anything other than
         // PreloadNetClient.
         return (PreloadNetClient) result.returnValue;
      }
      return new PreloadNetClient(builder);
   }

   @Override
   public Object invoke() {
      ClientBuilder builder = new ClientBuilder();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      builder.connectTimeout(30000L, unit);
      builder.writeTimeout(30000L, unit);
      builder.readTimeout(30000L, unit);
      builder.addInterceptor(new ServiceHeaderInterceptor(Endpoint.CONFIGURATION));
      String versionName = AppInfo.getVersionName(this.holder.getContext());
      SandboxRulesGroupProvider sandboxGroup = new SandboxRulesGroupProvider(this.holder);
      String sdkVersion = AppInfo.getSdkVersion();
      builder.addInterceptor(new ServerConfigInterceptor(versionName, sandboxGroup, sdkVersion, "1.0.2"));
      builder.addInterceptor(new CacheInterceptor(this.holder.getPreferences(), false));
      builder.addInterceptor(new ClientInterceptor());
      // Helios may intercept the build and hand back its own instance
      Result result = new HeliosApiHook()
              .preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", builder, new Object[0], "okhttp3.OkHttpClient",
              new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", "YCtuUwA8StnfVEMkQVycMw=="));
      if (result.intercept) {
         // Unlike buildClient, the intercepted value is returned without a cast, so a result of
         // another type passes through here unchecked.
         return result.returnValue;
      }
      return new PreloadNetClient(builder);
   }
}
