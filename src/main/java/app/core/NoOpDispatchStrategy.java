/*
 * Fallback strategy of unknown type whose dispatch leaves both the request and the callback
 * untouched.
 */
package app.core;

public final class NoOpDispatchStrategy extends DispatchStrategy {
    public NoOpDispatchStrategy() {
        super(StrategyType.UNKNOWN_DISPATCH_STRATEGY);
    }

    @Override
    public final void dispatch(DispatchRequest request, DispatchCallback dispatchCallback) {
    }
}
