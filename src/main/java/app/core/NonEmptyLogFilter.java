/*
 * Accepts an event for queueing and for sending only when its event name is neither null nor
 * empty. The channel is ignored.
 */
package app.core;

import android.text.TextUtils;

public final class NonEmptyLogFilter implements EventInterceptor {

    @Override
    public final boolean shouldEnqueue(ChannelEvent event) {
        return !TextUtils.isEmpty(event.event);
    }

    @Override
    public final boolean shouldSend(ChannelEvent event, String channel) {
        return !TextUtils.isEmpty(event.event);
    }
}
