/*
 * On debuggable builds, reads the string experiment lite_sp_opt_exp with default "0" and parses it
 * with DataflowIdParser.parseInteger. A null parse result, or a non-debuggable build, gives 0.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LiteSpOptConfig extends Lambda implements Function0 {
    public LiteSpOptConfig() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer parseInteger;
        if (AppContext.isDebuggable() && (parseInteger = DataflowIdParser.parseInteger(ColdStartUpAbTestMini.INSTANCE.getAbValue("lite_sp_opt_exp", "0"))) != null) {
            return parseInteger;
        }
        return 0;
    }
}
