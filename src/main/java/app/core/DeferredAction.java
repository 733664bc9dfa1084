/*
 * Holds a module, a text and a flag captured at construction, and on onConfirm passes them
 * unchanged to the bridge's installManually.
 */
package app.core;

public final class DeferredAction implements DownloadActionListener {
    public final DownloadGuideBridge target;
    public final FullAppModule item;
    public final String text;
    public final boolean flag;

    public DeferredAction(DownloadGuideBridge downloadGuideBridge, FullAppModule item, String text, boolean flag) {
        this.target = downloadGuideBridge;
        this.item = item;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void onConfirm() {
        this.target.installManually(this.item, this.text, this.flag);
    }
}
