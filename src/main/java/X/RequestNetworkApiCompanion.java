/*
 * A single shared instance with a private constructor; it has no fields or methods.
 */
package X;

/**
 * The companion of the bridge's x.request API (XRequestNetworkApi.COMPANION); it holds nothing.
 */
public final class RequestNetworkApiCompanion {
    public static final RequestNetworkApiCompanion INSTANCE = new RequestNetworkApiCompanion();

    private RequestNetworkApiCompanion() {
    }
}
