/*
 * Supplies the shared ActivityDispatchService singleton as a no-argument Kotlin function, so it is
 * fetched only when the function is invoked.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.ActivityDispatchService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityDispatchGetter extends Lambda implements Function0 {
    public ActivityDispatchGetter() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ActivityDispatchService.getInstance();
    }
}
