package app.core;

/**
 * Builds ResponseDefault messages; the int argument is ignored.
 */
public final class ResponseBuilder2 extends MessageBuilder implements BuilderContract {
    public ResponseBuilder2(int i) {
        super(ResponseDefault.defaultInstance);
    }
}
