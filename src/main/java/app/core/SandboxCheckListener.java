/*
 * Decision callback that can run a sandbox check for its CertRequest at most once. onStart and
 * onStop do nothing, and checkSandbox acts only on the first non-intercepted event.
 */
package app.core;

public final class SandboxCheckListener implements DecisionCallback {
    public boolean sandboxChecked;
    public final CertRequest host;

    @Override
    public void onStart() {

    }

    @Override
    public void onStop(DecisionEvent event) {

    }

    @Override
    public void checkSandbox(DecisionEvent event) {
        if (event.intercepted) {
            if (SandboxPolicy.policyGranted) {
                return;
            }
        } else if (!sandboxChecked) {
            // sandboxChecked is set even when shouldCheck declines, so later events never retry.
            if (SandboxErrors.shouldCheck(host)) {
                PolicyGuard.runGuarded(host, "SandboxCheck", null, new SandboxExecutor(host));
            } else if (SandboxPolicy.policyGranted) {
            }
            sandboxChecked = true;
        } else {
            if (SandboxPolicy.policyGranted) {
                return;
            }
        }
    }

    public SandboxCheckListener(CertRequest host) {
        this.host = host;
    }
}
