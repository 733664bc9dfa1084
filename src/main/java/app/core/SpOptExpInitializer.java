/*
 * Reads an int for the sp-opt experiment key from ExperimentSettings and records it in the mini
 * cold-start A/B store.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpOptExpInitializer extends Lambda implements Function0 {
    public SpOptExpInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int intBySource = ExperimentSettings.getInstance().getIntBySource("lite_sp_opt_exp", 0, true, 0);
        // The key must match the one read above.
        ColdStartUpAbTestMini.INSTANCE.updateAbFromServer("lite_sp_opt_exp", intBySource);
        return Unit.INSTANCE;
    }
}
