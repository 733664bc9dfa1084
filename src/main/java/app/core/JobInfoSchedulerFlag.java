/*
 * Zero-argument function yielding an Integer. Non-debuggable builds get 0, and debuggable builds
 * get the "job_info_scheduler_lancet" experiment value, which defaults to 0.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JobInfoSchedulerFlag extends Lambda implements Function0 {
    public JobInfoSchedulerFlag() {
        super(0);
    }

    @Override
    public final Object invoke() {
        if (!AppContext.isDebuggable()) {
            return 0;
        }
        ExperimentSettings.getInstance();
        return Integer.valueOf(ExperimentSettings.getIntBySource("job_info_scheduler_lancet", 0, true, 0));
    }
}
