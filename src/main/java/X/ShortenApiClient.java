/*
 * A singleton with no members; the private constructor keeps INSTANCE as the only object.
 */
package X;

/**
 * Companion holder of ShortenApi (its static {@code DEFAULT}); callers use no members.
 */
public final class ShortenApiClient {
    public static final ShortenApiClient INSTANCE = new ShortenApiClient();

    private ShortenApiClient() {
    }
}
