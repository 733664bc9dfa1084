/*
 * Captures a target, an id and a flag so that doTriggerPreRender(id, flag) can run later on
 * anything that runs a Runnable.
 */
package app.core;

public final class DeferredCall implements Runnable {
    public final PreRenderStrategy target;
    public final int id;
    public final boolean flag;

    public DeferredCall(PreRenderStrategy target, int id, boolean flag) {
        this.target = target;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.target.doTriggerPreRender(this.id, this.flag);
    }
}
