/*
 * Message builder whose initial state is the status default instance.
 */
package app.core;

public final class StatusBuilder extends MessageBuilder implements BuilderContract {
    public StatusBuilder() {
        super(StatusDefault.defaultInstance);
    }
}
