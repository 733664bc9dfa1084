/*
 * Zero-argument Kotlin function that, on each invoke, returns whatever
 * ActivityDispatchService.getInstance() gives.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import com.ss.android.ugc.aweme.minilite.ActivityDispatchService;

import kotlin.jvm.functions.Function0;

public final class ActivityDispatchProvider extends Lambda implements Function0 {
    public ActivityDispatchProvider() {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ActivityDispatchService.getInstance();
    }
}
