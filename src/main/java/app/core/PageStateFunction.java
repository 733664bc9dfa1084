/*
 * A one-argument Kotlin function bound to a FeedController: invoke unboxes its argument as a
 * Number to an int, passes it to the controller's setLoadState and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageStateFunction extends ReflectiveFunctionRef implements Function1 {
   public PageStateFunction(FeedController loader) {
      super(1, loader, FeedController.class, "setPageStates", "setPageStates(I)V", 0);
   }

   @Override
   public final Object invoke(Object arg) {
      int pageState = ((Number)arg).intValue();
      ((FeedController)this.receiver).setLoadState(pageState);
      return Unit.INSTANCE;
   }
}
