/*
 * Starts a PropertyCheckUserContinuation for the stored TokenPropertyCheckRule in the
 * application-wide scope and returns the launched handle. launch() and invoke() run the same
 * steps; invoke serves callers that see this object only as a Function0.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ActivationLauncher extends Lambda implements Function0 {
    public final TokenPropertyCheckRule module;

    /**
     * Each call builds a new continuation and launches it, so calling twice starts two separate
     * checks.
     */
    public final GenericPropertyHolder<CheckResult> launch() {
        ApplicationScope applicationScope = ApplicationScope.INSTANCE;
        final TokenPropertyCheckRule token = this.module;
        return CoroutineLauncher.launch(applicationScope, null, null, new PropertyCheckUserContinuation(token, null), 3);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ApplicationScope applicationScope = ApplicationScope.INSTANCE;
        final TokenPropertyCheckRule token = this.module;
        return CoroutineLauncher.launch(applicationScope, null, null, new PropertyCheckUserContinuation(token, null), 3);
    }

    public ActivationLauncher(TokenPropertyCheckRule tokenPropertyCheckRule) {
        super(0);
        this.module = tokenPropertyCheckRule;
    }


}
