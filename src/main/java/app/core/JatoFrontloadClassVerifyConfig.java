/*
 * Returns an experiment integer only on debuggable builds running SDK 23 through 28. The value is
 * parsed by DataflowIdParser from the string read for jato_frontload_class_verify_key_mini_lite,
 * with default "0". Any failed condition, or a null parse, returns 0.
 */
package app.core;

import android.os.Build;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JatoFrontloadClassVerifyConfig extends Lambda implements Function0 {
    public JatoFrontloadClassVerifyConfig() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer parseInteger;
        // The conditions short-circuit, so the experiment is read only once the build and SDK
        // checks pass.
        if (AppContext.isDebuggable() && Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28 && (parseInteger = DataflowIdParser.parseInteger(ColdStartUpAbTestMini.INSTANCE.getAbValue("jato_frontload_class_verify_key_mini_lite", "0"))) != null) {
            return parseInteger;
        }
        return 0;
    }
}
