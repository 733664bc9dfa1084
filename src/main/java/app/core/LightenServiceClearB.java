/*
 * Fetches the ILightenConfigOutService from ConfigOutHolder and calls clearB() on it when one is
 * present. A null service makes the call a no-op, and the result is null in both cases.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenServiceClearB extends Lambda implements Function0 {
    public LightenServiceClearB() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ILightenConfigOutService configOutService = ConfigOutHolder.getConfigOutService();
        if (configOutService != null) {
            configOutService.clearB();
        }
        return null;
    }
}
