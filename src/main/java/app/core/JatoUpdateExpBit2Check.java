/*
 * Uses the same build, SDK and experiment-key gate as JatoUpdateExpBit1Check, but requires both of
 * the two lowest bits of the value to be set.
 */
package app.core;

import android.os.Build;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JatoUpdateExpBit2Check extends Lambda implements Function0 {
    public JatoUpdateExpBit2Check() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (AppContext.isDebuggable() && Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT <= 36) {
            // Masking with 3 needs both bits. For example, 3 and 7 pass, while 1 and 2 fail, so
            // any value passing here also passes the single-bit check.
            if ((ColdStartUpAbTestMini.INSTANCE.getAbValue("jato_update_exp_v4410_key_mini_lite", 1) & 3) == 3) {
                return true;
            }
        }
        return false;
    }
}
