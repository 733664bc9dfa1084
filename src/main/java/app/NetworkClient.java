/*
 * A stateless singleton: the private constructor leaves DEFAULT as the only instance.
 */
package app;

/**
 * Companion of IMContactNetworkApi: the shared instance its api constant names.
 */
public final class NetworkClient {
    public static final NetworkClient DEFAULT = new NetworkClient();

    private NetworkClient() {
    }
}
