/*
 * Returns the Lighten config's isEnabled() result from AppServices.getInstance().getConfig(),
 * autoboxed as the Function0 result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenConfigFlag extends Lambda implements Function0 {
    public LightenConfigFlag() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppServices.getInstance().getConfig().getLightenConfig().isEnabled();
    }
}
