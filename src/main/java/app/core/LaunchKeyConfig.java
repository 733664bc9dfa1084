/*
 * Launch key set built lazily on first use, plus a shared volatile switch that silences
 * missing-key reports.
 */
package app.core;

public final class LaunchKeyConfig {
    public static volatile boolean loggingDisabled;
    public static final LazyValue launchKeys = LazyFactory.lazy(new LaunchConfigKeys());
}
