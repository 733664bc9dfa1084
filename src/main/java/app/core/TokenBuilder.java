/*
 * Message builder seeded with the token default instance; the int constructor ignores its
 * argument.
 */
package app.core;

public final class TokenBuilder extends MessageBuilder implements BuilderContract {
    public TokenBuilder() {
        super(TokenDefault.defaultInstance);
    }

    public TokenBuilder(int i) {
        super(TokenDefault.defaultInstance);
    }
}
