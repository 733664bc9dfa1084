/*
 * Reports the outcome of a split load back to a LocalTestingSplitInstallManager. Completion adds
 * the stored module lists to the manager's sets and posts status 5. Failure posts status 6 with
 * the code. The first cancellation starts a retry through the loader held in
 * SplitInstallSingleton.listenerHolder.
 */
package app.core;

import java.util.List;

public final class DeferredInstallTask implements SplitInstallSessionCallback {
    public final LocalTestingSplitInstallManager manager;
    public final List installedModules;
    public final List requestedModules;
    public final long sizeBytes;
    /**
     * True only for the retry copy made in onCancelled, so a cancellation of that retry starts
     * nothing.
     */
    public final boolean deferred;
    public final List pendingModules;

    public DeferredInstallTask(long j, LocalTestingSplitInstallManager splitInstallManager2, List list, List list2, List list3, boolean z) {
        this.manager = splitInstallManager2;
        this.installedModules = list;
        this.requestedModules = list2;
        this.sizeBytes = j;
        this.deferred = z;
        this.pendingModules = list3;
    }

    @Override
    public final void onCompleted() {
        LocalTestingSplitInstallManager splitInstallManager2 = this.manager;
        List list = this.installedModules;
        List list2 = this.requestedModules;
        long j = this.sizeBytes;
        splitInstallManager2.installedModules.addAll(list);
        splitInstallManager2.requestedModules.addAll(list2);
        Long valueOf = Long.valueOf(j);
        // Both byte counts are set to the total, so the posted snapshot reads as fully downloaded.
        splitInstallManager2.postStateUpdate(5, 0, null, valueOf, valueOf, null, null);
    }

    @Override
    public final void onCancelled() {
        // The retry loads pendingModules again with a copy whose deferred flag is true; that copy
        // also keeps pendingModules as its own pending list.
        if (!this.deferred) {
            LocalTestingSplitInstallManager splitInstallManager2 = this.manager;
            List list = this.pendingModules;
            List list2 = this.installedModules;
            List list3 = this.requestedModules;
            long j = this.sizeBytes;
            ((SplitModuleLoader) SplitInstallSingleton.listenerHolder.get()).load(list, new DeferredInstallTask(j, splitInstallManager2, list2, list3, list, true));
        }
    }

    @Override
    public final void onFailed(int i) {
        this.manager.postStateUpdate(6, i, null, null, null, null, null);
    }
}
