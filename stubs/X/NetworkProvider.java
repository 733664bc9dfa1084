// Stand-in for ByteDance PIA's network provider slot (the engine's own network layer is not in this build).
package X;

public final class NetworkProvider {
    public static final NetworkProvider INSTANCE = new NetworkProvider();

    private NetworkProvider() {
    }
}
