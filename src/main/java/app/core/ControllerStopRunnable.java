/*
 * Runnable holding a renderer; running it passes that renderer to
 * HandlerThreadRenderer.invokeSuperStopOnHandler.
 */
package app.core;

public final class ControllerStopRunnable implements Runnable {
    public final HandlerThreadRenderer self;

    public ControllerStopRunnable(final HandlerThreadRenderer self) {
        this.self = self;
    }

    @Override
    public final void run() {
        HandlerThreadRenderer.invokeSuperStopOnHandler(this.self);
    }
}
