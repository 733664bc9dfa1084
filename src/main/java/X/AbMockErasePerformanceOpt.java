/*
 * The experiment is read on the first setting.getValue() call rather than at class load, and the
 * result is then cached for the process.
 */
package X;

import app.core.ExperimentSettings;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The AB mock config center's erase optimisation experiment (1 = on: a store key is removed only
 * when it is present), served as "ul_erase_opt_open".
 */
public final class AbMockErasePerformanceOpt {
    public static final Lazy<Integer> setting =
            LazyKt.lazy(() -> ExperimentSettings.getIntBySource("ul_erase_opt_open", 0, true, 0));

    private AbMockErasePerformanceOpt() {
    }
}
