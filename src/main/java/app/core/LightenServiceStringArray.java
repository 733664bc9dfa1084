/*
 * Returns the array produced by getStringArray() on the ILightenConfigOutService from
 * ConfigOutHolder. It passes the array through unchanged, and returns null when no service is
 * available.
 */
package app.core;

import com.bytedance.lighten.core.config.ILightenConfigOutService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenServiceStringArray extends Lambda<String[]> implements Function0<String[]> {
    public LightenServiceStringArray() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final String[] invoke() {
        ILightenConfigOutService configOutService = ConfigOutHolder.getConfigOutService();
        if (configOutService != null) {
            return configOutService.getStringArray();
        }
        return null;
    }
}
