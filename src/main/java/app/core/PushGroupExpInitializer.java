/*
 * Reads an int for the push-process group promotion key from ExperimentSettings and stores it in
 * the mini cold-start A/B store.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PushGroupExpInitializer extends Lambda implements Function0 {
    public PushGroupExpInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int intBySource = ExperimentSettings.getInstance().getIntBySource("push_process_schedule_group_promotion", 0, true, 2);
        // Same key as the read above, so both sides share one name.
        ColdStartUpAbTestMini.INSTANCE.updateAbFromServer("push_process_schedule_group_promotion", intBySource);
        return Unit.INSTANCE;
    }
}
