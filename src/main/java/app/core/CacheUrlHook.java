/*
 * Resolves video URL requests from the local feed cache when it can and otherwise leaves them to
 * the rest of the hook chain; shouldHandle is always true.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public final class CacheUrlHook implements UrlHook {

   @Override
   public final String getName() {
      return "MiniFeedCacheUrlHook";
   }

   @Override
   public final boolean shouldHandle() {
      return true;
   }

   // serves the video from the local cache when a cached file exists
   @Override
   public final UrlResult intercept(UrlHookChain chain) {
      UrlRequest request = chain.request;
      SimVideoUrlModel model = request.model;
      if (FeedCacheFiles.ready) {
         String cachedPath = FeedCacheFiles.findCachedFile(model.sourceId);
         if (FeedCacheFiles.fileExists(cachedPath) && cachedPath != null && cachedPath.length() != 0) {
            return new UrlResult(cachedPath);
         }
      }
      // The cache lookup is skipped entirely until FeedCacheFiles reports ready, and a miss, null
      // or empty path falls through here with the unchanged request.
      return chain.proceed(request);
   }

   @Override
   public final void isValid() {
   }
}
