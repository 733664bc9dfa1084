package app.core;

// ==================== 常量与默认值 ====================
public final class Defaults {
    /**
     * Compile-time constant, so callers inline the value and need recompiling if it changes.
     */
    public static final int ZERO = 0;
}
