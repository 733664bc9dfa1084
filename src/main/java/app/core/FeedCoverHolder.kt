/*
 * Binds one feed item's cover image and play icon and switches them in response to playback
 * callbacks. Construction builds the item view once, looks up the three child views, and registers
 * this holder with the player controller, so callbacks arrive for every video, not only this
 * item's. Each callback that acts first checks that its videoId equals the bound item's aid.
 * Binding and stop events show the cover; the first rendered frame hides it. Preparing, playing
 * and resuming hide the play icon.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R
import org.json.JSONObject

class FeedCoverHolder(
    viewHolder: ViewBinder
) : FeedItemViewListener(viewHolder), VideoPlayListener, Refreshable {

    val coverView: CustomInitView
    val playIcon: ImageView
    val container: ViewGroup
    /**
     * Read only in loadCover and onPageError; the value is cast to a nullable VideoActionHandler,
     * so a null value makes those calls do nothing.
     */
    val coverLoaderProvider: kotlin.Lazy<*> = lazy(CoverLoaderSource(viewHolder))
    /**
     * Forced during init by the listener registration, so the controller is resolved when the
     * holder is built, not on first playback.
     */
    @JvmField val playerProvider: kotlin.Lazy<*> = lazy(FeedFragmentSource(viewHolder))

    init {
        // createView is called once, and all three lookups run under that view; requireViewById
        // throws if an id is absent from the layout.
        val view = viewHolder.createView()
        container = view.requireViewById(R.id.dq7)
        coverView = view.requireViewById(R.id.cover)
        playIcon = view.requireViewById(R.id.dq3)
        (playerProvider.value as FeedFragmentController?)?.addListener(this)
        playIcon.setOnClickListener(PlayToggleClickListener(this))
    }

    override fun updateAweme(adapterIndex: Int, data: Aweme) {
        // The cover is made visible on every bind because a first-frame event for the previous
        // item may have left it GONE.
        currentAweme = data
        coverView.visibility = View.VISIBLE
        loadCover()
        // currentAweme was set two lines up, so this prefetches data.video?.originCover into the
        // cover view.
        ImageRequestUtils.prefetch(coverView, currentAweme?.video?.originCover, -1, -1)
    }

    /**
     * Reloads the cover for the already-bound item; it does not restore the cover's visibility.
     */
    override fun refresh() {
        loadCover()
    }

    /**
     * Passes the host context, the bound item's video (null if none is bound) and the target view
     * to the cover loader.
     */
    fun loadCover() {
        (coverLoaderProvider.value as VideoActionHandler?)?.showVideo(
            feedController.host.getContext2(),
            currentAweme?.video,
            coverView
        )
    }

    override fun onPageFinish() {
        playIcon.visibility = View.GONE
    }

    override fun onPageError() {
        (coverLoaderProvider.value as VideoActionHandler?)?.removeListener(this)
    }

    /**
     * With no item bound, aid is null and never equals a non-null videoId, so the icon is left
     * alone.
     */
    override fun onPreparePlay(videoId: String, session: PlaySession2) {
        if (videoId == currentAweme?.aid) {
            playIcon.visibility = View.GONE
        }
    }

    override fun onPlayPrepare(videoId: String) {}
    override fun onPlayPrepared(videoId: String) {}

    /**
     * The cover stays up until the player has actually drawn a frame, which avoids a blank gap
     * between the cover and the video.
     */
    override fun onRenderFirstFrame(videoId: String, info: FirstFrameInfo) {
        if (videoId == currentAweme?.aid) {
            coverView.visibility = View.GONE
        }
    }

    override fun onPlayProgressChange(videoId: String, position: Long, duration: Long) {}

    override fun onPlaying(videoId: String, session: PlaySession2) {
        if (videoId == currentAweme?.aid) {
            playIcon.visibility = View.GONE
        }
    }

    override fun onPausePlay(videoId: String, session: PlaySession2) {}

    override fun onResumePlay(videoId: String, session: PlaySession2) {
        if (videoId == currentAweme?.aid) {
            playIcon.visibility = View.GONE
        }
    }

    override fun onStopPlay(videoId: String) {}

    override fun onSpeedChanged(videoId: String, speed: Float) {}

    override fun onVideoSizeChanged(videoId: String, width: Int, height: Int) {}

    override fun onVideoBitrateChanged(videoId: String, quality: VideoQuality, bitrate: Int) {}

    override fun onSeekStart(videoId: String, position: Int, progress: Float) {}

    override fun onSeekEnd(videoId: String, success: Boolean) {}

    override fun onFrameAboutToBeRendered(index: Int, timeMs: Long, durationMs: Long, info: Map<*, *>) {}

    override fun onPlayCompleted(videoId: String, position: Int) {}

    override fun onLoopPlay(videoId: String, count: Int) {}

    /**
     * Only the cover comes back on stop; the play icon keeps whatever visibility it had.
     */
    override fun onPlayStop(videoId: String, extra: JSONObject, session: PlaySession2) {
        if (videoId == currentAweme?.aid) {
            coverView.visibility = View.VISIBLE
        }
    }

    /**
     * Buffering, failure, release and pre-render events leave both views unchanged.
     */
    override fun onBuffering(videoId: String, buffering: Boolean, session: PlaySession2) {}

    override fun onDecoderBuffering(videoId: String, buffering: Boolean, session: PlaySession2) {}

    override fun onBufferedPercent(videoId: String, bufferedMs: Long, percent: Int) {}
    override fun onBufferedTimeMs(videoId: String, bufferedMs: Long) {}
    override fun onPlayFailed(videoId: String, error: PlayError, session: PlaySession2) {}
    override fun onRetryOnError(videoId: String, error: PlayError) {}
    override fun onMaskInfoCallback(videoId: String, info: ErrorInfo) {}
    override fun onPlayerInternalEvent(videoId: String, type: Int, extra: JSONObject) {}
    override fun onLiveRenderFirstFrame(videoId: String, info: FirstFrameInfo) {}
    override fun onCompleteLoaded(videoId: String, loaded: Boolean) {}
    override fun onPlayRelease(videoId: String) {}
    override fun onPlayCompletedFirstTime(videoId: String, session: PlaySession2) {}
    override fun onPreRenderReady(videoId: String) {}
    override fun onPreRenderSessionMissed(videoId: String) {}
}
