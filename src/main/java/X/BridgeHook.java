package X;

/**
 * Bridge hook configuration the hybrid SDK is started with.
 */
public class BridgeHook {
}
