/*
 * Message builder seeded with PrimitiveListMessage's default instance. The int constructor ignores
 * its argument.
 */
package app.core;

public final class OptionBuilder extends MessageBuilder implements BuilderContract {
    public OptionBuilder() {
        super(PrimitiveListMessage.defaultInstance);
    }

    public OptionBuilder(int i) {
        super(PrimitiveListMessage.defaultInstance);
    }
}
