/*
 * Filter consulted at two points: once before an event is queued, then again for each channel
 * before it is sent.
 */
package app.core;

/**
 * A log-event filter: whether an event is queued, and whether it goes to a given channel.
 */
public interface EventInterceptor {
    boolean shouldEnqueue(ChannelEvent event);

    boolean shouldSend(ChannelEvent event, String channel);
}
