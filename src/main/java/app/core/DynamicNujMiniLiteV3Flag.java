/*
 * Zero-argument supplier for the dynamic_nuj_mini_lite_v3 experiment that returns 0 for system
 * regions found in any of three region sets, and otherwise the cached int from ExperimentSettings.
 */
package app.core;

import com.bytedance.ies.abmock.ClientExpManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DynamicNujMiniLiteV3Flag extends Lambda implements Function0 {
    public DynamicNujMiniLiteV3Flag() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String currentRegion = RegionHelper.getSystemRegion();
        // An empty region skips all three set lookups and falls through to the experiment value.
        if (currentRegion.length() != 0 && (ProcessLists.excluded.contains(currentRegion) || ProcessAllowlist.allowed.contains(currentRegion) || ProcessLists.restricted.contains(currentRegion))) {
            return 0;
        }
        return ExperimentSettings.getInstance().getIntCached(ClientExpManager.dynamic_nuj_mini_lite_v3(), "dynamic_nuj_mini_lite_v3", true);
    }
}
