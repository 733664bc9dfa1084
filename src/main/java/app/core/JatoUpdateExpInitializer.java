/*
 * Reads an int for the jato update experiment key from ExperimentSettings and records it in the
 * mini cold-start A/B store.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JatoUpdateExpInitializer extends Lambda implements Function0 {
    public JatoUpdateExpInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int intBySource = ExperimentSettings.getInstance().getIntBySource("jato_update_exp_v4410_key_mini_lite", 1, true, 0);
        // Same key string as the read above, so the stored value lines up with its source.
        ColdStartUpAbTestMini.INSTANCE.updateAbFromServer("jato_update_exp_v4410_key_mini_lite", intBySource);
        return Unit.INSTANCE;
    }
}
