/*
 * A one-argument Kotlin function bound to a FeedController: invoke casts its argument to
 * RemindMessage, hands it to the controller's dispatchError and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemindMessageFunction extends ReflectiveFunctionRef implements Function1 {
   public RemindMessageFunction(FeedController loader) {
      super(1, loader, FeedController.class, "sendRemindMessage", "sendRemindMessage(Lcom/ss/android/ugc/aweme/minilite/feed/viewmodel/RemindMessage;)V", 0);
   }

   @Override
   public final Object invoke(Object arg) {
      RemindMessage message = (RemindMessage)arg;
      ((FeedController)this.receiver).dispatchError(message);
      return Unit.INSTANCE;
   }
}
