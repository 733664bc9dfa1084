/*
 * Starts a pre-render prepare for one video on the player context. In demux-only mode it builds a
 * request with no surface and marks it demux-only. Otherwise it registers a surface callback and
 * does one of two things. If the surface is ready, it prepares at once with the controller's
 * surface. If not, it stores a PreRenderTask in pendingSurfaceTask for the callback to run later.
 */
package app.core;

public final class PreRenderPrepareTask extends BaseTask2 {

    /**
     * Null until a run finds the surface not ready. Each such run assigns a new task here,
     * replacing any earlier one.
     */
    public PreRenderTask pendingSurfaceTask;

    public PreRenderPrepareTask(PlayerContext context, PlayerView surfaceController, PlayerVideoInfo aid) {
        super(context, surfaceController, aid);
    }

    @Override
    public void run() {
        // Demux-only mode prepares without a surface and never registers a surface callback.
        if((Boolean) PlayerFeatureFlags.prerenderOnlyDemux.getValue()) {
            String.format("PreRenderTask do prerender, only demux. aid:%s", this.videoInfo.getKey());
            PlayerVideoInfo videoInfo2 = this.videoInfo;
            // Both branches set ActiveScene.INS.aid to this video before calling prepare.
            ActiveScene.INS.aid = videoInfo2;
            PlayRequest request = PlayRequestUtils.createRequest(videoInfo2, null);
            request.onlyDemux = true;
            this.context.prepare(request);
        } else {
            // The callback is set first, so onReady can run pendingSurfaceTask when the surface
            // becomes ready later.
            this.surfaceController.setSurfaceCallback(new PrerenderSurfaceCallback(this));
            if(this.surfaceController.isSurfaceReady()) {
                // The surface is prepared before getSurface is read for the request.
                this.surfaceController.prepareSurface();
                String.format("PreRenderTask do prerender. aid:%s", this.videoInfo.getKey());
                PlayerVideoInfo videoInfo2 = this.videoInfo;
                ActiveScene.INS.aid = videoInfo2;
                this.context.prepare(PlayRequestUtils.createRequest(videoInfo2, this.surfaceController.getSurface()));
            } else {
                // surface 未就绪，等回调后再执行
                this.pendingSurfaceTask = new PreRenderTask(this);
            }
        }

    }
}
