/*
 * Reads the "lite_profile_recent_post_time_tag_hours" integer from ExperimentSettings and falls
 * back to 0 if the read throws.
 */
package app.core;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentPostTimeTagHoursSupplier extends Lambda implements Function0 {

    public RecentPostTimeTagHoursSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Object result;
        Object hours;
        try {
            ExperimentSettings instance = ExperimentSettings.getInstance();
            instance.getClass();
            result = ExperimentSettings.getIntBySource("lite_profile_recent_post_time_tag_hours", 0, true, 0);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            hours = 0;
        } else {
            hours = result;
        }
        return hours;
    }
}
