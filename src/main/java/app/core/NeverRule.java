/*
 * Strategy built with code 1, shared as INSTANCE, inheriting BaseStrategy's isEnabled unchanged.
 */
package app.core;

public final class NeverRule extends BaseStrategy {
    public static final NeverRule INSTANCE = new NeverRule();

    public NeverRule() {
        super(1);
    }
}
