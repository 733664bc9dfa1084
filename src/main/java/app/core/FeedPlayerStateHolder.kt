/*
 * Shows and hides a loading indicator for the bound feed item based on player callbacks. It
 * registers with the player controller at construction and acts only on callbacks whose videoId
 * matches the item's aid. The indicator is shown on prepare and when buffering starts. It is
 * hidden on bind, on the first rendered frame, when buffering ends, and on resume under the
 * conditions in onResumePlay. isBuffering keeps the last buffering flag reported for the matching
 * video, so onResumePlay can consult it.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R
import org.json.JSONObject

class FeedPlayerStateHolder(
    viewBinder: ViewBinder
) : FeedItemViewListener(viewBinder), VideoPlayListener {
    /**
     * Looked up in the view returned by createView; requireViewById throws if the id is missing.
     */
    val loadingController: LandingPageController = viewBinder.createView().requireViewById(R.id.dju)
    val playerProvider: kotlin.Lazy<*> = lazy(FeedFragmentSource(viewBinder))
    var isBuffering: Boolean = false

    /**
     * Reading the lazy value here resolves the controller during construction; a null controller
     * means no callbacks are registered.
     */
    init {
        (playerProvider.value as FeedFragmentController?)?.addListener(this)
    }

    override fun updateAweme(adapterIndex: Int, data: Aweme) {
        currentAweme = data
        // Hidden on every bind so an indicator shown for a previously bound item does not persist.
        loadingController.hide()
    }

    override fun onPreparePlay(videoId: String, session: PlaySession2) {
        if (videoId == currentAweme?.aid) {
            loadingController.show()
        }
    }

    /**
     * The callbacks left empty here do not change the indicator, including pause and stop.
     */
    override fun onPlayPrepare(videoId: String) {
    }

    override fun onPlayPrepared(videoId: String) {
    }

    override fun onRenderFirstFrame(videoId: String, info: FirstFrameInfo) {
        if (videoId == currentAweme?.aid) {
            loadingController.hide()
        }
    }

    override fun onPlayProgressChange(videoId: String, position: Long, duration: Long) {
    }

    override fun onPausePlay(videoId: String, session: PlaySession2) {
    }

    /**
     * All three must hold: no buffering was last reported, the player state's isReady() returns
     * false, and the ids match. A null controller or null state makes the comparison null ==
     * false, which is false, so nothing is hidden.
     */
    override fun onResumePlay(videoId: String, session: PlaySession2) {
        if (!isBuffering && (playerProvider.value as FeedFragmentController?)?.getPlayerState()?.isReady() == false
            && videoId == currentAweme?.aid
        ) {
            loadingController.hide()
        }
    }

    override fun onStopPlay(videoId: String) {
    }

    override fun onSpeedChanged(videoId: String, speed: Float) {
    }

    override fun onVideoSizeChanged(videoId: String, width: Int, height: Int) {
    }

    override fun onVideoBitrateChanged(videoId: String, quality: VideoQuality, bitrate: Int) {
    }

    override fun onSeekStart(videoId: String, position: Int, progress: Float) {
    }

    override fun onSeekEnd(videoId: String, success: Boolean) {
    }

    override fun onFrameAboutToBeRendered(index: Int, timeMs: Long, durationMs: Long, info: Map<*, *>) {
    }

    override fun onPlayCompleted(videoId: String, position: Int) {
    }

    override fun onLoopPlay(videoId: String, count: Int) {
    }

    override fun onPlayStop(videoId: String, extra: JSONObject, session: PlaySession2) {
    }

    /**
     * Only the matching video updates isBuffering; buffering reports for other videos neither
     * change the flag nor touch the indicator.
     */
    override fun onBuffering(videoId: String, buffering: Boolean, session: PlaySession2) {
        if (videoId == currentAweme?.aid) {
            isBuffering = buffering
            if (buffering) loadingController.show() else loadingController.hide()
        }
    }

    override fun onDecoderBuffering(videoId: String, buffering: Boolean, session: PlaySession2) {
    }

    override fun onBufferedPercent(videoId: String, bufferedMs: Long, percent: Int) {
    }

    override fun onBufferedTimeMs(videoId: String, bufferedMs: Long) {
    }

    override fun onPlayFailed(videoId: String, error: PlayError, session: PlaySession2) {
    }

    override fun onRetryOnError(videoId: String, error: PlayError) {
    }

    override fun onMaskInfoCallback(videoId: String, info: ErrorInfo) {
    }

    override fun onPlayerInternalEvent(videoId: String, type: Int, extra: JSONObject) {
    }

    override fun onLiveRenderFirstFrame(videoId: String, info: FirstFrameInfo) {
    }

    override fun onCompleteLoaded(videoId: String, loaded: Boolean) {
    }

    override fun onPlayRelease(videoId: String) {
    }

    /**
     * Playing does not hide the indicator by itself; hiding relies on first frame, buffering end,
     * resume or a rebind.
     */
    override fun onPlaying(videoId: String, session: PlaySession2) {
    }

    override fun onPlayCompletedFirstTime(videoId: String, session: PlaySession2) {
    }

    override fun onPreRenderReady(videoId: String) {
    }

    override fun onPreRenderSessionMissed(videoId: String) {
    }
}
