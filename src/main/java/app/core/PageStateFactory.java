/*
 * Zero-argument Kotlin function that returns a new FeedStateHolder on every call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageStateFactory extends Lambda implements Function0 {
   public PageStateFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new FeedStateHolder();
   }
}
