/*
 * Returns the experiment setting use_blocklist_filter, read from source 0 with the literal flags
 * true and false passed on unchanged.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlocklistFilterFlag extends Lambda implements Function0 {

    public BlocklistFilterFlag() { super(0); }

    @Override
    public final Object invoke() {
        ExperimentSettings.getInstance().getClass();
        return ExperimentSettings.getBooleanBySource(0, "use_blocklist_filter", true, false);
    }
}
