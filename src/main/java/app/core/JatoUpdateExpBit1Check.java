/*
 * Returns true only on debuggable builds running SDK 29 through 36 whose value for
 * jato_update_exp_v4410_key_mini_lite, read with default argument 1, has its lowest bit set.
 */
package app.core;

import android.os.Build;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JatoUpdateExpBit1Check extends Lambda implements Function0 {
    public JatoUpdateExpBit1Check() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (AppContext.isDebuggable() && Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT <= 36) {
            // Masking with 1 tests the lowest bit alone. For example, 3 and 5 pass, while 2 and 4
            // fail.
            if ((ColdStartUpAbTestMini.INSTANCE.getAbValue("jato_update_exp_v4410_key_mini_lite", 1) & 1) == 1) {
                return true;
            }
        }
        return false;
    }
}
