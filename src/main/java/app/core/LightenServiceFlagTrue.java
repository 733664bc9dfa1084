/*
 * Calls enable() on the ILightenConfigOutService from ConfigOutHolder and returns Boolean.TRUE
 * when the service exists. With no service it skips the call and returns null instead.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenServiceFlagTrue extends Lambda implements Function0 {
    public LightenServiceFlagTrue() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ILightenConfigOutService configOutService = ConfigOutHolder.getConfigOutService();
        if (configOutService != null) {
            configOutService.enable();
            return Boolean.TRUE;
        }
        return null;
    }
}
