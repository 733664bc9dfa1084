/*
 * Calls getZero() on the ILightenConfigOutService from ConfigOutHolder when present and discards
 * its result. The function always returns a boxed 0, even when no service is found.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenServiceGetZero extends Lambda implements Function0 {
    public LightenServiceGetZero() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ILightenConfigOutService configOutService = ConfigOutHolder.getConfigOutService();
        if (configOutService != null) {
            configOutService.getZero();
        }
        return 0;
    }
}
