package app.core;

/**
 * Builds FlagDefault messages; the int argument is ignored.
 */
public final class FlagBuilder2 extends MessageBuilder implements BuilderContract {
    public FlagBuilder2(int i) {
        super(FlagDefault.defaultInstance);
    }
}
