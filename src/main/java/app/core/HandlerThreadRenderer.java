/*
 * Renderer that moves its start and stop work onto a supplied Handler. The public overrides post
 * runnables, and those runnables reach the superclass behaviour through the static entry points
 * and the private super-calling helpers. Start and stop therefore return before the work runs, and
 * the work runs on the handler's thread in the order it was posted.
 */
package app.core;

import android.os.Handler;

public final class HandlerThreadRenderer extends RendererBase {
    public final Handler handler;

    public HandlerThreadRenderer(final VideoMediaPlayer mediaPlayer2, final ThreadedPlayer owner, final RendererContext rendererContext, final Handler handler) {
        super(mediaPlayer2, owner, rendererContext);
        this.handler = handler;
    }

    // Entry points used by the posted runnables to reach the superclass implementations.
    public static final void invokeSuperStartOnHandler(final HandlerThreadRenderer renderer) {
        renderer.superStartOnHandler();
    }

    public static final void invokeSuperStopOnHandler(final HandlerThreadRenderer renderer) {
        renderer.superStopOnHandler();
    }

    @Override
    public final void startOnHandler() {
        // Because the work is posted rather than called, the caller sees no result or exception
        // from the superclass start.
        this.handler.post(new ControllerTaskRunnable(this));
    }

    @Override
    public final void stopOnHandler() {
        this.handler.post(new ControllerStopRunnable(this));
    }

    private void superStartOnHandler() {
        super.startOnHandler();
    }

    private void superStopOnHandler() {
        super.stopOnHandler();
    }
}
