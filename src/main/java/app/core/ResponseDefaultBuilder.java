/*
 * Every builder starts from ResponseDefault.defaultInstance, which it passes to the MessageBuilder
 * constructor.
 */
package app.core;

/**
 * Builds ResponseDefault messages; the int argument is ignored.
 */
public final class ResponseDefaultBuilder extends MessageBuilder implements BuilderContract {
    public ResponseDefaultBuilder(int i) {
        super(ResponseDefault.defaultInstance);
    }
}
