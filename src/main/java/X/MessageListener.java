/*
 * A single callback that receives each posted AwemeChangedEvent.
 */
package X;

/**
 * Receives the feed messages posted on EventBus3 while registered.
 */
public interface MessageListener {
    void onMessage(AwemeChangedEvent event);
}
