/*
 * Wraps the channel routing filter and writes each enqueue and send decision to the debug log
 * under the StatisticLogger tag. The wrapped decision is returned unchanged.
 */
package app.core;

import com.bytedance.common.utility.Logger;

public final class LoggingLogFilter implements EventInterceptor {
    public final EventInterceptor filter;

    public LoggingLogFilter(ChannelRoutingFilter filter) {
        this.filter = filter;
    }

    @Override
    public final boolean shouldEnqueue(ChannelEvent event) {
        // The decision is taken first so the log line can say whether the event was enqueued.
        boolean b = filter.shouldEnqueue(event);
        Logger.d("StatisticLogger", b ? "enqueue log is " + event.toString()
                : "not enqueue log is " + event.toString());
        return b;
    }

    @Override
    public final boolean shouldSend(ChannelEvent event, String channel) {
        boolean b = filter.shouldSend(event, channel);
        // The channel name is included so that per-channel routing outcomes for the same event can
        // be told apart in the log.
        Logger.d("StatisticLogger", b ? "send to " + channel + " log is " + event.toString()
                : "not send to " + channel + " log is " + event.toString());
        return b;
    }

}
