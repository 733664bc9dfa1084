/*
 * Reads the integer experiment value for "lite_perf_preload_exp_key_mini_lite" from
 * ExperimentSettings with 0 as the default, then passes it to ColdStartUpAbTestMini under the same
 * key and returns Unit.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LitePerfPreloadAbTask extends Lambda implements Function0 {
    public LitePerfPreloadAbTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getClass() on the instance throws if getInstance() returned null, which stops the read
        // below.
        ExperimentSettings.getInstance().getClass();
        int intBySource = ExperimentSettings.getIntBySource("lite_perf_preload_exp_key_mini_lite", 0, true, 0);
        ColdStartUpAbTestMini.INSTANCE.updateAbFromServer("lite_perf_preload_exp_key_mini_lite", intBySource);
        return Unit.INSTANCE;
    }
}
