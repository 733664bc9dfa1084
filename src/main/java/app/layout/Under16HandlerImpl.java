/*
 * The callback given to the constructor is what getCallback returns, null included if null was
 * passed.
 */
package app.layout;

/**
 * The handler IMUnder16ProxyImpl registers for one key: it carries the IM side's under-16 callback.
 */
public final class Under16HandlerImpl implements Under16Handler {
    public final Under16Callback callback;

    public Under16HandlerImpl(Under16Callback callback) {
        this.callback = callback;
    }

    @Override
    public Under16Callback getCallback() {
        return callback;
    }
}
