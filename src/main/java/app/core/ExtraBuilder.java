/*
 * Message builder whose initial state is the extra-message default instance.
 */
package app.core;

public final class ExtraBuilder extends MessageBuilder implements BuilderContract {
    public ExtraBuilder() {
        super(ExtraDefault.defaultInstance);
    }
}
