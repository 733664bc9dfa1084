/*
 * Wraps DeltaCommonEnabledSupplier in a Kotlin lazy through a double cast to Function0. The
 * supplier runs once, on the first getValue, and its result is reused.
 */
package X;

import app.core.DeltaCommonEnabledSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Whether the AB common request may use the diff (delta) endpoint: lite_delta_common == 1.
 */
public final class CommonSettingDiffSetting {
    @SuppressWarnings("unchecked")
    public static final Lazy<Boolean> setting =
            LazyKt.lazy((Function0<Boolean>) (Function0<?>) new DeltaCommonEnabledSupplier());

    private CommonSettingDiffSetting() {
    }
}
