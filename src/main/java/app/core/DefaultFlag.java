/*
 * Config variant with a limit of 200 and a default value of false, both constants.
 */
package app.core;

public final class DefaultFlag extends DefaultSimReporterConfig {
    @Override // app.core.DefaultSimReporterConfig
    public final int limit() {
        return 200;
    }

    @Override // app.core.DefaultSimReporterConfig
    public final Boolean defaultValue() {
        return false;
    }
}
