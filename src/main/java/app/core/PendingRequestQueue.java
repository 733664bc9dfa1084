package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The feed requests a controller holds back while another one is in flight.
 */
public final class PendingRequestQueue extends ConcurrentLinkedQueue<FeedRequest> {
}
