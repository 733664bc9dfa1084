/*
 * Function reference to BufferedChannel.registerSelectForReceive: invoke casts p0 to the channel
 * and p1 to the SelectInstance, registers that select for receive, ignores p2 and returns Unit.
 */
package app.core;

import kotlin.Unit;

public final class RegisterSelectReceiveRefAlt extends ReflectiveFunctionRef implements Function3 {
   public static final RegisterSelectReceiveRefAlt INSTANCE = new RegisterSelectReceiveRefAlt();

   public RegisterSelectReceiveRefAlt() {
      super(3, BufferedChannel.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      ((BufferedChannel) p0).registerSelectForReceive((SelectInstance) p1);
      return Unit.INSTANCE;
   }
}
