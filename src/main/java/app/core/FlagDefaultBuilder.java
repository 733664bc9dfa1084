/*
 * Hands FlagDefault.defaultInstance to MessageBuilder's constructor, the base for building
 * FlagDefault messages under BuilderContract.
 */
package app.core;

/**
 * Builds FlagDefault messages; the int argument is ignored.
 */
public final class FlagDefaultBuilder extends MessageBuilder implements BuilderContract {
    public FlagDefaultBuilder(int i) {
        super(FlagDefault.defaultInstance);
    }
}
