/*
 * Supplies the rule's parameter value as text through String.valueOf. A null reference becomes the
 * text "null" rather than a null result.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogInstructionValueSupplier extends Lambda implements Function0 {

    public final LogEventRule owner;

    public LogInstructionValueSupplier(LogEventRule logEventRule) {
        super(0);
        this.owner = logEventRule;
    }

    @Override
    public final Object invoke() {
        return String.valueOf(this.owner.params.value);
    }
}
