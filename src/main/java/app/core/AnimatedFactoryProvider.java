/*
 * Lazily builds one AnimatedFactory by finding AnimatedFactoryV2Impl through reflection and
 * calling its four-argument constructor with the caller's bitmap creator, executors and caches.
 * The instance is cached in static fields, so once loading succeeds, later calls return it and
 * ignore their arguments.
 */
package app.core;

import android.graphics.Bitmap;

import java.lang.reflect.Constructor;

/** Attempts to load AnimatedFactoryV2Impl by reflection and caches the result once it succeeds. */
public final class AnimatedFactoryProvider {

  public static boolean sImplLoaded;
  public static int loadAttempts;
  public static AnimatedFactory sImpl;

  public static AnimatedFactory getFactory(
      BitmapCreator platformBitmapFactory,
      ExecutorSupplier executorSupplier,
      CountingMemoryCache<CacheKey, CloseableImage> backingCache,
      BitmapMemoryCache<CacheKey, Bitmap> bitmapCache) {
    // Any Throwable from lookup or construction is swallowed, which leaves sImpl null and
    // sImplLoaded false. This call then returns null and the next call tries again.
    if (!sImplLoaded) {
      try {
        Class v2 = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl");
        Constructor constructor =
            v2.getConstructor(
                BitmapCreator.class,
                ExecutorSupplier.class,
                CountingMemoryCache.class,
                BitmapMemoryCache.class);
        sImpl = (AnimatedFactory) constructor.newInstance(
            platformBitmapFactory, executorSupplier, backingCache, bitmapCache);
      } catch (Throwable ignored) {
      }

      if (sImpl != null) {
        sImplLoaded = true;
      }
    }

    return sImpl;
  }
}
