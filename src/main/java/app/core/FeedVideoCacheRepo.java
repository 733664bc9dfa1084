/*
 * Zero-argument Kotlin function that returns the Keva repository named feed_video_cache, passing 0
 * as the second argument.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedVideoCacheRepo extends Lambda implements Function0 {
   public FeedVideoCacheRepo() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return KevaImpl.getRepo("feed_video_cache", 0);
   }
}
