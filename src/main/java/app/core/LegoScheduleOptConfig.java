/*
 * On debuggable builds, reads lego_schedule_opt_exp with default 0 and passes through only 1 or 2.
 * Every other value, and every non-debuggable build, yields 0.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LegoScheduleOptConfig extends Lambda implements Function0 {
    public LegoScheduleOptConfig() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!AppContext.isDebuggable()) {
            return 0;
        }
        int abValue = ColdStartUpAbTestMini.INSTANCE.getAbValue("lego_schedule_opt_exp", 0);
        // Values outside the accepted pair are not clamped. For example, 3 returns 0, not 2.
        if (abValue == 1 || abValue == 2) {
            return Integer.valueOf(abValue);
        }
        return 0;
    }
}
