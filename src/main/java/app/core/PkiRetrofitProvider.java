/*
 * Produces a SigningKeyApi service for the PKI endpoint from a RetrofitBuilder that uses the
 * client in holder.lazyClock as call factory; unlike the other Retrofit providers here, it
 * registers no converter factory before the Helios hook decides which client creates the service.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PkiRetrofitProvider extends Lambda implements Function0 {
   public final AppContextHolder holder;

   public PkiRetrofitProvider(AppContextHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      RetrofitBuilder builder = new RetrofitBuilder();
      builder.baseUrl(Endpoint.PKI.url);
      PreloadNetClient client = (PreloadNetClient) this.holder.lazyClock.getValue();
      NullChecks.checkNotNull(client);
      builder.callFactory = client;
      // Helios may intercept the build and hand back its own instance
      Result result = new HeliosApiHook()
              .preInvoke(400200, "retrofit2/Retrofit$Builder", "build", builder, new Object[0], "retrofit2.Retrofit",
              new ExtraInfo(false, "()Lretrofit2/Retrofit;", "YCtuUwA8StnfVEMkQVycMw=="));
      // A hooked returnValue must be a RetrofitClient, or the cast throws ClassCastException.
      return (result.intercept ? (RetrofitClient) result.returnValue : builder.build()).create(SigningKeyApi.class);
   }
}
