/*
 * The module list is fixed at construction: the dependencies that are not yet installed, in
 * getDependencies order, and then the requested module. The install mode and the retry budget come
 * from the retry info; without retry info they default to DIRECT and zero retries. pending and
 * retryInfo are volatile, so a value written on one thread is seen by readers on other threads.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One install of a feature module: the module asked for, the modules the install brings in (its
 * dependencies not installed yet, then the module itself), the request info and its retries.
 */
public final class InstallTask {
    public final ModuleRequest module;
    /**
     * CopyOnWriteArrayList lets conflictsWith and other readers iterate the list while another
     * thread changes it, without a ConcurrentModificationException.
     */
    public final List<ModuleRequest> modules = new CopyOnWriteArrayList<>();
    public final InstallMode installMode;
    public volatile TaskRetryInfo retryInfo;
    public long installTime;
    public int retriesLeft;
    public int retryCount;
    public boolean retried;
    public volatile boolean pending;

    public InstallTask(ModuleRequest module, TaskRetryInfo retryInfo) {
        this.module = module;
        this.retryInfo = retryInfo;
        // With null retry info, the task is DIRECT and retriesLeft is 0.
        this.installMode = retryInfo != null ? retryInfo.installMode : InstallMode.DIRECT;
        this.retriesLeft = retryInfo != null ? retryInfo.retryCount : 0;
        for (ModuleRequest dependency : module.getDependencies()) {
            // Installed dependencies are skipped, so a module whose dependencies are all installed
            // gives a one-element list.
            if (!dependency.isInstalled()) {
                modules.add(dependency);
            }
        }
        // The requested module always comes last, after its missing dependencies.
        modules.add(module);
    }

    public List<ModuleRequest> getModules() {
        return modules;
    }

    /** Marks the task as waiting for the installer to pick it up. */
    public void markPending(boolean pending) {
        this.pending = pending;
    }

    /** True when the two tasks install a module of the same name. */
    public boolean conflictsWith(InstallTask other) {
        // A nested scan over both lists; for example, [a, b] against [c, b] matches at b. A task
        // compared with itself always conflicts, because its list always holds at least its own
        // module.
        for (ModuleRequest mine : modules) {
            for (ModuleRequest theirs : other.modules) {
                if (mine.getName().equals(theirs.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
