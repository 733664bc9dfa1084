/*
 * Abstract base that keeps an int type code; isEnabled stays false unless a subclass overrides it.
 */
package app.core;

public abstract class BaseStrategy {
    public static final StrategyFactory FACTORY = new StrategyFactory();
    public final int type;

    public BaseStrategy(int i) {
        this.type = i;
    }

    public boolean isEnabled() {
        return false;
    }
}
