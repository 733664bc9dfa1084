/*
 * Starts a HasPropertyCoroutine for the stored HasPropertyRule in the application-wide scope and
 * returns the launched handle. launch() gives a typed result and invoke() gives the same launch
 * through the Function0 interface.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ActivationLauncherTask extends Lambda implements Function0 {
    public final HasPropertyRule module;

    /**
     * Every call creates and launches a fresh coroutine, so repeated calls run the rule again.
     */
    public final GenericPropertyHolder<CheckResult> launch() {
        ApplicationScope applicationScope = ApplicationScope.INSTANCE;
        final HasPropertyRule rule = this.module;
        return CoroutineLauncher.launch(applicationScope, null, null, new HasPropertyCoroutine(rule, null), 3);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ApplicationScope applicationScope = ApplicationScope.INSTANCE;
        final HasPropertyRule rule = this.module;
        return CoroutineLauncher.launch(applicationScope, null, null, new HasPropertyCoroutine(rule, null), 3);
    }

    public ActivationLauncherTask(HasPropertyRule hasPropertyRule) {
        super(0);
        this.module = hasPropertyRule;
    }


}
