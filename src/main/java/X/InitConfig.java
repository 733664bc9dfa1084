/*
 * A plain mutable holder. Every section except hookConfig starts as a fresh default object, so
 * callers can set fields in place without null checks. hookConfig stays null until it is assigned.
 */
package X;

/**
 * What the hybrid SDK is started with: its environment, bridges, hooks, monitor and governance
 * configuration.
 */
public final class InitConfig {
    public Env env = new Env();
    public BridgeConfig bridgeConfig = new BridgeConfig();
    public BridgeHook hookConfig;
    public HybridMonitorConfig monitorConfig = new HybridMonitorConfig();
    public GovConfig governanceConfig = new GovConfig();
    public GovEventConfig govEventConfig = new GovEventConfig();

    /**
     * Host environment; pageInitTaskStartTime is 0 when no page start time was recorded.
     */
    public static final class Env {
        public long pageInitTaskStartTime;
    }

    public static final class BridgeConfig {
        /**
         * Both register slots are untyped and stay null until a caller fills them.
         */
        public Object bridgeRegister;
        public Object asyncBridgeRegister;
    }

    public static final class GovEventConfig {
        public boolean enabled;
    }
}
