/*
 * Decides in two stages whether a channel event is queued or sent. The wrapped filter must accept
 * first, then the event's routing info and channels bit mask pick which named channels receive it.
 */
package app.core;

public final class ChannelRoutingFilter implements EventInterceptor {
    public final EventInterceptor delegate;

    public ChannelRoutingFilter(NonEmptyLogFilter filter) {
        delegate = filter;
    }

    @Override
    public final boolean shouldEnqueue(ChannelEvent logMessage) {
        return delegate.shouldEnqueue(logMessage);
    }

    @Override
    public final boolean shouldSend(ChannelEvent logMessage, String channel) {
        if (!delegate.shouldSend(logMessage, channel)) {
            return false;
        }
        // Events without routing info go to every channel.
        if (logMessage.info == null) {
            return true;
        }
        // Bits 8 and 16 both route to applog, bit 2 to appsee and bit 4 to fabric. For example,
        // channels 10 (8|2) is sent to applog and appsee but not to fabric.
        boolean applog = 8 == (logMessage.channels & 8) || 16 == (logMessage.channels & 16);
        if (("appsee".equals(channel) && 2 == (logMessage.channels & 2))
                || ("applog".equals(channel) && applog)
                || ("fabric".equals(channel) && 4 == (logMessage.channels & 4))) {
            return true;
        }
        // When routing info is present, any channel name other than these three is refused.
        return false;
    }
}
