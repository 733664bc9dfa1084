/*
 * Returns a boxed Boolean that is true only when the "lite_delta_common" integer from
 * ExperimentSettings equals exactly 1; values such as 0 or 2 give false.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeltaCommonEnabledSupplier extends Lambda implements Function0 {

    public DeltaCommonEnabledSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ExperimentSettings.getInstance().getClass();
        return Boolean.valueOf(ExperimentSettings.getIntBySource("lite_delta_common", 0, true, 0) == 1);
    }
}
