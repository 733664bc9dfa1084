/*
 * Message builder seeded with the empty-request default instance. Its int constructor ignores the
 * argument.
 */
package app.core;

public final class EmptyRequestBuilder extends MessageBuilder implements BuilderContract {
    public EmptyRequestBuilder() {
        super(EmptyRequestDefault.defaultInstance);
    }

    public EmptyRequestBuilder(int i) {
        super(EmptyRequestDefault.defaultInstance);
    }
}
