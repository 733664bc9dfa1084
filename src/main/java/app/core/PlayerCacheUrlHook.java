/*
 * Chooses the play url for a video request. A non-direct-play request with urls uses its first
 * url. Otherwise an optional resolver is asked, and on a null or empty answer the engine builds
 * the url from the model, a key and the request urls. With the cache config enabled, the model's
 * usage is then recorded on the preload manager.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public final class PlayerCacheUrlHook implements UrlHook {

   public final PlayerEngineApiV2 cacheManager;
   public final UrlResolver urlResolver;

   public PlayerCacheUrlHook(PlayerEngineApiV2 cacheManager, UrlResolver urlResolver) {
      this.cacheManager = cacheManager;
      this.urlResolver = urlResolver;
   }

   @Override
   public final UrlHookResult resolve(UrlHookInput input) {
      SimVideoUrlModel videoModel = input.request.videoModel;
      if (videoModel == null) {
         return new UrlHookResult("", this);
      } else {
         String url;
         // Direct-play models ignore the request urls, and a null or empty urls array also falls
         // through to the resolver.
         if (!videoModel.directPlay) {
            String[] urls = input.request.urls;
            if (urls != null && urls.length > 0) {
               url = urls[0];
               return new UrlHookResult(url, this);
            }
         }

         UrlResolver resolver = this.urlResolver;
         url = null;
         if (resolver != null) {
            url = resolver.resolveUrl(videoModel);
         }

         // Fall back to the engine's cached play url when no resolver gives one.
         if (url == null || TextUtils.isEmpty(url)) {
            String key;
            // The flag picks either the request's own key or one built from the model.
            if (((Boolean) PlayerFlags.useBitRateFlag.getValue()).booleanValue()) {
               key = input.request.key;
            } else {
               key = videoModel.buildUrlKey();
            }

            url = this.cacheManager.buildPlayUrl(videoModel, key, input.request.urls);
         }

         // This is reached only after the resolver or engine path, so the first-url return above
         // records no usage.
         if (AppServices.getInstance().getConfig().getCacheConfig().isEnabled()) {
            PlayerEngineApiV2 preloadManager = PreloadManagerHolder.getManager();
            if (preloadManager != null) {
               preloadManager.recordUsage(videoModel);
            }
         }

         return new UrlHookResult(url, this);
      }
   }

   @Override
   public final String getName() {
      return "EngineCacheUrlHook";
   }

   @Override
   public final boolean isAsync() {
      return false;
   }

   @Override
   public final void isValid() {
   }
}
