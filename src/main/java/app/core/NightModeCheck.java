/*
 * Reports whether a Resources configuration is in night mode. For example, uiMode 0x21 masked with
 * UI_MODE_NIGHT_MASK (0x30) gives 0x20, which equals UI_MODE_NIGHT_YES, so the result is true.
 */
package app.core;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NightModeCheck extends Lambda implements Function1 {

    public NightModeCheck() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object resources) {
         return Boolean.valueOf((((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
    }
}
