/*
 * Runnable that reports a named resource-load result under the "subres" category, wrapped in a
 * SubResCallback.
 */
package app.core;

public final class SubResSubmitTask implements Runnable {
    public final String resName;
    public final ResLoadResult resLoader;

    public SubResSubmitTask(String str, ResLoadResult resLoadResult) {
        this.resName = str;
        this.resLoader = resLoadResult;
    }

    @Override
    public final void run() {
        String str = this.resName;
        ResLoadResult resLoadResult = this.resLoader;
        MonitorUtil.reportByCategory(str, "subres", new SubResCallback(resLoadResult));
    }
}
