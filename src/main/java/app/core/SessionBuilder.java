/*
 * Message builder whose initial state is the session default instance.
 */
package app.core;

public final class SessionBuilder extends MessageBuilder implements BuilderContract {
    public SessionBuilder() {
        super(SessionDefault.defaultInstance);
    }
}
