/*
 * Calls disable() on the Lighten config reached through AppServices.getInstance().getConfig() and
 * always returns Boolean.FALSE, whatever the earlier state was.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LightenConfigDisable extends Lambda implements Function0 {
    public LightenConfigDisable() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AppServices.getInstance().getConfig().getLightenConfig().disable();
        return Boolean.FALSE;
    }
}
