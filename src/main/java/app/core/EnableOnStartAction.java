/*
 * An ActionCallback whose run sets its StateSetter to true; the base class is constructed with 0.
 */
package app.core;

public final class EnableOnStartAction extends ActionCallback {
    public final StateSetter callback;

    public EnableOnStartAction(StateSetter setter) {
        super(0);
        this.callback = setter;
    }

    @Override
    public final void run() {
        callback.set(true);
    }
}
