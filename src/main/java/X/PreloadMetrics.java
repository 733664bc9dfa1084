/*
 * Value pair recorded for one token read; both fields are final and set only by the constructor.
 */
package X;

import com.bytedance.sdk.account.TokenResult;

/**
 * One token read of the preload: how long it took (ms) and what it answered.
 */
public final class PreloadMetrics {
    public final long duration;
    public final TokenResult tokenResult;

    public PreloadMetrics(long duration, TokenResult tokenResult) {
        this.duration = duration;
        this.tokenResult = tokenResult;
    }
}
