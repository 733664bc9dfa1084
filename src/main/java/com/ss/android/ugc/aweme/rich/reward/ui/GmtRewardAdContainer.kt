/*
 * Hosts a rewarded ad page inside a Fragment. onCreate takes a pending RewardAdController from
 * RewardAdRegistry, onViewCreated wires views and timers, and then the controller's current
 * AdState is replayed through handleState, which sets up countdowns, the author and label views,
 * the end card, and either showAd or direct-mode prerendering. Player callbacks (onVideoStarted,
 * onVideoEnded, onPauseAd, onResumeAd, onPlayFailed) advance playOrder, send draw_ad tracking with
 * position and accumulated play time, and may switch to the next creative. Closing runs through
 * onCloseClicked, which checks the auto-play timer, the countdown, the retention popup and the
 * EndCardController state before it exits. View fields are looked up by id on first use and
 * cached, onDestroyView nulls them, and clear() in onDestroy releases the player, timers, popup
 * and carousel.
 */
package com.ss.android.ugc.aweme.rich.reward.ui

import X.ActionExpand
import X.ActionPlay
import X.AdContainerEvents
import X.AdEvent
import X.AdFragmentProvider
import X.AdPageHost
import X.AdPlaybackCallbacks
import X.AdStage
import X.AdState
import X.AdStateFinished
import X.AdStateIdle
import X.AdStateLoaded
import X.AdStateReady
import X.AdStateRestart
import X.AdStateResumed
import X.AdStateStarted
import X.AdStateStopped
import X.AdTrackEvent
import X.AutoPlayTimer
import X.AvatarImageView
import X.CarouselAdapter
import X.CarouselCallback
import X.CarouselGestureListener
import X.CarouselImagePreloader
import X.CarouselPageListener
import X.CarouselPager
import X.CarouselSnapHelper
import X.CloseAllowed
import X.CloseBlocked
import X.CloseForceCountdown
import X.ColorUtil
import X.CountdownHelper
import X.CountdownTimer
import X.CtaExperiment
import X.CtaView
import X.DebugSize
import X.DensityUtil
import X.Dimens
import X.EndCardClosed
import X.EndCardController
import X.EndCardDismissed
import X.EndCardEvent
import X.EndCardForceCountdown
import X.EndCardHolder
import X.EndCardIdle
import X.EndCardRestored
import X.EndCardShowing
import X.EndCardView
import X.EndedPlayerEvent
import X.EventEndCard
import X.EventEndCardDismiss
import X.EventFullscreen
import X.EventProgress
import X.ForceCountdownCallback
import X.GestureTouchListener
import X.ImagePriority
import X.LabelBuilder
import X.LabelView
import X.LoadingStatus
import X.LynxParams
import X.LynxView
import X.NumberUtils
import X.PageIndicator
import X.PausedPlayerEvent
import X.PhotoCarouselController
import X.PlayTimeTracker
import X.PlayerHolder
import X.PlayerManager
import X.PreRequestObserver
import X.RenderStartEvent
import X.ResetPlayerEvent
import X.ResumedPlayerEvent
import X.RetentionDismissListener
import X.RetentionPopup
import X.RewardAdCallbackHolder
import X.RewardAdController
import X.RewardAdErrorResult
import X.RewardAdHelper
import X.RewardAdHostActivity
import X.RewardAdListenerImpl
import X.RewardAdModelUtils
import X.RewardAdMonitor
import X.RewardAdRegistry
import X.RewardAdShowReporter
import X.RewardAdViewResult
import X.RewardBinder
import X.RewardClaimObserver
import X.RewardCountdown
import X.RewardCountdownAd
import X.RewardLoadingView
import X.RewardPauseEvent
import X.RewardPlayEndEvent
import X.RewardPlayerHolder
import X.RewardPlayerView
import X.RewardRenderEvent
import X.RewardResumeEvent
import X.RewardTaskTracker
import X.ShareExperiment
import X.SkipButtonController
import X.SlotHolder
import X.SlotType
import X.StartedPlayerEvent
import X.UrlTrackEvent
import X.ViewInflater
import X.VisibilityState
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.tux.icon.TuxIconView
import com.ss.android.ugc.aweme.rich.reward.ui.carousel.RewardPagerLayoutManager
import com.tiktok.lite.go.R
import org.json.JSONObject

/**
 * The controller, the player manager and the views all call back into this single fragment through
 * the implemented interfaces, so every field below is shared state across those callbacks. All of
 * these callbacks run on the fragment's own thread, and none of them locks.
 */
class GmtRewardAdContainer : Fragment(), AdPageHost, AdPlaybackCallbacks, View.OnClickListener, AdContainerEvents {
    /**
     * The view fields from here to forceCountdownContainer start null and are filled on first
     * lookup, either by a getter or by an inline findViewById fallback. onDestroyView sets every
     * one of them back to null, so a recreated view is looked up again and no detached view is
     * reused.
     */
    @JvmField var rootLayout: FrameLayout? = null
    @JvmField var playerContainer: FrameLayout? = null
    @JvmField var avatarContainer: FrameLayout? = null
    @JvmField var cardContainer: FrameLayout? = null
    @JvmField var closeIcon: TuxIconView? = null
    @JvmField var backIcon: TuxIconView? = null
    @JvmField var skipButton: TextView? = null
    @JvmField var loadingContainer: FrameLayout? = null
    @JvmField var loadingView: RewardLoadingView? = null
    @JvmField var countdownHelper: CountdownHelper? = null
    @JvmField var topSlotContainer: FrameLayout? = null
    @JvmField var topFullSlotContainer: FrameLayout? = null
    @JvmField var topFullAboveAllContainer: FrameLayout? = null
    @JvmField var endCardContainer: FrameLayout? = null
    @JvmField var forceCountdownContainer: FrameLayout? = null
    @JvmField var rewardAdController: RewardAdController? = null
    @JvmField var skipButtonHelper: SkipButtonController? = null
    @JvmField var playerView: RewardPlayerView? = null
    @JvmField var playerHolder: PlayerHolder? = null
    /**
     * Set on AdStateLoaded from the ad service's check of the raw ad's lynx scheme, falling back
     * to its web URL. It stays false when there is no controller or no service.
     */
    @JvmField var lynxSchemeSupported = false
    /**
     * Becomes true the first time the retention popup is shown. After that, onCloseClicked takes
     * its first branch on every later close, which neither closes nor reports retention.
     */
    @JvmField var retentionPopupShown = false
    /**
     * Written only through setRequestKey. onVideoEnded skips the auto-expand when this equals
     * "up_slide".
     */
    @JvmField var pendingRequestKey: String? = null
    /**
     * Read by onCloseClicked. When it is true, the next allowed close clears it and restores the
     * player view instead of exiting the ad.
     */
    @JvmField var needsReplay = false
    /**
     * Counts player callbacks: onVideoStarted increments it before it reports, onVideoEnded
     * increments it after it reports, and AdStateRestart resets it to 0. Example: the first start
     * makes it 1 and the show is reported with 1. Ending reports "over" with 1 and moves it to 2.
     * The next start makes it 3.
     */
    @JvmField var playOrder = 0
    /**
     * Play time carried over from earlier rounds: AdStateRestart adds the PlayTimeTracker reading
     * to it. Every reported total_duration is this value plus the current tracker reading.
     */
    @JvmField var accumulatedDuration = 0L
    @JvmField var nativeBaseView: ViewGroup? = null
    @JvmField var bottomViewGroup: ViewGroup? = null
    @JvmField var endCardView: EndCardView? = null
    /**
     * Snapshot of the bottom view group and top slot visibilities, taken when fullscreen turns on.
     * A non-null value means fullscreen is active. The values are restored and the field is
     * cleared when fullscreen turns off.
     */
    @JvmField var visibilityState: VisibilityState? = null
    @JvmField var ctaButton: CtaView? = null
    @JvmField var photoCarousel: PhotoCarouselController? = null
    /**
     * Null until the first onPause. onResume resumes the player unless this is exactly false, so a
     * resume with no earlier pause also resumes the player.
     */
    @JvmField var wasPlayingOnPause: Boolean? = null
    @JvmField var isFinished = false
    /**
     * Set when the share icon is tapped, to whether the controller auto-plays. onResume reads it
     * once and then resets it to null.
     */
    @JvmField var shouldShowShareOnResume: Boolean? = null
    @JvmField var retentionPopup: RetentionPopup? = null
    @JvmField var autoPlayTimer: AutoPlayTimer? = null
    /**
     * Holds the same RewardCountdown object as rewardCountdown once the task countdown is built.
     * onCloseClicked asks it whether the reward is earned and how many rewards remain.
     */
    @JvmField var adLoadingState: LoadingStatus? = null
    /**
     * Countdown used for countdown ads. It is rebuilt on AdStateLoaded from the controller
     * duration. While it exists and is not completed, closing is blocked, and a null value counts
     * as completed.
     */
    @JvmField var countdown: CountdownTimer? = null
    /**
     * Task countdown created on AdStateLoaded. While it is non-null, a later Loaded state does not
     * build a second task view. clear() stops it and sets it to null.
     */
    @JvmField var rewardCountdown: RewardCountdown? = null
    /**
     * Exists only when the controller is a RewardCountdownAd and the force-countdown container was
     * found. It drives the end-card states that onCloseClicked and handleEvent switch on.
     */
    @JvmField var endCardController: EndCardController? = null
    /**
     * Created on the first getPlayerManager call. The AdStateRestart branch swaps in a fresh
     * player only if this is a RewardPlayerHolder.
     */
    @JvmField val playerManagerLazy: Lazy<PlayerManager> = lazy { RewardPlayerHolder() }
    /**
     * Evaluated once, on the first getAdProvider call. Kotlin's lazy also caches a null result, so
     * a provider requested while rewardAdController is still null stays null for the fragment's
     * whole life.
     */
    @JvmField val adProviderLazy: Lazy<AdFragmentProvider?> = lazy { rewardAdController?.createFragmentProvider(this) }
    /**
     * Starts as the DEFAULT stage value and is replaced on AdStateLoaded by the raw ad's open
     * type. Comparisons with DIRECT, VIDEO_FINISH_AUTO_EXPAND and DEFAULT change the behaviour of
     * handleState, onShowCta, onVideoEnded and onCloseRequested.
     */
    @JvmField var pageMode: String = AdStage.DEFAULT.value
    @JvmField val lynxParamsLazy: Lazy<LynxParams> = lazy { LynxParams() }
    @JvmField val lynxViewLazy: Lazy<LynxView> = lazy { LynxView(this) }
    @JvmField val binderLazy: Lazy<RewardBinder> = lazy { RewardBinder(this) }
    /**
     * Registered as a window-focus listener in showAd and removed in clear(). Since it is one
     * fixed instance, removal matches the object that was added.
     */
    @JvmField val endCardEvent: EndCardEvent = EndCardEvent(this)

    /**
     * Returns the task countdown once it has been built. Before that, and after a zero-duration
     * task view, the result is null.
     */
    override fun getAdLoadingState(): LoadingStatus? = adLoadingState

    /**
     * Enables close only when the skip button is missing or not visible, no auto-play timer is
     * running, and, for countdown ads, the countdown has completed or does not exist. Example: a
     * visible skip button gives false whatever the timers say. A hidden button, a stopped timer
     * and a non-countdown ad give true.
     */
    fun updateSkipButtonVisibility() {
        val helper = skipButtonHelper ?: return
        // Caches the found button so later calls skip findViewById. It is null before the view
        // exists, which counts as not visible.
        val button = skipButton ?: view?.findViewById<TextView>(R.id.cix).also { skipButton = it }
        var canClose = false
        if (button == null || button.visibility != View.VISIBLE) {
            val timer = autoPlayTimer
            if (timer == null || timer.isStopped) {
                val rewardAd = rewardAdController
                canClose = if (rewardAd != null && RewardAdHelper.isCountdownAd(rewardAd)) {
                    // A countdown ad with no countdown built counts as completed, so close is
                    // enabled.
                    countdown?.isCompleted() ?: true
                } else {
                    true
                }
            }
        }
        helper.setCloseEnabled(canClose)
    }

    /**
     * Collects whichever of the three top slot containers exist, each tagged with its SlotType
     * value, and passes the list to the player view. A missing container is left out rather than
     * added as null. showAd and the direct-mode branch call this before prerendering.
     */
    fun updateSlotContainers() {
        val slots = ArrayList<SlotHolder>()
        (topSlotContainer ?: view?.findViewById<FrameLayout>(R.id.ciy).also { topSlotContainer = it })?.let {
            slots.add(SlotHolder(it, SlotType.REWARD_ANOLE_SLIDE_SLOT.value))
        }
        (topFullSlotContainer ?: view?.findViewById<FrameLayout>(R.id.chw).also { topFullSlotContainer = it })?.let {
            slots.add(SlotHolder(it, SlotType.REWARD_ANOLE_TOP_FULL_SLOT.value))
        }
        (topFullAboveAllContainer ?: view?.findViewById<FrameLayout>(R.id.chx).also { topFullAboveAllContainer = it })?.let {
            slots.add(SlotHolder(it, SlotType.REWARD_ANOLE_TOP_FULL_ABOVE_ALL_SLOT.value))
        }
        playerView?.setSlots(slots)
    }

    /**
     * Posts the pause to the player, builds a RewardPauseEvent, and tracks a "pause" with the
     * current play order and position. The position is 0 when there is no current player.
     */
    override fun onPauseAd() {
        playerHolder?.player?.postEvent(PausedPlayerEvent)
        val order = playOrder
        val root = getRootLayout()
        val rewardAd = rewardAdController
        if (rewardAd != null && rewardAd.ad != null && root != null) {
            // playOrder is already incremented by onVideoStarted, so subtracting one gives a
            // zero-based index. During the first play, playOrder is 1 and the event gets 0.
            RewardPauseEvent(order - 1, root)
        }
        val position = getPlayerManager().currentPlayer()?.currentPosition ?: 0L
        val trackCtrl = rewardAdController
        if (trackCtrl != null) {
            val ad = trackCtrl.ad
            if (ad != null) {
                trackCtrl.sendTrack(AdTrackEvent("draw_ad", "pause", params = mapOf("play_order" to playOrder, "duration" to position)), ad)
            }
        }
    }

    /**
     * Forwards isReplay and the controller's extra params to notifyPlayback, but only when the
     * controller is also a RewardAdCallbackHolder; otherwise nothing happens. Close calls it with
     * false, and the reward claim observer's callback passes its own flag.
     */
    fun updateRetentionState(isReplay: Boolean) {
        val params = rewardAdController?.extraParams
        val host = rewardAdController as? RewardAdCallbackHolder
        host?.notifyPlayback(isReplay, params, null)
    }

    /**
     * Applies one controller state to the page. It is called from onStateChanged and once at the
     * end of onViewCreated with the state the controller already has. Every state is ignored while
     * the activity is finishing. Only AdStateLoaded, AdStateFinished and AdStateRestart do any
     * work; the other states are no-ops.
     */
    fun handleState(state: AdState) {
        if (activity?.isFinishing == true) return
        when (state) {
            AdStateStarted, AdStateReady -> Unit
            AdStateLoaded -> {
                val rawAd = rewardAdController?.model?.awemeRawAd
                val author = rewardAdController?.model?.author
                // Returns the end card to Idle with interaction and close enabled, so a reloaded
                // ad does not inherit an end-card state left over from the previous one.
                endCardController?.let { ctrl ->
                    ctrl.reset()
                    ctrl.host.setInteractionEnabled(true)
                    ctrl.host.setCloseVisible(true)
                    ctrl.state = EndCardIdle
                }

                // A missing raw ad is stored as the text "null".
                val openType = if (rawAd != null) rawAd.adStyleActionModel?.openLandingPageConfig?.openType ?: "default" else null
                // With a raw ad but no configured open type, pageMode becomes "default". With no
                // raw ad it becomes the text "null", which matches none of the stage checks that
                // follow.
                pageMode = openType.toString()
                // Prefers the native site config's lynx scheme and falls back to the raw ad's web
                // URL. A missing controller or service leaves the flag false.
                lynxSchemeSupported = rewardAdController?.adService?.isLynxSchemeSupported(
                    if (rawAd != null) rawAd.nativeSiteConfig?.lynxScheme ?: rawAd.webUrl else null
                ) ?: false

                val rewardAd = rewardAdController
                // Countdown ads without retention rebuild the countdown. Every other case may
                // instead build the reward task view with its RewardCountdown. The two branches
                // never run together for one state.
                if (!RewardAdHelper.isRetentionEnabled(this) && rewardAd != null && RewardAdHelper.isCountdownAd(rewardAd)) {
                    countdown?.stop()
                    countdown = null
                    val countdownCtrl = rewardAdController
                    if (countdownCtrl != null && RewardAdHelper.isCountdownAd(countdownCtrl)) {
                        val duration = rewardAdController?.duration?.toDouble()
                        // A null or non-positive duration leaves countdown null.
                        // updateSkipButtonVisibility then treats the missing countdown as
                        // completed.
                        if (duration != null && duration > 0.0) {
                            // The timer is created but not started here. Its callback re-runs
                            // updateSkipButtonVisibility, so the close state follows the timer.
                            countdown = AutoPlayTimer(duration) { updateSkipButtonVisibility() }
                        }
                    }
                    updateSkipButtonVisibility()
                } else {
                    // The task view is built only when all of these hold: the reward context
                    // exists and is not loading, reward data exists, the ad is not a countdown ad,
                    // and no RewardCountdown exists yet. The last condition stops repeated Loaded
                    // states from stacking a second countdown.
                    val shouldReward = rewardAdController?.model?.awemeRawAd?.adRewardData
                    val ctrl = rewardAdController
                    if (ctrl != null) {
                        val ctx = ctrl.rewardContext
                        if (ctx != null && !ctx.isLoading && shouldReward != null) {
                            val current = rewardAdController
                            if ((current == null || !RewardAdHelper.isCountdownAd(current)) && rewardCountdown == null) {
                                val aux = rewardAdController as? RewardCountdownAd
                                if (aux != null) {
                                    // When the ad has no listener, a default RewardAdListenerImpl
                                    // is used, whose callback refreshes the close state.
                                    val listener = aux.listener ?: RewardAdListenerImpl { updateSkipButtonVisibility() }
                                    val card = getEndCardContainer()
                                    if (card != null) {
                                        val wxModel = rewardAdController?.model
                                        // The listener returns either a view result or an error
                                        // result. A view result replaces everything in the
                                        // end-card container and makes it visible. An error result
                                        // sends only its message to RewardTaskTracker.
                                        when (val res = listener.create(card, wxModel?.awemeRawAd, aux.ad)) {
                                            is RewardAdViewResult -> {
                                                card.removeAllViews()
                                                card.addView(res.view)
                                                card.visibility = View.VISIBLE
                                                RewardTaskTracker.onTaskViewResult(rewardAdController, null)
                                                val durationMillis = res.duration
                                                // A zero or negative duration shows the task view
                                                // but builds no countdown. rewardCountdown and
                                                // adLoadingState then stay null, and onCloseClicked
                                                // lets the close through.
                                                if (durationMillis > 0L) {
                                                    // The counter is configured paused and not running,
                                                    // with its handler on the main looper. Example: a
                                                    // 15000 ms result is stored as totalMillis 15000,
                                                    // stepped in 1000 ms intervals from 0 elapsed.
                                                    val counter = RewardCountdown()
                                                    counter.pause()
                                                    counter.totalMillis = durationMillis
                                                    counter.intervalMillis = 1000L
                                                    counter.elapsedMillis = 0L
                                                    counter.isFinished = false
                                                    counter.isRunning = false
                                                    counter.handler = WeakHandler(Looper.getMainLooper(), counter)
                                                    // Each observer is registered under its own key. The
                                                    // claim and pre-request observers are added only
                                                    // when the reward data has a task.
                                                    counter.callbacks["countdown_delegate"] = listener
                                                    val task = shouldReward.task
                                                    if (task != null) {
                                                        val onAdClick = { rewarded: Boolean -> updateRetentionState(rewarded) }
                                                        val onShare = { message: String? -> RewardTaskTracker.onTaskViewResult(aux, message) }
                                                        // The pre-request observer is added only when the ad
                                                        // carries a preRequest.
                                                        if (aux.preRequest != null) {
                                                            val observer = PreRequestObserver(aux)
                                                            counter.callbacks["pre_request_observer"] = observer
                                                        }
                                                        val bubble = task.bubbleInfo
                                                        // An empty string stands in for the error message
                                                        // when the task has no bubble info.
                                                        val observer = RewardClaimObserver(aux, bubble?.defaultErrorMsg ?: "", listener, onAdClick, onShare)
                                                        counter.callbacks["reward_claim_observer"] = observer
                                                    }
                                                    rewardCountdown = counter
                                                    // The same object backs getAdLoadingState. From now
                                                    // on, onCloseClicked consults it for the rewarded
                                                    // state and the remaining count.
                                                    adLoadingState = counter
                                                }
                                            }
                                            is RewardAdErrorResult -> {
                                                val err = res.error
                                                err.toString()
                                                RewardTaskTracker.onTaskViewResult(rewardAdController, err.message)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Binds the title, nickname, avatar and label inside the native base view. This
                // runs only when the skip helper, base view, raw ad and controller all exist. Each
                // click is routed to the matching helper method with the base view's context and
                // the controller.
                val helper = skipButtonHelper
                if (helper != null) {
                    val parent = nativeBaseView
                    val controller = rewardAdController
                    if (parent != null && rawAd != null && controller != null) {
                        val root = parent.context
                        val title = parent.findViewById<TextView>(R.id.cj0)
                        val subtitle = parent.findViewById<TextView>(R.id.ci7)
                        val avatar = parent.findViewById<AvatarImageView>(R.id.ci4)
                        val labelView = parent.findViewById<LabelView>(R.id.ciz)
                        val avatarUrl = rawAd.avatarUrl
                        // A null or empty avatar URL leaves the avatar image as it is, but the
                        // avatar still gets its click handler.
                        if (!avatarUrl.isNullOrEmpty()) {
                            avatar?.setImageURI(avatarUrl)
                        }
                        avatar?.setOnClickListener { helper.onAvatarClick(root, controller) }
                        if (subtitle != null) {
                            subtitle.text = author?.nickname
                            subtitle.setOnClickListener { helper.onNicknameClick(root, controller) }
                        }
                        if (title != null) {
                            title.text = rawAd.title
                            title.setOnClickListener { helper.onTitleClick(root, controller) }
                        }
                        if (labelView != null) {
                            val c = parent.context
                            val labelModel = rawAd.label
                            // A missing label, or a negative label height, falls back to 16. The
                            // value goes through DensityUtil.dp and is used as the label's text
                            // size.
                            val height = if (labelModel == null || labelModel.height < 0) 16 else labelModel.height
                            val builder = LabelBuilder.create()
                            builder.config?.text = rawAd.label?.labelName
                            builder.config?.textSize = DensityUtil.dp(c, height.toFloat()).toInt()
                            val textColorModel = rawAd.label
                            // The label's text-color code selects a fixed color. An unknown code
                            // gives -1, which the check below treats as "keep the builder
                            // default", so this path can never set a color whose value is -1.
                            val textColor = if (textColorModel != null) {
                                when (textColorModel.labelTextColor) {
                                    1 -> 0
                                    101 -> Color.parseColor("#FFFACE15")
                                    102 -> Color.parseColor("#80FFFFFF")
                                    103 -> -16777216
                                    else -> -1
                                }
                            } else {
                                -1
                            }
                            if (textColor != -1) {
                                builder.setTextColor(textColor)
                            }
                            val font = rawAd.label?.font ?: 0
                            // A missing or non-positive font applies the fixed text style; a
                            // positive font value is stored on the config as a float.
                            if (font <= 0) {
                                builder.setTextStyle(92)
                            } else {
                                builder.config?.font = font.toFloat()
                            }
                            val iconType = rawAd.label?.iconType
                            // Only icon type 1 turns on the icon mode and a 2 dp icon padding.
                            if (iconType != null && iconType == 1) {
                                builder.config?.iconMode = 1
                                builder.config?.iconPadding = DensityUtil.dp(c, 2.0f).toInt()
                            }
                            val bgModel = rawAd.label
                            // The background-color code uses the same -1 rule as the text color,
                            // so code 402 leaves the builder's background unchanged. A missing
                            // label or an unknown code uses the translucent default.
                            val bg = if (bgModel != null) {
                                when (bgModel.labelBgColor) {
                                    1 -> 0
                                    400 -> Color.parseColor("#99252525")
                                    401 -> ColorUtil.withAlpha(41673, 153)
                                    402 -> -1
                                    403 -> ColorUtil.withAlpha(15581440, 86)
                                    404 -> ColorUtil.withAlpha(7626756, 229)
                                    else -> ColorUtil.withAlpha(16777215, 87)
                                }
                            } else {
                                ColorUtil.withAlpha(16777215, 87)
                            }
                            if (bg != -1) {
                                builder.config?.backgroundColor = bg
                            }
                            builder.config?.cornerRadius = DensityUtil.dp(c, 2.0f)
                            val config = builder.config
                            // Only icon type 0 applies the config without layout params. Any other
                            // value, including null, attaches 12 by 12 dp layout params first.
                            if (iconType != null && iconType == 0) {
                                if (config != null) {
                                    labelView.setConfig(config)
                                }
                            } else {
                                val layout = RelativeLayout.LayoutParams(-2, -2)
                                layout.height = DensityUtil.dp(c, 12.0f).toInt()
                                layout.width = DensityUtil.dp(c, 12.0f).toInt()
                                if (config != null) {
                                    config.layoutParams = layout
                                    labelView.setConfig(config)
                                }
                            }
                            labelView.setOnClickListener { helper.onLabelClick(root, controller) }
                        }
                    }
                }

                rewardAdController?.let { ctrl ->
                    ctrl.ad?.let { ad -> rewardAdController?.bindAd(ad) }
                }

                // In DIRECT mode, a controller that is not prerendered still goes through showAd.
                // A prerendered one, or a null controller, instead switches the skip helper to
                // direct mode, refreshes close state, hides loading, prerenders, starts the
                // provider with ActionPlay, and mounts the provider's fragment in the card
                // container.
                if (pageMode == AdStage.DIRECT.value) {
                    val ctrl = rewardAdController
                    if (ctrl != null && !ctrl.isPrerendered) {
                        showAd()
                    } else {
                        skipButtonHelper?.setDirectMode(true)
                        updateSkipButtonVisibility()
                        hideLoading()
                        updateSlotContainers()
                        playerView?.prerender()
                        getAdProvider()?.startAd(rewardAdController?.ad, endCardView, activity, ActionPlay(this))
                        val fragment = getAdProvider()?.provideFragment()
                        if (fragment != null) {
                            val host = rewardAdController
                            if (host != null) {
                                // The card container is looked up and cached if needed.
                                // mountFragment receives it even when it is null.
                                val container = cardContainer ?: view?.findViewById<FrameLayout>(R.id.cj1).also { cardContainer = it }
                                host.mountFragment(container, fragment)
                            }
                        }
                    }
                } else {
                    showAd()
                }

                // Adds a debug marker at most once. It is added only when the reward context
                // allows debugging and the ad's listener is a custom one rather than
                // RewardAdListenerImpl. The tag lookup prevents duplicates, and tapping the marker
                // removes it.
                val root = getRootLayout()
                val rewardCountdownCallback = rewardAdController
                if (root != null && rewardCountdownCallback != null) {
                    val cb = rewardCountdownCallback.rewardContext
                    if (cb != null && cb.canDebug && rewardCountdownCallback is RewardCountdownAd) {
                        val l = rewardCountdownCallback.listener
                        if (l != null && l !is RewardAdListenerImpl && root.findViewWithTag<View>("GMT_REWARD_DEBUG_VIEW") == null) {
                            val ctx = root.context
                            val tv = TextView(ctx)
                            tv.tag = "GMT_REWARD_DEBUG_VIEW"
                            tv.setTextColor(-1)
                            tv.setBackgroundColor(Color.argb(128, 0, 0, 255))
                            tv.textSize = 12.0f
                            tv.text = "NEW"
                            tv.gravity = Gravity.CENTER
                            val p = FrameLayout.LayoutParams(DebugSize.dp(50), DebugSize.dp(20))
                            p.gravity = Gravity.END or Gravity.BOTTOM
                            tv.layoutParams = p
                            tv.setOnClickListener { root.removeView(tv) }
                            root.addView(tv)
                        }
                    }
                }
            }
            AdStateStopped, AdStateResumed, is AdStateIdle -> Unit
            is AdStateFinished -> {
                // Resets and reattaches the controller to this fragment, then finishes every
                // activity the host activity manages. The last step applies only if the host is a
                // RewardAdHostActivity.
                rewardAdController?.reset()
                rewardAdController?.attach(this)
                (activity as? RewardAdHostActivity)?.finishAll()
            }
            is AdStateRestart -> {
                // Play time is folded into accumulatedDuration before playOrder resets. This way,
                // the total_duration reported by later rounds still includes the earlier rounds.
                accumulatedDuration += PlayTimeTracker.track(this, null)
                playOrder = 0
                // Shows the loading view and releases the player view's binding and render cache,
                // so the next Loaded state starts from a blank player.
                val container = loadingContainer ?: view?.findViewById<FrameLayout>(R.id.cil).also { loadingContainer = it }
                container?.visibility = View.VISIBLE
                val l = loadingView ?: view?.findViewById<RewardLoadingView>(R.id.cie).also { loadingView = it }
                l?.show()
                playerView?.hide()
                playerView?.unbind()
                playerView?.releaseRenderCache()
                val ctrl = rewardAdController
                val bindController = { controller: RewardAdController -> controller.attachHost(this) }
                // A null controller finishes the activity, but the player swap below still runs.
                if (ctrl == null) {
                    finish()
                } else {
                    bindController(ctrl)
                }
                val previous = getPlayerManager()
                // Only a RewardPlayerHolder has its player swapped: the old player is destroyed
                // and released, and a fresh one from the holder's engine is attached back to the
                // holder. Any other PlayerManager keeps its player.
                if (previous is RewardPlayerHolder) {
                    previous.player?.destroy()
                    previous.player?.release()
                    val newPlayer = previous.engine?.createPlayer()
                    previous.player = newPlayer
                    newPlayer?.attachHolder(previous)
                }
            }
        }
    }

    /**
     * Reads the lazy provider, so the first call fixes the result for the rest of the fragment's
     * life.
     */
    fun getAdProvider(): AdFragmentProvider? = adProviderLazy.value

    /**
     * Caches the end-card container after the first successful lookup. It returns null while the
     * fragment has no view.
     */
    fun getEndCardContainer(): FrameLayout? {
        if (endCardContainer == null) endCardContainer = view?.findViewById(R.id.cic)
        return endCardContainer
    }

    /**
     * Finishes the page when the model is present and is not a photo ad. A missing controller or
     * model leaves the page open.
     */
    override fun validateAd() {
        val cb = rewardAdController
        if (cb != null) {
            val model = cb.model
            if (model != null && !RewardAdModelUtils.isPhotoAd(model)) {
                finish()
            }
        }
    }

    /**
     * Caches the root layout after the first successful lookup. Callers skip their root-dependent
     * events while this returns null.
     */
    fun getRootLayout(): FrameLayout? {
        if (rootLayout == null) rootLayout = view?.findViewById(R.id.cig)
        return rootLayout
    }

    /**
     * Does nothing in DIRECT mode or while the CTA experiment is off. The progress animation
     * restarts on a first show, and on a replay only when ctaText is "cta_button". The button is
     * then made visible either way.
     */
    override fun onShowCta(ctaText: String?, fromReplay: Boolean) {
        if (pageMode == AdStage.DIRECT.value) return
        if (!CtaExperiment.enabled) return
        val cta = view?.findViewById<CtaView>(R.id.cim)
        ctaButton = cta
        if (cta != null && (!fromReplay || ctaText == "cta_button")) {
            cta.progress = 0.0f
            cta.start()
        }
        ctaButton?.visibility = View.VISIBLE
    }

    /**
     * Stored for onVideoEnded, which checks it against "up_slide" before auto-expanding.
     */
    override fun setRequestKey(key: String?) {
        pendingRequestKey = key
    }

    override fun getBottomViewGroup(): ViewGroup? = bottomViewGroup

    /**
     * Only the "tt_reward_bottom_native_base_view" type resolves, to the native base view found in
     * onViewCreated. Every other type gives null.
     */
    override fun findNativeView(type: String?): View? {
        if (type == "tt_reward_bottom_native_base_view") return nativeBaseView
        return null
    }

    override fun getCountdown(): CountdownTimer? = countdown

    /**
     * Returns false only for a progress event that arrives when there is no player view. Every
     * other path, including events that change nothing, returns true.
     */
    override fun handleEvent(event: AdEvent): Boolean {
        when (event) {
            is EventFullscreen -> {
                val fullscreen = event.value
                val target = bottomViewGroup
                val other = topSlotContainer ?: view?.findViewById<FrameLayout>(R.id.ciy).also { topSlotContainer = it }
                if (fullscreen) {
                    // Only the first fullscreen-on event saves the visibilities. Without this
                    // check, a second on event would overwrite the saved values with GONE and the
                    // views could never be restored.
                    if (visibilityState == null) {
                        visibilityState = VisibilityState(
                            target?.visibility ?: View.GONE,
                            other?.visibility ?: View.GONE
                        )
                    }
                    target?.visibility = View.GONE
                    other?.visibility = View.GONE
                } else {
                    val state = visibilityState
                    // A fullscreen-off event with no saved state changes nothing.
                    if (state != null) {
                        target?.visibility = state.bottomVisibility
                        other?.visibility = state.slotVisibility
                        visibilityState = null
                        return true
                    }
                }
            }
            is EventProgress -> {
                playerView?.setProgress(event.value)
                if (playerView == null) return false
            }
            is EventEndCard -> {
                // Acts only while the end card is Showing. A positive forceWatchDuration, in
                // seconds, enters EndCardForceCountdown, hides close and shows the force view.
                // Otherwise the end card moves to Dismissed with close visible again.
                val ctrl = endCardController
                if (ctrl != null && ctrl.state == EndCardShowing) {
                    ctrl.host.setInteractionEnabled(false)
                    val countdown = ctrl.rewardAd.model?.awemeRawAd?.adRewardData?.forceCountdownEndCardInfo?.forceWatchDuration
                    if (countdown != null && countdown > 0) {
                        ctrl.state = EndCardForceCountdown(countdown)
                        ctrl.host.setCloseVisible(false)
                        // The force view and its text view are inflated once, cached on the
                        // controller, and reused on later end-card events.
                        val force = ctrl.forceView ?: ViewInflater.inflate(ViewInflater.from(ctrl.container.context), R.layout.z5, ctrl.container, false).also { view ->
                            ctrl.forceView = view
                            ctrl.forceText = view.findViewById(R.id.bi7)
                        }
                        ctrl.container.removeAllViews()
                        ctrl.container.addView(force)
                        ctrl.container.visibility = View.VISIBLE
                        force.visibility = View.VISIBLE
                        val trackCtrl = ctrl.rewardAd
                        trackCtrl.sendTrack(AdTrackEvent("background_ad", "othershow", "endcard_countdown"), trackCtrl.ad)
                        ctrl.startForceCountdown(countdown)
                        // Any earlier force timer is stopped before the new one replaces it, so
                        // two timers never drive the same end card.
                        ctrl.countdownTimer?.stop()
                        val timer = RewardCountdown()
                        timer.pause()
                        // The duration is in seconds, so a forceWatchDuration of 5 gives
                        // totalMillis 5000.
                        timer.totalMillis = countdown * 1000L
                        timer.intervalMillis = 1000L
                        timer.elapsedMillis = 0L
                        timer.isFinished = false
                        timer.isRunning = false
                        timer.handler = WeakHandler(Looper.getMainLooper(), timer)
                        timer.callbacks["reward_endcard_force_countdown"] = ForceCountdownCallback(ctrl)
                        // When auto-play is not allowed, the timer stays paused. setPageVisible
                        // can start it once the page is visible.
                        if (ctrl.rewardAd.isAutoPlayAllowed) {
                            timer.start()
                        }
                        ctrl.countdownTimer = timer
                        return true
                    }
                    ctrl.reset()
                    ctrl.state = EndCardDismissed
                    ctrl.host.setCloseVisible(true)
                    return true
                }
            }
            is EventEndCardDismiss -> {
                val ctrl = endCardController
                if (ctrl != null) {
                    // Acts only from Showing or ForceCountdown; any other state returns true
                    // unchanged. The Restored state it sets is turned into Closed by
                    // onCloseClicked, which then allows the close.
                    if (ctrl.state != EndCardShowing && ctrl.state !is EndCardForceCountdown) return true
                    ctrl.reset()
                    ctrl.state = EndCardRestored
                    ctrl.host.setCloseVisible(true)
                    return true
                }
            }
        }
        return true
    }

    /**
     * Tracks "over" with the current play order, the video duration and the total play time, and
     * fires the play_over URL tracks. It then builds the end event with the unadjusted playOrder
     * and posts the end and reset events to the player. playOrder is incremented only after all of
     * these have used it.
     */
    override fun onVideoEnded() {
        val duration = getPlayerManager().currentPlayer()?.duration ?: 0L
        val rewardAd = rewardAdController
        val order = playOrder
        val total = accumulatedDuration + PlayTimeTracker.track(this, null)
        if (rewardAd != null) {
            val ad = rewardAd.ad
            if (ad != null) {
                rewardAd.sendTrack(AdTrackEvent("draw_ad", "over", params = mapOf("play_order" to order, "duration" to duration, "total_duration" to total)), ad)
            }
        }
        val urlCtrl = rewardAdController
        if (urlCtrl != null) {
            val ad = urlCtrl.ad
            val trackUrls = urlCtrl.model?.awemeRawAd?.playOverTrackUrlList
            if (ad != null && trackUrls != null) {
                urlCtrl.sendUrlTrack(UrlTrackEvent(trackUrls, "play_over"), ad)
            }
        }

        val currentOrder = playOrder
        val root = getRootLayout()
        val endCtrl = rewardAdController
        if (endCtrl != null && endCtrl.ad != null && root != null) {
            RewardPlayEndEvent(currentOrder, root)
        }

        playerHolder?.player?.postEvent(EndedPlayerEvent)
        playerHolder?.player?.postEvent(ResetPlayerEvent)
        playOrder++
        if (pageMode == AdStage.VIDEO_FINISH_AUTO_EXPAND.value && pendingRequestKey != "up_slide") {
            getAdProvider()?.openExpand(rewardAdController?.ad, this, activity, ActionExpand(this))
        }
        updateSkipVisibility()
        // Refreshes the close state unless a next ad was switched in. Every exit path below calls
        // it exactly once, except the early return for a null controller.
        val callback = { switched: Boolean -> if (!switched) updateSkipButtonVisibility() }
        // For auto-switch, the next creative id comes from videoFirstShow on the first showing
        // (order 0) and from videoReshow otherwise. A blank or missing id only refreshes the close
        // state. An id equal to the current ad's creative id clears pending work and then
        // refreshes.
        val auto = rewardAdController?.model?.awemeRawAd?.adRewardData?.oneToNInfo?.autoSwitchToNextAdOnPlayEnd
        if (auto != null && auto) {
            val rewardAdCtrl = rewardAdController ?: return
            val showIndex = rewardAdCtrl.order
            val info = rewardAdCtrl.model?.awemeRawAd?.adRewardData?.oneToNInfo
            val cid = if (showIndex == 0) info?.videoFirstShow?.nextCid?.toString() else info?.videoReshow?.nextCid?.toString()
            if (cid != null && !cid.isBlank()) {
                val ad = rewardAdCtrl.ad
                // adService is required whenever the ad exists, because it is dereferenced with !!
                // here.
                val resolved = if (ad != null) rewardAdCtrl.adService!!.getCreativeId(ad) else null
                rewardAdCtrl.clearPending()
                if (cid == resolved) {
                    callback(false)
                    return
                }
                // loadNext reports whether it switched. A false result falls back to refreshing
                // the close state.
                rewardAdCtrl.loadNext(cid) { loaded: Boolean -> callback(loaded) }
                return
            }
            callback(false)
            return
        }
        callback(false)
    }

    /**
     * Handles failures only for video ads. It tracks "show_failed", reports the failure to the
     * monitor, and marks the controller failed. A photo ad, a missing model or a missing
     * controller is ignored.
     */
    override fun onPlayFailed(reason: String?) {
        val rewardAd = rewardAdController
        if (rewardAd != null) {
            val model = rewardAd.model
            if (model != null && !RewardAdModelUtils.isPhotoAd(model)) {
                rewardAdController?.let { cb ->
                    val ad = cb.ad
                    if (ad != null) cb.sendTrack(AdTrackEvent("draw_ad", "show_failed"), ad)
                }
                RewardAdMonitor.reportShowFailed(rewardAdController, false, reason)
                rewardAdController?.markFailed()
            }
        }
    }

    /**
     * Affects only the end-card force countdown. Hiding the page pauses the timer. Showing it
     * restarts a timer that is neither running nor finished: the timer is flagged as running, its
     * callbacks get onResume, and the first tick message is posted one interval later.
     */
    override fun setPageVisible(visible: Boolean) {
        val ctrl = endCardController ?: return
        val timer = ctrl.countdownTimer ?: return
        if (ctrl.state is EndCardForceCountdown) {
            if (!visible) {
                timer.pause()
                return
            }
            if (!timer.isRunning && !timer.isFinished) {
                timer.isRunning = true
                timer.dispatch { it.onResume() }
                timer.handler?.sendEmptyMessageDelayed(1001, timer.intervalMillis)
            }
        }
    }

    /**
     * Caches the icon with id cip. onClick treats taps on this id as share, and showAd may move
     * the icon into the end-card container.
     */
    fun getCloseIcon(): TuxIconView? {
        if (closeIcon == null) closeIcon = view?.findViewById(R.id.cip)
        return closeIcon
    }

    /**
     * The first call creates a RewardPlayerHolder through the lazy. Every later call returns that
     * same manager.
     */
    fun getPlayerManager(): PlayerManager = playerManagerLazy.value

    /**
     * Acts only when the ad may show a skip button. It hides the button and enables close, then
     * re-evaluates. With the button now GONE, updateSkipButtonVisibility keeps close enabled
     * unless the auto-play timer or the countdown still blocks it.
     */
    fun updateSkipVisibility() {
        val info = rewardAdController?.model?.awemeRawAd?.adRewardData?.oneToNInfo
        if (info != null && info.canShowSkipButton == true) {
            val helper = skipButtonHelper
            if (helper != null) {
                helper.root?.findViewById<View>(R.id.cix)?.visibility = View.GONE
                helper.setCloseEnabled(true)
            }
            updateSkipButtonVisibility()
        }
    }

    /**
     * Tracks "close" with the position and total time before any check, so blocked closes are
     * tracked too. The returns inside this method skip the final playerView.onCloseClick; the
     * other paths reach it.
     */
    fun onCloseClicked() {
        val position = getPlayerManager().currentPlayer()?.currentPosition ?: 0L
        val rewardAd = rewardAdController
        val order = playOrder
        val total = accumulatedDuration + PlayTimeTracker.track(this, null)
        if (rewardAd != null) {
            val ad = rewardAd.ad
            if (ad != null) {
                rewardAd.sendTrack(AdTrackEvent("draw_ad", "close", "button", mapOf("play_order" to order, "duration" to position, "total_duration" to total)), ad)
            }
        }
        // Without a context, the close is only tracked and nothing else happens.
        val context = context ?: return
        val rewardContext = rewardAdController?.rewardContext
        // A custom close shows the controller's dialog and bypasses the timer, countdown,
        // retention and end-card checks.
        if (rewardContext != null && rewardContext.useCustomClose) {
            rewardAdController?.showCloseDialog(context)
        } else {
            val timer = autoPlayTimer
            // A running auto-play timer, or an unfinished countdown on a countdown ad, blocks the
            // close without any feedback.
            if (timer != null && !timer.isStopped) return
            val countdownCtrl = rewardAdController
            if (countdownCtrl != null && RewardAdHelper.isCountdownAd(countdownCtrl)) {
                val cd = countdown
                if (cd != null && !cd.isCompleted()) return
            }
            // first: whether the close may go on, second: whether the retention state is reported
            val decision: Pair<Boolean, Boolean> = if (retentionPopupShown) {
                false to false
            } else {
                val ctrl = rewardAdController
                if (ctrl != null && RewardAdHelper.isCountdownAd(ctrl)) {
                    true to false
                } else {
                    val holder = rewardAdController as? RewardAdCallbackHolder
                    if (holder != null) {
                        val state = adLoadingState
                        // A null loading state means no task countdown was built, so the close
                        // goes on and the retention state is reported.
                        if (state == null) {
                            true to true
                        } else if (state.isRewarded()) {
                            true to false
                        } else {
                            // The popup picks the plural text when more than one reward remains
                            // and replaces {num} with the count. Example: 3 remaining uses
                            // pluralDesc with "3"; 1 or 0 remaining uses singularDesc.
                            val remaining = state.remainingCount()
                            val popupInfo = rewardAdController?.model?.awemeRawAd?.adRewardData?.retentionPopup
                            if (popupInfo != null) {
                                retentionPopupShown = true
                                val popup = RetentionPopup(context)
                                popup.setOnDismissListener(RetentionDismissListener(this))
                                val decorView = activity?.window?.decorView
                                popup.callbackHolder = holder
                                popup.rewardAd = holder as? RewardAdController
                                // The ad is paused before the popup appears.
                                // RetentionDismissListener handles what happens after the
                                // dismissal.
                                holder.pause()
                                popup.rewardAd?.notifyPaused(null)
                                popup.titleView?.text = popupInfo.title
                                val desc = if (remaining > 1) popupInfo.pluralDesc ?: "" else popupInfo.singularDesc ?: ""
                                popup.descView?.text = desc.replace("{num}", remaining.toString(), false)
                                popup.confirmButton?.text = popupInfo.confirmButtonText
                                popup.backButton?.text = popupInfo.backButtonText
                                popup.showAtLocation(decorView, Gravity.CENTER, 0, 0)
                                val popupAd = popup.rewardAd
                                if (popupAd != null) {
                                    val ad = popupAd.ad
                                    if (ad != null) {
                                        popupAd.sendTrack(AdTrackEvent("draw_ad", "othershow", "popup_window", popupAd.extraParams), ad)
                                    }
                                }
                                retentionPopup = popup
                                // Showing the popup stops this close. retentionPopupShown makes
                                // every later close return early at the first branch.
                                false to false
                            } else {
                                true to true
                            }
                        }
                    } else {
                        true to true
                    }
                }
            }
            val shouldClose = decision.first
            if (decision.second) {
                updateRetentionState(false)
            }
            // For the end-card check, a countdown ad counts as completed from its countdown, and a
            // missing countdown counts as completed. Any other ad counts as completed only from a
            // rewarded loading state. Without an end-card controller, the close is always allowed.
            if (shouldClose) {
                val ctrl = endCardController
                val closeAction = if (ctrl != null) {
                    val countdownAd = rewardAdController
                    val completed = if (countdownAd != null && RewardAdHelper.isCountdownAd(countdownAd)) {
                        countdown?.isCompleted() ?: true
                    } else {
                        adLoadingState?.isRewarded() == true
                    }
                    when (ctrl.state) {
                        EndCardIdle -> {
                            // An Idle end card goes to Showing and starts the force countdown
                            // instead of closing, but only when the ad is completed, force
                            // countdown is enabled, and canForceCountdown passes.
                            // canForceCountdown is the isResumed check given in onViewCreated.
                            if (completed
                                && ctrl.rewardAd.model?.awemeRawAd?.adRewardData?.forceCountdownEndCardInfo?.enableForceCountdown == true
                                && ctrl.canForceCountdown.invoke()
                            ) {
                                ctrl.state = EndCardShowing
                                CloseForceCountdown
                            } else {
                                CloseAllowed
                            }
                        }
                        EndCardShowing, is EndCardForceCountdown -> CloseBlocked
                        EndCardClosed -> CloseBlocked
                        // After a dismissed or restored end card, exactly one close is allowed and
                        // the state becomes Closed. Any later close is then blocked.
                        EndCardDismissed, EndCardRestored -> {
                            ctrl.state = EndCardClosed
                            CloseAllowed
                        }
                    }
                } else {
                    CloseAllowed
                }
                when (closeAction) {
                    CloseForceCountdown -> {
                        playerView?.onForceCountdownStarted()
                        return
                    }
                    CloseBlocked -> return
                    CloseAllowed -> {
                        // A pending replay uses up this close: the player view is restored instead
                        // of exiting.
                        if (needsReplay) {
                            needsReplay = false
                            playerView?.restore()
                            playerView?.onCloseClick()
                            return
                        }
                        (rewardAdController as? RewardAdCallbackHolder)?.exit(true)
                    }
                }
            }
        }
        // Reached after a custom close, after an allowed exit, and when the retention popup
        // stopped the close. It is not reached from the returns above.
        playerView?.onCloseClick()
    }

    /**
     * Normal display path. It turns direct mode off, registers the player callback and the focus
     * listener, prerenders, logs the render start, and binds the overlay. For photo ads it then
     * builds the label and carousel, reports the show and hides loading. Video ads return before
     * that part; their show and hideLoading come from onVideoStarted.
     */
    fun showAd() {
        skipButtonHelper?.setDirectMode(false)
        updateSkipButtonVisibility()
        rewardAdController?.model
        getPlayerManager().setCallback(this)
        // The listener is removed in clear(). Calling showAd twice adds the same listener instance
        // twice.
        view?.viewTreeObserver?.addOnWindowFocusChangeListener(endCardEvent)
        updateSlotContainers()
        playerView?.prerender()
        val renderCtrl = rewardAdController
        if (renderCtrl != null && renderCtrl.ad != null) {
            RenderStartEvent()
        }
        val root = getRootLayout()
        val renderRootCtrl = rewardAdController
        if (renderRootCtrl != null && renderRootCtrl.ad != null && root != null) {
            RewardRenderEvent(root)
        }
        val monitorCtrl = rewardAdController
        System.currentTimeMillis()
        val json = JSONObject()
        json.putOpt("tag", "reward_ad")
        // The log records whether the monitor considers this controller preloaded.
        RewardAdMonitor.putPreloadFlag(json, RewardAdMonitor.isPreloaded(monitorCtrl))
        RewardAdMonitor.log(monitorCtrl, "reward_video_render_start", json)
        if (getAdProvider() != null) {
            hashCode()
            rewardAdController?.ad
        }
        rewardAdController?.let { ctrl ->
            val ad = ctrl.ad
            val container = avatarContainer ?: view?.findViewById<FrameLayout>(R.id.cj2).also { avatarContainer = it }
            ctrl.bindOverlay(container, ad)
        }
        val countdownCtrl = rewardAdController
        // For countdown ads, the close icon is moved into the end-card container at 28 by 28 dp,
        // start gravity, with a 16 dp start margin. It must be removed from its old parent first,
        // because Android refuses to add a view that still has a parent.
        if (countdownCtrl != null && RewardAdHelper.isCountdownAd(countdownCtrl)) {
            val icon = getCloseIcon()
            if (icon != null) {
                val parent = icon.parent as? ViewGroup
                if (parent != null) {
                    parent.removeView(icon)
                    val target = getEndCardContainer()
                    if (target != null) {
                        val width = NumberUtils.roundToInt(Dimens.dp(28))
                        val height = NumberUtils.roundToInt(Dimens.dp(28))
                        val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(width, height, Gravity.START)
                        params.marginStart = NumberUtils.roundToInt(Dimens.dp(16))
                        target.addView(icon, params)
                    }
                }
            }
        }
        val photoCtrl = rewardAdController ?: return
        val model = photoCtrl.model
        // Everything below runs only for photo ads.
        if (model == null || !RewardAdModelUtils.isPhotoAd(model)) return

        val labelRoot = getRootLayout()
        if (labelRoot != null) {
            labelRoot.findViewById<View>(R.id.chz)?.visibility = View.VISIBLE
            labelRoot.findViewById<TuxIconView>(R.id.ci2)?.setIconRes(2131101486)
            val labelText = labelRoot.findViewById<TextView>(R.id.ci3)
            if (labelText != null) {
                val service = rewardAdController?.adService
                val text = if (service != null) {
                    labelRoot.context
                    "TODO: lite miss carousel photo label text"
                } else {
                    null
                }
                labelText.text = text
            }
        }
        val carouselRoot = getRootLayout()
        if (carouselRoot != null) {
            val carouselContainer = carouselRoot.findViewById<FrameLayout>(R.id.cin)
            if (carouselContainer != null) {
                // The carousel controller is created once and reused on later showAd calls. The
                // pager and adapter are rebuilt each time.
                if (photoCarousel == null) {
                    photoCarousel = PhotoCarouselController(model, rewardAdController)
                }
                val indicator = getRootLayout()?.findViewById<PageIndicator>(R.id.ci_)
                photoCarousel?.let { carousel ->
                    carousel.indicator = indicator
                    // The URL list may still be empty at this point. The total is set again below
                    // once the URLs are collected.
                    if (carousel.imageUrls.isNotEmpty()) {
                        carousel.indicator?.setTotal(carousel.imageUrls.size)
                        carousel.indicator?.select(0)
                    }
                }
                photoCarousel?.let { carousel ->
                    val callback = CarouselCallback(this)
                    carousel.callback = callback
                    carousel.appContext = carouselContainer.context.applicationContext
                    val images = carousel.model.imagePostInfo?.images
                    // Takes the first display URL of each image and drops blank ones. Images
                    // without a URL are skipped, so page indices follow the filtered list, not the
                    // original image list.
                    val urls: List<String> = if (images != null) {
                        images.mapNotNull { it.displayImage?.urlList?.firstOrNull() }.filter { !it.isBlank() }
                    } else {
                        emptyList()
                    }
                    carousel.imageUrls = urls
                    urls.size
                    val pager = CarouselPager()
                    carousel.pager = pager
                    carousel.adapter = CarouselAdapter(carousel, carousel.imageUrls)
                    if (pager.recyclerView == null) {
                        val recyclerView = RecyclerView(carouselContainer.context)
                        pager.recyclerView = recyclerView
                        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                        carouselContainer.context
                        val manager = RewardPagerLayoutManager()
                        manager.scrollMode = 1
                        pager.layoutManager = manager
                        recyclerView.layoutManager = manager
                        val snapHelper = CarouselSnapHelper()
                        pager.snapHelper = snapHelper
                        CarouselPager.attachSnapHelper(snapHelper, recyclerView)
                        recyclerView.addOnScrollListener(pager.scrollListener)
                        // Existing children are removed, so the carousel container holds only this
                        // RecyclerView, filling it in both directions.
                        carouselContainer.removeAllViews()
                        carouselContainer.addView(recyclerView, FrameLayout.LayoutParams(-1, -1))
                    }
                    val adapter = carousel.adapter
                    pager.recyclerView?.adapter = adapter
                    pager.layoutManager?.scrollMode = 1
                    carousel.indicator?.setTotal(carousel.imageUrls.size)
                    // Preloading runs once per carousel. It covers at most the first four URLs:
                    // last = min(size - 1, 3). Example: 10 URLs preload indices 0 to 3, and 2 URLs
                    // preload 0 and 1.
                    if (!carousel.preloadStarted) {
                        carousel.preloadStarted = true
                        carousel.imageUrls.size
                        val preloadModel = carousel.model
                        val preloadContext = carousel.appContext
                        if (preloadModel != null && preloadContext != null) {
                            val preloadUrls = CarouselImagePreloader.collectUrls(preloadModel.imagePostInfo)
                            if (preloadUrls.isNotEmpty()) {
                                val last = minOf(preloadUrls.size - 1, 3)
                                if (last >= 0) {
                                    val applicationContext = preloadContext.applicationContext
                                    // the first two images load with high priority, the rest with medium
                                    for (index in 0..last) {
                                        val priority = if (index < 2) ImagePriority.HIGH else ImagePriority.MEDIUM
                                        CarouselImagePreloader.preload(
                                            applicationContext,
                                            preloadUrls[index],
                                            "preloadInit(" + priority + "): " + index + ", " + preloadUrls[index],
                                            priority
                                        )
                                    }
                                }
                            }
                        }
                    }
                    val gestureDetector = GestureDetector(carouselContainer.context, CarouselGestureListener(carousel, callback))
                    carousel.recyclerView = pager.recyclerView
                    carousel.layoutManager = pager.layoutManager
                    // The gesture listener is attached only when the container's first child is a
                    // RecyclerView. That is the case after the block above added it.
                    val child = carouselContainer.getChildAt(0)
                    if (child is RecyclerView) {
                        child.setOnTouchListener(GestureTouchListener(gestureDetector))
                    }
                    pager.pageListeners.add(CarouselPageListener(carousel, carouselContainer))
                    // Only an explicit false selects manual sliding. A null autoSlide value also
                    // starts auto-slide.
                    val autoSlide = carousel.model.awemeRawAd?.adRewardData?.photoCarouselInfo?.autoSlide
                    if (autoSlide != null && !autoSlide) {
                        carousel.autoSlideEnabled = false
                        carousel.slideMode = "manual"
                    } else {
                        carousel.autoSlideEnabled = true
                        carousel.slideMode = "auto"
                        carousel.startAutoSlide()
                    }
                }
            }
        }
        // Photo ads report the show with order 0; video ads report playOrder from onVideoStarted.
        rewardAdController?.notifyShown(0)
        playerHolder?.let { holder ->
            val holderModel = holder.rewardAd.model
            // Only a photo ad activates the player here. Video ads activate it in onVideoStarted.
            if (holderModel != null && RewardAdModelUtils.isPhotoAd(holderModel)) {
                holder.player?.activate()
            }
        }
        skipButtonHelper?.bind(rewardAdController)
        rewardAdController?.let { ctrl ->
            val ad = ctrl.ad
            if (ad != null) {
                ctrl.sendTrack(AdTrackEvent("draw_ad", "show", "image", ctrl.extraParams), ad)
            }
        }
        RewardAdShowReporter.report(rewardAdController)
        hideLoading()
    }

    /**
     * Hides both the loading container and the loading view, caching both lookups. Missing views
     * are skipped.
     */
    fun hideLoading() {
        val container = loadingContainer ?: view?.findViewById<FrameLayout>(R.id.cil).also { loadingContainer = it }
        container?.visibility = View.GONE
        val loading = loadingView ?: view?.findViewById<RewardLoadingView>(R.id.cie).also { loadingView = it }
        loading?.hide()
    }

    /**
     * Mirrors onPauseAd: it posts the resume, builds the event with playOrder - 1, and tracks the
     * current position. For video ads it also notifies the controller with the current playOrder.
     */
    override fun onResumeAd() {
        playerHolder?.player?.postEvent(ResumedPlayerEvent)
        val order = playOrder
        val root = getRootLayout()
        val rewardAd = rewardAdController
        if (rewardAd != null && rewardAd.ad != null && root != null) {
            RewardResumeEvent(order - 1, root)
        }
        val position = getPlayerManager().currentPlayer()?.currentPosition ?: 0L
        val trackCtrl = rewardAdController
        if (trackCtrl != null) {
            val ad = trackCtrl.ad
            if (ad != null) {
                trackCtrl.sendTrack(AdTrackEvent("draw_ad", "resume", params = mapOf("play_order" to playOrder, "duration" to position)), ad)
            }
        }
        val ctrl = rewardAdController
        if (ctrl != null) {
            val model = ctrl.model
            if (model != null && !RewardAdModelUtils.isPhotoAd(model)) {
                rewardAdController?.notifyResumed(playOrder)
            }
        }
    }

    /**
     * In the DEFAULT page mode the landing page is closed first. The activity is finished in every
     * mode.
     */
    override fun onCloseRequested(immediate: Boolean) {
        if (pageMode == AdStage.DEFAULT.value) {
            getAdProvider()?.closeLandingPage()
        }
        finish()
    }

    override fun onStateChanged(state: AdState) {
        handleState(state)
    }

    /**
     * Final teardown, called from onDestroy. The "break" track reads the player position before
     * the player is released, because the position would be lost afterwards. The controller is
     * dropped only after its last use above. onDestroyView has normally already nulled
     * endCardController, so that block is then skipped.
     */
    fun clear() {
        val position = getPlayerManager().currentPlayer()?.currentPosition ?: 0L
        val rewardAd = rewardAdController
        val order = playOrder
        val total = accumulatedDuration + PlayTimeTracker.track(this, null)
        if (rewardAd != null) {
            val ad = rewardAd.ad
            if (ad != null) {
                rewardAd.sendTrack(AdTrackEvent("draw_ad", "break", params = mapOf("play_order" to order, "duration" to position, "total_duration" to total)), ad)
            }
        }
        rewardAdController?.ad
        getPlayerManager().release()
        rewardCountdown?.stop()
        rewardCountdown = null
        endCardController?.let { ctrl ->
            ctrl.reset()
            ctrl.container.removeAllViews()
            ctrl.forceView = null
            ctrl.forceText = null
            ctrl.state = EndCardIdle
        }
        endCardController = null
        countdown?.stop()
        autoPlayTimer?.stop()
        autoPlayTimer = null
        // Removes the same endCardEvent instance that showAd registered. While the fragment has no
        // view, this call is skipped.
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(endCardEvent)
        playerView?.hide()
        playerView?.unbind()
        playerView?.releaseRenderCache()
        if (getAdProvider() != null) {
            hashCode()
        }
        isFinished = false
        rewardAdController = null
        val popup = retentionPopup
        if (popup != null && popup.isShowing) {
            popup.dismiss()
        }
        retentionPopup = null
        // Clears the lynx subscriptions added in onCreate. If the lazy was never read, this read
        // creates an empty holder first.
        lynxParamsLazy.value.clear()
        photoCarousel?.let { carousel ->
            carousel.autoSlideEnabled = false
            // Stopping auto-slide and removing the handler's messages keeps queued slides from
            // running after teardown.
            carousel.autoSlideHandler.removeCallbacksAndMessages(null)
            val pager = carousel.pager
            if (pager != null) {
                val recyclerView = pager.recyclerView
                if (recyclerView != null) {
                    // The listener, snap helper, adapter and layout manager are detached before
                    // the RecyclerView leaves its parent, so nothing keeps referring to the
                    // carousel.
                    recyclerView.removeOnScrollListener(pager.scrollListener)
                    val snapHelper = pager.snapHelper
                    if (snapHelper != null) {
                        CarouselPager.attachSnapHelper(snapHelper, null)
                    }
                    pager.snapHelper = null
                    recyclerView.adapter = null
                    pager.layoutManager = null
                    (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)
                    pager.recyclerView = null
                    pager.pageListeners.clear()
                    pager.handler.removeCallbacksAndMessages(null)
                }
            }
            carousel.hasStarted = false
            carousel.indicator?.reset()
            carousel.recyclerView = null
            carousel.layoutManager = null
            carousel.adapter = null
            carousel.pager = null
            carousel.callback = null
        }
    }

    /**
     * Opening a landing page notifies the controller of a pause, except in the auto-expand mode.
     * The player is paused only if it is playing.
     */
    override fun onLandingPageOpen(mode: String?) {
        if (mode != AdStage.VIDEO_FINISH_AUTO_EXPAND.value) {
            rewardAdController?.notifyPaused(null)
        }
        val player = getPlayerManager().currentPlayer()
        if (player != null && player.isPlaying) {
            getPlayerManager().currentPlayer()?.pause()
        }
    }

    /**
     * Called at the start of each play. It increments playOrder first, so every report below uses
     * the new value.
     */
    override fun onVideoStarted() {
        playOrder++
        val ctrl = rewardAdController
        val model = ctrl?.model
        val isVideoAd = model != null && !RewardAdModelUtils.isPhotoAd(model)
        val helper = skipButtonHelper
        if (helper != null) {
            val controller = rewardAdController
            // A null rewardContext leaves the feedback entry hidden.
            if (controller != null && controller.rewardContext?.showFeedbackEntry == true && isVideoAd) {
                // Shows the feedback entry only for video ads, and only when the helper's root
                // contains it.
                val entry = helper.root?.findViewById<View>(R.id.cih)
                if (entry != null) {
                    entry.visibility = View.VISIBLE
                    entry.setOnClickListener { helper.onFeedbackClick(entry, controller) }
                }
            }
        }
        val info = rewardAdController?.model?.awemeRawAd?.adRewardData?.oneToNInfo
        // A non-empty skip text shows the button and disables close. An empty or missing text
        // hides the button and enables close. updateSkipButtonVisibility then has the final say.
        if (info != null && info.canShowSkipButton == true) {
            val skipHelper = skipButtonHelper
            if (skipHelper != null) {
                val skipButtonText = info.skipButtonText
                val button = skipHelper.root?.findViewById<TextView>(R.id.cix)
                if (button != null) {
                    if (skipButtonText != null && skipButtonText.length != 0) {
                        button.visibility = View.VISIBLE
                        button.text = skipButtonText
                        skipHelper.setCloseEnabled(false)
                    } else {
                        button.visibility = View.GONE
                        skipHelper.setCloseEnabled(true)
                    }
                }
            }
            updateSkipButtonVisibility()
        }
        PlayTimeTracker.start(this, true, false)
        playerHolder?.let { holder ->
            val holderModel = holder.rewardAd.model
            if (holderModel == null || !RewardAdModelUtils.isPhotoAd(holderModel)) {
                holder.player?.activate()
            }
            holder.player?.postEvent(StartedPlayerEvent)
        }
        // Plays the controller's video model only when one is set.
        rewardAdController?.videoModel?.let { getPlayerManager().play(it) }
        if (isVideoAd) {
            skipButtonHelper?.bind(rewardAdController)
            rewardAdController?.notifyShown(playOrder)
            val showCtrl = rewardAdController
            // The show is tracked, reported and logged only when the controller says it should be
            // reported. The total_duration added to extraParams is the accumulated time plus the
            // tracker reading taken with 0.
            if (showCtrl != null && showCtrl.shouldReportShow()) {
                val trackCtrl = rewardAdController
                val total = accumulatedDuration + PlayTimeTracker.track(this, 0L)
                if (trackCtrl != null) {
                    val ad = trackCtrl.ad
                    if (ad != null) {
                        val params = trackCtrl.extraParams
                        params["total_duration"] = total
                        trackCtrl.sendTrack(AdTrackEvent("draw_ad", "show", params = params), ad)
                    }
                }
                RewardAdShowReporter.report(rewardAdController)
                rewardAdController?.let { monitorCtrl ->
                    val map = HashMap<String, Any?>()
                    map["tag"] = "reward_ad"
                    map.putAll(monitorCtrl.extraParams)
                    map["is_pre_load"] = if (RewardAdMonitor.isPreloaded(monitorCtrl)) 1 else 0
                    RewardAdMonitor.log(monitorCtrl, "reward_video_show", RewardAdMonitor.toJson(map))
                }
            }
            // Video ads hide loading here; photo ads already hid it in showAd.
            hideLoading()
        }
    }

    /**
     * Hides the CTA button before finishing the activity, so it does not stay visible during the
     * exit.
     */
    fun finish() {
        ctaButton?.visibility = View.GONE
        activity?.finish()
    }

    /**
     * Returns 0 when there is no current player.
     */
    override fun getVideoDuration(): Long {
        return getPlayerManager().currentPlayer()?.duration ?: 0L
    }

    /**
     * The id cip, which is cached as closeIcon, shares the ad. The id cia closes, and cix skips.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.cip -> {
                val ctx = context
                val ad = rewardAdController?.ad
                if (ctx != null && ad != null) {
                    // Remembers whether the controller auto-plays, so onResume can notify it once
                    // after returning from the share.
                    shouldShowShareOnResume = rewardAdController?.isAutoPlay == true
                    if (ShareExperiment.enabled) rewardAdController?.notifyPaused(null)
                    rewardAdController?.share(ctx, ad)
                }
            }
            R.id.cia -> {
                onCloseClicked()
            }
            R.id.cix -> {
                // The skip tap shows the skip state on the player view, then updates the skip
                // button and close state, then tracks "skip".
                playerView?.showSkip()
                updateSkipVisibility()
                val rewardAd = rewardAdController
                if (rewardAd != null) {
                    val ad = rewardAd.ad
                    if (ad != null) rewardAd.sendTrack(AdTrackEvent("draw_ad", "skip", "button", rewardAd.extraParams), ad)
                }
            }
        }
    }

    /**
     * Takes the controller registered under RewardAdActivity and removes it from the registry, so
     * it is handed to only one fragment. Without a controller the activity finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctrl = RewardAdRegistry.pendingAds.remove(RewardAdActivity::class.java)
        rewardAdController = ctrl
        if (ctrl != null) {
            ctrl.attachFragment(this)
            ctrl.attachHost(this)
            // The lynx view subscription is kept in lynxParams so clear() can drop it.
            rewardAdController?.adService?.subscribe(lynxViewLazy.value)?.let { subscription ->
                lynxParamsLazy.value.add(subscription)
            }
            val now = System.currentTimeMillis()
            RewardAdMonitor.createTime = now
            RewardAdMonitor.startTime = now
            return
        }
        finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewInflater.inflate(inflater, R.layout.z2, container, false)
    }

    /**
     * super.onDestroy runs first, and clear() then tears down player, timers and carousel.
     */
    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    /**
     * Resets the end card and drops its controller, then nulls every cached view. The provider is
     * told last. It is looked up through the lazy, so it is created here if it was never used.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        endCardController?.let { ctrl ->
            ctrl.reset()
            ctrl.container.removeAllViews()
            ctrl.forceView = null
            ctrl.forceText = null
            ctrl.state = EndCardIdle
        }
        endCardController = null
        rootLayout = null
        playerContainer = null
        avatarContainer = null
        cardContainer = null
        closeIcon = null
        backIcon = null
        skipButton = null
        loadingContainer = null
        loadingView = null
        countdownHelper = null
        topSlotContainer = null
        topFullSlotContainer = null
        topFullAboveAllContainer = null
        endCardContainer = null
        forceCountdownContainer = null
        getAdProvider()?.onDestroyView()
    }

    /**
     * Stops a running auto-play timer and records whether the player was playing, so onResume can
     * decide whether to resume it.
     */
    override fun onPause() {
        super.onPause()
        autoPlayTimer?.let { timer -> if (!timer.isStopped) timer.stop() }
        wasPlayingOnPause = getPlayerManager().currentPlayer()?.isPlaying ?: false
        getPlayerManager().onPause()
        playerView?.setForeground(false)
    }

    override fun onPlayProgressChange(key: String?, position: Long, duration: Long) {}

    override fun onResume() {
        super.onResume()
        autoPlayTimer?.let { timer -> if (!timer.isStopped) timer.start() }
        // Resumes the player unless it was recorded as not playing. null, meaning no pause seen
        // yet, also resumes.
        if (wasPlayingOnPause != false) getPlayerManager().onResume()
        // The share-related resume notification is sent only once, then the flag is reset.
        if (shouldShowShareOnResume == true && ShareExperiment.enabled) {
            rewardAdController?.notifyResumed(null)
        }
        shouldShowShareOnResume = null
        playerView?.setForeground(true)
    }

    /**
     * Order matters here. The skip helper exists before handleState binds views to it, and the
     * end-card controller exists before handleState resets it. The state is replayed last, so a
     * controller that is already Loaded is applied to views that exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper's close action runs the same onCloseClicked checks as the back icon.
        skipButtonHelper = SkipButtonController(view) { onCloseClicked() }
        val host = rewardAdController
        if (host != null) {
            val container = cardContainer ?: this.view?.findViewById<FrameLayout>(R.id.cj1).also { cardContainer = it }
            host.mountFragment(container, this)
        }
        getCloseIcon()?.setOnClickListener(this)
        (backIcon ?: this.view?.findViewById<TuxIconView>(R.id.cia).also { backIcon = it })?.setOnClickListener(this)
        (skipButton ?: this.view?.findViewById<TextView>(R.id.cix).also { skipButton = it })?.setOnClickListener(this)
        val rewardAd = rewardAdController
        // A prerendered ad skips the loading view.
        if (rewardAd != null && !rewardAd.isPrerendered) {
            val container = loadingContainer ?: this.view?.findViewById<FrameLayout>(R.id.cil).also { loadingContainer = it }
            container?.visibility = View.VISIBLE
            val loading = loadingView ?: this.view?.findViewById<RewardLoadingView>(R.id.cie).also { loadingView = it }
            loading?.show()
        }
        endCardView = view.findViewById(R.id.cik)
        nativeBaseView = view.findViewById(R.id.chy)
        bottomViewGroup = view.findViewById(R.id.ci8)
        val counterCb = rewardAdController
        if (counterCb is RewardCountdownAd) {
            val container = forceCountdownContainer ?: this.view?.findViewById<FrameLayout>(R.id.cif).also { forceCountdownContainer = it }
            if (container != null) {
                // The end-card controller is built only for RewardCountdownAd controllers. Its
                // force-countdown gate is the fragment's isResumed at call time.
                endCardController = EndCardController(counterCb, container, { isResumed }, EndCardHolder(this))
            }
        }
        val player = playerContainer ?: this.view?.findViewById<FrameLayout>(R.id.cio).also { playerContainer = it }
        getPlayerManager().attachContainer(player, rewardAdController)
        val cb2 = rewardAdController
        val bindController = { controller: RewardAdController -> controller.attachHost(this) }
        // A missing controller finishes the activity. The code after this still runs null-safely.
        if (cb2 == null) finish() else bindController(cb2)
        // The retention timer is created only once, so a recreated view keeps the existing timer.
        // A null timerDuration creates no timer.
        if (RewardAdHelper.isRetentionEnabled(this) && autoPlayTimer == null) {
            rewardAdController?.timerDuration?.let { duration ->
                autoPlayTimer = AutoPlayTimer(duration) { updateSkipButtonVisibility() }
                updateSkipButtonVisibility()
                autoPlayTimer?.start()
            }
        }
        rewardAdController?.state?.let { handleState(it) }
    }

    /**
     * Resumes the player only when it is not playing. The controller is notified when the ad is
     * prerendered, and also when it is a photo ad that is not prerendered.
     */
    override fun resume() {
        val player = getPlayerManager().currentPlayer()
        if (player == null || !player.isPlaying) {
            getPlayerManager().currentPlayer()?.resume()
        }
        val rewardAdCtrl = rewardAdController
        if (rewardAdCtrl == null || !rewardAdCtrl.isPrerendered) {
            val ctrl = rewardAdController ?: return
            val model = ctrl.model
            if (model == null || !RewardAdModelUtils.isPhotoAd(model)) return
        }
        rewardAdController?.notifyResumed(null)
    }
}
