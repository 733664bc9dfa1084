/*
 * Both fields are copied once, when this class initializes, and point to the very same LazyValue
 * objects as the gates.
 */
package app.core;

/**
 * The class-verify switches read by TryDisableClassVerify; CommonPreloadTask warms the same lazy
 * values through DisableClassVerifyGate and SkipClassVerifyGate.
 */
public final class LazyTaskHolder {
    public static final LazyValue disableVerifyEnabled = DisableClassVerifyGate.enabled;
    public static final LazyValue skipVerifyEnabled = SkipClassVerifyGate.enabled;
}
