package app.core;

import kotlin.jvm.functions.Function0;

public final class ConditionalBooleanProvider
        extends ArityFunction2
        implements Function0 {
    public final ErrorChecker session;
    public final Function0<Boolean> enabledCheck;

    public ConditionalBooleanProvider(final ErrorChecker errorChecker, final Function0<Boolean> function0) {
        super(0);
        this.session = errorChecker;
        this.enabledCheck = function0;
    }

    @Override
    public final Object invoke() {
        boolean b;
        // The enabled check runs only while the session is active; an inactive session yields
        // false without calling it.
        if (this.session.active) {
            b = ((Boolean) this.enabledCheck.invoke()).booleanValue();
        } else {
            b = false;
        }
        return b;
    }
}
