/*
 * Returns 0 on non-debuggable builds. Otherwise it returns the value of
 * lite_perf_preload_exp_key_mini_lite, read with default argument 0, without any range check.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LitePerfPreloadConfig extends Lambda implements Function0 {
    public LitePerfPreloadConfig() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!AppContext.isDebuggable()) {
            return 0;
        }
        return ColdStartUpAbTestMini.INSTANCE.getAbValue("lite_perf_preload_exp_key_mini_lite", 0);
    }
}
