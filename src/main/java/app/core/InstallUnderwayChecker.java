/*
 * One static test on a module's state: any state other than IDLE counts as under way.
 */
package app.core;

/**
 * Whether a module's install is under way in the install manager: queued, started or installing.
 */
public final class InstallUnderwayChecker {
    public static boolean check(ModuleRequest module) {
        return module.state != ModuleState.IDLE;
    }
}
