/*
 * Function reference to BufferedChannel.processResultSelectReceive: it returns the select result
 * p2 unchanged, except that the CHANNEL_CLOSED marker makes it throw the channel's receive
 * exception; p1 is ignored.
 */
package app.core;

public final class ProcessSelectReceiveRef extends ReflectiveFunctionRef implements Function3 {
   public static final ProcessSelectReceiveRef INSTANCE = new ProcessSelectReceiveRef();

   public ProcessSelectReceiveRef() {
      super(3, BufferedChannel.class, "processResultSelectReceive", "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      try {
         BufferedChannel channel = (BufferedChannel) p0;
         if (p2 == ChannelSymbols.CHANNEL_CLOSED) {
            throw channel.getReceiveException();
         }
         return p2;
      } catch (Throwable thrown) {
         // The throwable leaves as is, checked or not, because rethrowUnchecked's generic cast is
         // erased and skips the checked-exception rule.
         throw rethrowUnchecked(thrown);
      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
