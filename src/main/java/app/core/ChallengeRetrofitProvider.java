/*
 * Produces a ChallengeApi service for the CHALLENGE endpoint: a RetrofitBuilder gets that
 * endpoint's URL, the client from holder.lazyLocale as call factory and the default converter
 * factory, then the Helios hook decides which client creates the service.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChallengeRetrofitProvider extends Lambda implements Function0 {
   public final AppContextHolder holder;

   public ChallengeRetrofitProvider(AppContextHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      RetrofitBuilder builder = new RetrofitBuilder();
      builder.baseUrl(Endpoint.CHALLENGE.url);
      PreloadNetClient client = (PreloadNetClient) this.holder.lazyLocale.getValue();
      NullChecks.checkNotNull(client);
      builder.callFactory = client;
      builder.addConverterFactory(ClientFactory.getDefault().createConverterFactory());
      // Helios may intercept the build and hand back its own instance
      Result result = new HeliosApiHook()
              .preInvoke(400200, "retrofit2/Retrofit$Builder", "build", builder, new Object[0], "retrofit2.Retrofit",
              new ExtraInfo(false, "()Lretrofit2/Retrofit;", "YCtuUwA8StnfVEMkQVycMw=="));
      // If the hook intercepts, returnValue must be a RetrofitClient or this cast throws
      // ClassCastException; builder.build() runs only when it does not intercept.
      return (result.intercept ? (RetrofitClient) result.returnValue : builder.build()).create(ChallengeApi.class);
   }
}
