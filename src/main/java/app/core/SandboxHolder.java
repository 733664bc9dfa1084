/*
 * Carries the NetworkInitTask and its sandbox service into NetworkInitializer.initialize, which
 * posts the cold-boot task to that task's handler.
 */
package app.core;

import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;

public final class SandboxHolder {
    public final NetworkInitTask initTask;
    public final ISandboxService sandboxService;

    public SandboxHolder(NetworkInitTask initTask, ISandboxService sandboxService) {
        this.initTask = initTask;
        this.sandboxService = sandboxService;
    }
}
