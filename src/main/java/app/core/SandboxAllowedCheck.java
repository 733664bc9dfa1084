/*
 * Zero-argument check that returns true when the system region is absent from
 * ExcludedProcesses.names and the lazy SandboxSettings.sandboxMode value equals 1, and false
 * otherwise.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SandboxAllowedCheck extends Lambda implements Function0 {
    public SandboxAllowedCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String systemRegion = RegionHelper.getSystemRegion();
        // An excluded region short-circuits to false without reading the sandbox mode at all.
        if (!ExcludedProcesses.names.contains(systemRegion)) {
            LazyValue5 lazyValue5 = SandboxSettings.sandboxMode;
            Number number = (Number) lazyValue5.getValue();
            if (number.intValue() == 1 || ((Number) lazyValue5.getValue()).intValue() == 1 || ((Number) lazyValue5.getValue()).intValue() == 1) {
                return true;
            }
        }
        return false;
    }
}
