/*
 * Reads the integer experiment value for "lego_schedule_opt_exp" from ExperimentSettings with 0 as
 * the default, then passes it to ColdStartUpAbTestMini under the same key and returns Unit.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScheduleOptAbTask extends Lambda implements Function0 {
    public ScheduleOptAbTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getClass() on the instance throws if getInstance() returned null.
        ExperimentSettings.getInstance().getClass();
        int intBySource = ExperimentSettings.getIntBySource("lego_schedule_opt_exp", 0, true, 0);
        ColdStartUpAbTestMini.INSTANCE.updateAbFromServer("lego_schedule_opt_exp", intBySource);
        return Unit.INSTANCE;
    }
}
