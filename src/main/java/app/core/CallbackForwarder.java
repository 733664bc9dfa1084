/*
 * Passes play success and failure notifications straight on to the controller given at
 * construction; with a null controller both notifications are dropped.
 */
package app.core;

public final class CallbackForwarder implements PlayResultCallback {
    public final VolumeControllerBase listener;

    public CallbackForwarder(VolumeControllerBase controller) {
        this.listener = controller;
    }

    @Override
    public final void onPlayFailed() {
        VolumeControllerBase controller = this.listener;
        if (controller != null) {
            controller.onPlayFailed();
        }

    }

    @Override
    public final void onPlaySuccess() {
        VolumeControllerBase controller = this.listener;
        if (controller != null) {
            controller.onPlaySuccess();
        }

    }
}
