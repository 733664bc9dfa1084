/*
 * When run, passes SandboxParams.COLD_BOOT to activeOrInActiveOrbu on the service given at
 * construction.
 */
package app.core;

import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;

public final class SandboxColdBootTask implements Runnable {
    public final ISandboxService sandboxService;

    @Override
    public final void run() {
        sandboxService.activeOrInActiveOrbu(SandboxParams.COLD_BOOT);
    }

    public SandboxColdBootTask(ISandboxService service) {
        sandboxService = service;
    }
}
