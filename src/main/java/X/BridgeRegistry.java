/*
 * A singleton with two volatile slots; any thread reading them sees the last value set, and each
 * set replaces the previous register.
 */
package X;

/**
 * The bridge registers the host hands the hybrid SDK at init.
 */
public final class BridgeRegistry {
    private static final BridgeRegistry INSTANCE = new BridgeRegistry();

    public volatile Object bridgeRegister;
    public volatile Object asyncBridgeRegister;

    public static BridgeRegistry getInstance() {
        return INSTANCE;
    }

    public void setBridgeRegister(Object register) {
        bridgeRegister = register;
    }

    public void setAsyncBridgeRegister(Object register) {
        asyncBridgeRegister = register;
    }
}
