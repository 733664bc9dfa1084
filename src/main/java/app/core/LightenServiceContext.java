/*
 * Calls getContext() on the ILightenConfigOutService from ConfigOutHolder when one exists,
 * discarding whatever it returns. The function itself returns null in every case.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenServiceContext extends Lambda implements Function0 {
    public LightenServiceContext() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ILightenConfigOutService configOutService = ConfigOutHolder.getConfigOutService();
        if (configOutService != null) {
            configOutService.getContext();
        }
        return null;
    }
}
