/*
 * Runnable that reports a named resource-load result through MonitorUtil, wrapped in a
 * ResCallbackWrapper.
 */
package app.core;

public final class ResLoadSubmitTask implements Runnable {
    public final String resName;
    public final ResLoadResult resLoader;

    public ResLoadSubmitTask(String str, ResLoadResult resLoadResult) {
        this.resName = str;
        this.resLoader = resLoadResult;
    }

    @Override
    public final void run() {
        MonitorUtil.reportResource(MonitorUtil.INSTANCE, this.resName, new ResCallbackWrapper(this.resLoader));
    }
}
