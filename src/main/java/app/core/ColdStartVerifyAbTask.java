/*
 * Reads the integer experiment value for "jato_frontload_class_verify_key_mini_lite" from
 * ExperimentSettings with 0 as the default, then passes it to ColdStartUpAbTestMini under the same
 * key and returns Unit.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColdStartVerifyAbTask extends Lambda implements Function0 {
    public ColdStartVerifyAbTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getClass() on the instance throws if getInstance() returned null, so the read below is
        // never reached in that case.
        ExperimentSettings.getInstance().getClass();
        int intBySource = ExperimentSettings.getIntBySource("jato_frontload_class_verify_key_mini_lite", 0, true, 0);
        ColdStartUpAbTestMini.INSTANCE.updateAbFromServer("jato_frontload_class_verify_key_mini_lite", intBySource);
        return Unit.INSTANCE;
    }
}
