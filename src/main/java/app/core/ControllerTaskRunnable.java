/*
 * Runnable holding a renderer; running it passes that renderer to
 * HandlerThreadRenderer.invokeSuperStartOnHandler.
 */
package app.core;

public final class ControllerTaskRunnable implements Runnable {
    public final HandlerThreadRenderer self;

    public ControllerTaskRunnable(final HandlerThreadRenderer self) {
        this.self = self;
    }

    @Override
    public final void run() {
        HandlerThreadRenderer.invokeSuperStartOnHandler(this.self);
    }
}
