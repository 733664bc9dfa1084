package app.core;

import android.content.Context;

/**
 * Request limits: window and buffer sizes per type, and the retry limit (-1 for none).
 */
public abstract class BaseLimitConfig {
    public final Context context;

    public BaseLimitConfig(Context context) {
        this.context = context;
    }

    public abstract int getWindowSize(int type);

    public abstract int getBufferSize(int type);

    public abstract int getRetryLimit();
}
