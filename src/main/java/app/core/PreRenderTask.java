/*
 * Pre-render step that, when run, records the request's video as ActiveScene.INS.aid and sends the
 * host a request built with the view's surface.
 */
package app.core;

public final class PreRenderTask implements Runnable {
    public final PreRenderPrepareTask request;

    public PreRenderTask(PreRenderPrepareTask request) {
        this.request = request;
    }

    @Override
    public final void run() {
        String.format("PreRenderTask do prerender. aid:%s", request.command.getKey());

        PlayerVideoInfo command = ActiveScene.INS.aid = request.command;

        // Unlike PlayWithSurfaceTask, the surface goes into the request itself rather than through
        // setSurface.
        request.host.setRequest(PlayRequestUtils.buildRequest(command, request.view.getSurface()));
    }
}
