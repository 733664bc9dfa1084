/*
 * The coroutine body copies ModuleInstallManager's ready modules, sorts them by priority and
 * initializes each one that reports enabled. It then returns Unit straight away.
 */
package X;

import app.core.ModuleInstallManager;
import app.core.ModuleRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine the app start launches last: it launches the ready modules (initializes each
 * enabled one), lowest priority value first. It never suspends.
 */
public final class ModuleLaunchTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * The completion continuation is not kept; all the work happens inside invoke.
     */
    public ModuleLaunchTask(Continuation<? super Unit> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Copying first means changes to the ready set during the loop do not affect this pass.
        List<ModuleRequest> modules = new ArrayList<>(ModuleInstallManager.readyModules);
        // ArrayList's sort is stable, so modules with equal priority keep the order they had in
        // the copy.
        modules.sort(Comparator.comparingInt(module -> module.priority));
        for (ModuleRequest module : modules) {
            if (module.isEnabled()) {
                module.initialize();
            }
        }
        return Unit.INSTANCE;
    }
}
