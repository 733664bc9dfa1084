/*
 * Reads an int for the force-record experiment key from ExperimentSettings and pushes it into the
 * mini cold-start A/B store.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForceRecordExpInitializer extends Lambda implements Function0 {
    public ForceRecordExpInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int intBySource = ExperimentSettings.getInstance().getIntBySource("lite_perf_force_record_exp_key_mini_lite", 5, true, 0);
        // The key must match the one read above, so both stores agree on the name.
        ColdStartUpAbTestMini.INSTANCE.updateAbFromServer("lite_perf_force_record_exp_key_mini_lite", intBySource);
        return Unit.INSTANCE;
    }
}
