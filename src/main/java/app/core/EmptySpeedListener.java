/*
 * A stateless VisibilityCallback: any instance can be passed wherever one is required, and its
 * events change nothing.
 */
package app.core;

/**
 * 所有回调均为空实现。
 */
public final class EmptySpeedListener implements VisibilityCallback {

    @Override public void onShow() {}
    @Override public void onHide() {}
    @Override public void onDismiss() {}
}
