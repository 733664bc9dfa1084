/*
 * Stores the string "false" in FlagStore each time it runs.
 */
package app.core;

public final class DisableFlagTask extends BaseTask {
    @Override // app.core.BaseTask
    public final void run() {
        FlagStore.setValue("false");
    }
}
