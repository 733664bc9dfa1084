package app.core;

/**
 * The class-verify switches read by TryDisableClassVerify; CommonPreloadTask warms the same lazy
 * values through FeatureGateA and FeatureGateB.
 */
public final class LazyTaskHolder {
    public static final LazyValue disableVerifyEnabled = FeatureGateA.enabled;
    public static final LazyValue skipVerifyEnabled = FeatureGateB.enabled;
}
