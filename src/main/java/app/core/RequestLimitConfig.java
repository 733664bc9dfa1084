package app.core;

import android.content.Context;

/**
 * Fixed limits: window and buffer size are 100 for any argument, and the retry limit is -1.
 */
public final class RequestLimitConfig extends BaseLimitConfig {
    public RequestLimitConfig(Context context) {
        super(context);
    }

    @Override
    public final int getWindowSize(int param) {
        return 100;
    }

    @Override
    public final int getBufferSize(int param) {
        return 100;
    }

    @Override
    public final int getRetryLimit() {
        return -1;
    }
}
