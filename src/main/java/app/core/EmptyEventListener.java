/*
 * Visibility callback that ignores its show, hide and dismiss events, shared as one instance.
 */
package app.core;

public final class EmptyEventListener implements VisibilityCallback {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    @Override
    public void onDismiss() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
