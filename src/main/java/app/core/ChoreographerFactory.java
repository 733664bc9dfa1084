/*
 * Picks the monitor by platform level: FrameMetricsMonitor on API 24 and above, AppLifecycleHook
 * below that. Each call builds a new instance.
 */
package app.core;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChoreographerFactory extends Lambda implements Function0 {
    public ChoreographerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        if (Build.VERSION.SDK_INT >= 24) {
            return new FrameMetricsMonitor();
        }
        return new AppLifecycleHook();
    }
}
