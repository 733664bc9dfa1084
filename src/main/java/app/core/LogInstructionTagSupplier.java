package app.core;

import kotlin.jvm.functions.Function0;

public final class LogInstructionTagSupplier extends ArityFunction2 implements Function0 {

    public final LogEventRule owner;

    public LogInstructionTagSupplier(LogEventRule logEventRule) {
        super(0);
        this.owner = logEventRule;
    }

    @Override
    public final Object invoke() {
        return this.owner.instruction.tag;
    }
}
