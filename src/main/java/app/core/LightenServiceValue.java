/*
 * Returns getValue() from the ILightenConfigOutService obtained through ConfigOutHolder, passing
 * it through unchanged. When the holder has no service, it returns null instead.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenServiceValue extends Lambda implements Function0 {
    public LightenServiceValue() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ILightenConfigOutService configOutService = ConfigOutHolder.getConfigOutService();
        if (configOutService != null) {
            return configOutService.getValue();
        }
        return null;
    }
}
