/*
 * Returns the experiment value for lite_perf_force_record_exp_key_mini_lite, read with default
 * argument 5. Unlike the neighbouring configs, it has no debuggable-build check.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LitePerfForceRecordConfig extends Lambda implements Function0 {
    public LitePerfForceRecordConfig() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ColdStartUpAbTestMini.INSTANCE.getAbValue("lite_perf_force_record_exp_key_mini_lite", 5);
    }
}
