/*
 * Function reference to BufferedChannel.processResultSelectReceiveCatching that wraps the select
 * result p2 in a ChannelResult, with p0 as the channel and p1 ignored.
 */
package app.core;

public final class ProcessSelectReceiveCatchingRef extends ReflectiveFunctionRef implements Function3 {
   public static final ProcessSelectReceiveCatchingRef INSTANCE = new ProcessSelectReceiveCatchingRef();

   public ProcessSelectReceiveCatchingRef() {
      super(3, BufferedChannel.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      BufferedChannel channel = (BufferedChannel) p0;
      // The CHANNEL_CLOSED marker is first replaced by a ClosedResult holding the channel's close
      // cause.
      if (p2 == ChannelSymbols.CHANNEL_CLOSED) {
         Throwable cause = channel.getCloseCause();
         p2 = new ClosedResult(cause);
      }
      return new ChannelResult<>(p2);
   }
}
