/*
 * Adds an If-None-Match header built from the ETag stored for the request URL, then sends the
 * request down the chain. On a successful response it stores, replaces or clears that URL's ETag
 * when useEtag is set, and adds the cache key to the response as a header. ETags live in a
 * key-value store that wraps the given SharedPreferences.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

import ttpobfuscated.BaseInterceptor;

/** Подставляет сохранённый ETag в If-None-Match и обновляет его по успешным ответам. */
public final class CacheInterceptor extends BaseInterceptor {

  public static final EtagStore etagStore = new EtagStore();
  public final StringKeyValueStore store;
  public final boolean useEtag;
  /**
   * This is the store's own map when the store is an in-memory one with a non-null map, otherwise
   * a new empty map.
   */
  public final ConcurrentHashMap<String, String> etagMap;

  public CacheInterceptor(SharedPreferences prefs, boolean useEtag) {
    this.store = new SharedPrefsKeyValueStore(prefs);
    this.useEtag = useEtag;
    InMemoryKeyValueStore memStore = this.store instanceof InMemoryKeyValueStore
        ? (InMemoryKeyValueStore) this.store
        : null;
    this.etagMap = memStore != null && memStore.map != null
        ? memStore.map
        : new ConcurrentHashMap<>();
  }

  @Override public Response4 intercept(Chain chain) {
    Request4 origRequest = chain.request();

    RequestBuilder6 requestBuilder = new RequestBuilder6(origRequest);
    // The cache key is the full URL string, so URLs that differ only in their query get separate
    // ETag entries.
    String cacheKey = origRequest.url.url().toString();

    // КЭШИРОВАННЫЙ ETAG
    String cachedEtag = this.store.get(cacheKey);
    // With no stored ETag the request goes out unchanged, with no conditional header.
    if (cachedEtag != null) {
      String formattedEtag = ETagUtil.instance.formatEtag(cachedEtag);
      requestBuilder.header("If-None-Match", formattedEtag);
    }

    // ВЫПОЛНЕНИЕ ЗАПРОСА
    Response4 networkResponse = chain.proceed(requestBuilder.build());

    // An unsuccessful response is returned as it came: the stored ETag is left alone and no key
    // header is added.
    if (networkResponse.isSuccessful()) {
      String newEtag = networkResponse.header("etag", null);

      if (this.useEtag) {
        // A missing or empty ETag removes the entry, so a stale value is not sent on the next
        // request.
        if (newEtag == null || newEtag.length() == 0) {
          this.store.remove3(cacheKey);
        } else {
          this.store.put(cacheKey, newEtag);
        }
      }

      ResponseBuilder responseBuilder = new ResponseBuilder(networkResponse);
      // The added header lets later code find which cache entry this response belongs to.
      responseBuilder.headers.add("X-TTP-ETag-Cache-Key", cacheKey);
      networkResponse = responseBuilder.build();
    }

    return networkResponse;
  }
}
