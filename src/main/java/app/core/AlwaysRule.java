/*
 * Strategy built with code 2, shared as INSTANCE, whose isEnabled always returns true.
 */
package app.core;

public final class AlwaysRule extends BaseStrategy {
    public static final AlwaysRule INSTANCE = new AlwaysRule();

    public AlwaysRule() {
        super(2);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
