/*
 * Builds a single IDeepLinkApi proxy when the class initializes, using a Retrofit client from
 * RetrofitFactory based at ApiBaseUrl.url.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.talnenia.musically.go.deeplink.utils.IDeepLinkApi;

public final   class   DeepLinkApiHolder
{
   public final static IDeepLinkApi deepLinkApi = RetrofitFactory.getInstance().withBaseUrl(ApiBaseUrl.url).build().retrofit.create(IDeepLinkApi.class);
}
