/*
 * run passes the application, params and region to NetworkSandboxInit.start; stage is only stored
 * on the task.
 */
package app.core;

/**
 * First start of the sandbox off the calling thread: loading NetworkSandboxInit wires the sandbox in (its static
 * block), then start() works out the region and status for the launch scene. stage names the step ("init&login").
 */
public final class SandboxInitTask implements Runnable {
    public final SandboxParams params;
    public final String region;
    public final String stage;

    public SandboxInitTask(SandboxParams params, String region, String stage) {
        this.params = params;
        this.region = region;
        this.stage = stage;
    }

    @Override
    public final void run() {
        // The context is read from the static AppContextManager.application when the task runs,
        // not when it is built.
        NetworkSandboxInit.start(AppContextManager.application, params, region);
    }
}
