/*
 * Calls stop() on the ILightenConfigOutService from ConfigOutHolder and returns Boolean.FALSE when
 * the service exists. When the holder yields null, no call is made and null is returned.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenServiceStopFalse extends Lambda implements Function0 {
    public LightenServiceStopFalse() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ILightenConfigOutService configOutService = ConfigOutHolder.getConfigOutService();
        if (configOutService != null) {
            configOutService.stop();
            return Boolean.FALSE;
        }
        return null;
    }
}
