/*
 * Binds one feed item (an Aweme) into a full-screen video cell and keeps that cell in step with
 * the player, the feed pager and app-wide messages. The constructor builds a set of per-feature
 * components, and bind() pushes the item into them. Depending on configuration, bind() does this
 * all at once, spreads it over later frames, or hands it to a staggered task. Selection, player
 * callbacks, message-bus messages and bridge events then change shared holder state: currentAweme,
 * isSelected, the clear-mode and speed-gesture flags, the survey fields and the paid-content
 * controller. onViewAttachedToWindow must run before bridge events or surveys can arrive, and
 * onViewUnbound and onViewRecycled cancel posted work and release components.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder

import X.AbSettings
import X.ActionIconSettings
import X.AdComponent
import X.AdEventLog
import X.AdPopupManager
import X.AdTrackManager
import X.AnchorComponent
import X.AvatarComponent
import X.AwemeChecks
import X.AwemeTasks
import X.BackgroundTask
import X.BadgeComponent
import X.BannerComponent
import X.BindCounter
import X.BindDelayConfig
import X.BindStrategyConfig
import X.BottomFollowComponent
import X.BridgeEvent
import X.BridgeEventCenter
import X.BridgeEventSubscriber
import X.BusMessage
import X.CaptionComponent
import X.ClearModeAnimationSettings
import X.ClearModeManager
import X.ClearModeState
import X.ClearModeTipComponent
import X.CommentComponent
import X.CommentStickerSettings
import X.CommentTooltipHolder
import X.CommerceTagComponent
import X.CoverLoadListener
import X.CoverPlaceholderSettings
import X.CoverPolicy
import X.CoverSceneTagger
import X.DescGuideConfig
import X.DescGuideSettings
import X.DiggAnimationComponent
import X.DiggAnimationSettings
import X.DiggComponent
import X.DimenUtils
import X.DisplayConfig
import X.DownloadBannerManager
import X.DownloadBannerSettings
import X.DpUtils
import X.DramaPaidController
import X.DramaPaidSettings
import X.DramaSkylight
import X.EmptyAweme
import X.ErrorReporter
import X.EventParamsBuilder
import X.ExploreCoverTracker
import X.FakeFollowEvent
import X.FeedComponent
import X.FeedLogger
import X.FeedOptSettings
import X.FeedPager
import X.FeedStats
import X.FeedType
import X.FirstFrameInfo
import X.FollowComponent
import X.ForYouComponent
import X.FriendsFeedGuide
import X.GestureDealView
import X.GradualBottomLayoutListener
import X.GradualLayoutListener
import X.GradualMaskSettings
import X.HighlightComponent
import X.HighlightSettings
import X.HolderDelegate
import X.HolderGestureListener
import X.HolderParams
import X.HolderPlayerStateProvider
import X.HolderSurveyActionHandler
import X.HolderSurveyEventHandler
import X.HolderSurveyLayoutHandler
import X.HolderZoomListener
import X.ImShareComponent
import X.ImShareEvent
import X.ImageLoadTarget
import X.ImageLoader
import X.ImagePriority
import X.IndexedCallback
import X.IndexedClickListener
import X.IndexedFunction0
import X.IndexedFunction1
import X.LabelComponent
import X.LayoutAware
import X.ListUtils
import X.LiteLayout
import X.LivePreloader
import X.LoadingSettings
import X.MarketplaceAnchorComponent
import X.MarketplaceComponentProvider
import X.MathUtils
import X.MediaBoxBindData
import X.MediaBoxConfig
import X.MediaBoxSettings
import X.MediaBoxUiService
import X.MediaBoxView
import X.MessageBus
import X.MonitorUtils
import X.MusicComponent
import X.NavigationBarSettings
import X.NavigationBarState
import X.NavigationBarUtils
import X.NicknameComponent
import X.OfflineCache
import X.OfflineModeSettings
import X.OfflineScene
import X.OmSdkProvider
import X.OmSdkSettings
import X.PageInfoAbility
import X.PaidContentController
import X.PaidContentManager
import X.PairedFunction0
import X.PairedFunction1
import X.PendingPopupStore
import X.PlayInfo
import X.PlaySession
import X.PlaybackBlocker
import X.PlaybackListener
import X.PlayedAwemeRecorder
import X.PlayerAbility
import X.PlayerCallback
import X.PlayerEvent
import X.PlayerEventObserver
import X.PlayerStateProvider
import X.PoiComponent
import X.PopupPresenter
import X.PreloadPolicy
import X.ProfileShownEvent
import X.ProgressBarComponent
import X.RepostComponent
import X.ReportMaskComponent
import X.ReportMaskInfo
import X.ReportMaskPayloadBuilder
import X.RequestInfoAbility
import X.ScaleModeSettings
import X.ScreenUtils
import X.ServiceRegistry
import X.ShareComponent
import X.ShareRefreshState
import X.SharerInfo
import X.SharerInfoComponent
import X.SimKitSettings
import X.SpeedGestureSettings
import X.SpeedGestureState
import X.SpeedGestureSupport
import X.SpeedTipView
import X.StaggeredBindTask
import X.StaticLambdas
import X.StickerComponent
import X.StringUtils
import X.StyledTextView
import X.SurveyActionHandler
import X.SurveyCallback
import X.SurveyController
import X.SurveyEventHandler
import X.SurveyHost
import X.SurveyLayoutAnchor
import X.SurveyLayoutHandler
import X.SurveyLogger
import X.SurveySettings
import X.SurveyState
import X.SurveyViewConfig
import X.TagComponent
import X.ThemeColors
import X.TipController
import X.TipSettings
import X.Tracker
import X.VideoLayoutAdapter
import X.ViewAnimations
import X.ViewVisibilityEvent

import Y.ACallableS4S0200000_2
import Y.ACallableS6S0100000_2
import Y.ARunnableS1S0110000_2
import Y.ARunnableS1S0200000_2
import Y.ARunnableS4S0100000_2

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.bpea.transmit.delegate.a
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.main.homepage.widget.ZoomLayout
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.tiktok.lite.go.R

import java.util.Locale

import org.json.JSONObject

class VideoViewHolder(params: HolderParams) : BaseViewHolder(params), BridgeEventSubscriber, LayoutAware,
    PlayerCallback, PlaybackListener, PlayerEventObserver, SurveyHost {

    @JvmField var auxiliaryView: View? = null
    /**
     * Deferred clear-screen task created by applyClearScreen when deferred clearing is enabled;
     * onViewRecycled removes it from descriptionView so it cannot run against a recycled item.
     */
    @JvmField var clearModeRunnable: Runnable? = null
    /**
     * Task created in onRenderFirstFrame when the layer optimisation is on and both gradient views
     * still have layer type 0; kept so onViewRecycled can remove it before it runs.
     */
    @JvmField var layerTypeRunnable: Runnable? = null
    /**
     * True from onSelected until onUnselected. enterClearMode without checkMode, the
     * "comment_click" message and the share banner only act while it is true.
     */
    @JvmField var isSelected: Boolean = false
    /**
     * Set by onRenderFirstFrame when the player's scale mode moves to the non-2 value or the first
     * frame reports render type 2.
     */
    @JvmField var scaleModeChanged: Boolean = false
    /**
     * Invoked at the end of dismissSurveyOnSwipe; resetSurvey clears it.
     */
    @JvmField var swipeSurveyAction: Function0<Unit>? = null
    /**
     * Built in onSurveyStateChanged and run from onResumePlay, so a survey state change made while
     * playback is paused is applied when playback resumes.
     */
    @JvmField var surveyStateAction: Function1<Aweme?, Unit>? = null
    /**
     * Run by dismissSurvey only while the current item's survey state is not NONE; resetSurvey
     * clears it.
     */
    @JvmField var dismissSurveyAction: Function0<Unit>? = null
    /**
     * Paired with surveyDelay. scheduleSurvey sets it, cancelSurveyTask clears it, and onResume
     * and onPause use both to re-post or remove surveyRunnable.
     */
    @JvmField var hasPendingSurvey: Boolean = false
    /**
     * Recreated on every bind for paid content: the previous controller is released first, and the
     * field stays null for free items or when neither paid path is enabled.
     */
    @JvmField var paidContentController: PaidContentController? = null
    @JvmField var interactionFlag: Boolean = false
    /**
     * Consulted only when LoadingSettings delay is enabled; while it is true, buffering and
     * prepare callbacks do not start the loading indicator.
     */
    @JvmField var loadingSuppressed: Boolean = false
    @JvmField var placeholderDrawable: Drawable? = null
    /**
     * True after enterClearMode hides the components and false after exitClearMode; bind checks it
     * so a recycled cell never shows a new item with hidden controls.
     */
    @JvmField var componentsHidden: Boolean = false
    /**
     * Mirrors whether downloadBanner is VISIBLE, but only for changes made through
     * setDownloadBannerVisibility.
     */
    @JvmField var isDownloadBannerVisible: Boolean = false
    /**
     * The three share-banner fields stay null until showShareBanner inflates shareBannerStub;
     * hideShareBanner does nothing before that.
     */
    @JvmField var shareBannerView: View? = null
    @JvmField var shareBannerButton: View? = null
    @JvmField var shareBannerText: View? = null
    /**
     * Aid paused by a "player_temp_status_update" message; a later resume message only resumes
     * playback when it names this same aid.
     */
    @JvmField var tempPausedAid: String? = null
    @JvmField var surveyCallback: SurveyCallback? = null
    @JvmField var surveyController: SurveyController? = null
    /**
     * Remembers whether the tag was visible when the clear screen was applied, so that leaving the
     * clear screen restores only a tag that had been showing.
     */
    @JvmField var tagWasVisible: Boolean = false
    /**
     * True while applyClearScreen(true) is in effect; it keeps the loading indicator off in
     * onPreparePlay and onBufferingChanged.
     */
    @JvmField var isCleared: Boolean = false
    /**
     * Pairs startSpeedGesture with endSpeedGesture: start does nothing while it is set, and end
     * does nothing unless it is set.
     */
    @JvmField var isSpeedGesture: Boolean = false
    /**
     * Inflated once from a ViewStub in showOfflineToast and reused afterwards.
     */
    @JvmField var offlineToast: ViewGroup? = null
    /**
     * True when the last onSelected came with direction 2; onUnselected uses it to choose the
     * friends-guide dismiss reason "draw_down" or "draw_up".
     */
    @JvmField var scrolledDown: Boolean = false
    /**
     * Last buffering flag from onBufferingChanged; onPlayStarted leaves the loading indicator
     * alone while it is true.
     */
    @JvmField var isBuffering: Boolean = false
    /**
     * Log tag with a suffix taken from this holder's hash code, so log lines from different
     * holders can be told apart.
     */
    @JvmField val logTag: String = "VideoViewHolder" + StringUtils.takeLast(hashCode().toString(), 4)
    /**
     * The content view, player ability, feed pager and speed tip view are each computed on first
     * access through Kotlin lazy and cached; their getters below cast the cached value.
     */
    @JvmField val rootViewLazy = lazy(IndexedFunction0(this, 478))
    /**
     * Read once at construction. It decides whether ad page changes go to the OM SDK manager or to
     * AdTrackManager in onSelected and onUnselected, and whether onViewRecycled also notifies the
     * OM SDK.
     */
    @JvmField val omSdkEnabled: Boolean = OmSdkSettings.isEnabled()
    /**
     * Scale-mode flag (0 or 1) seen at the previous first frame; -1 means no first frame has been
     * compared yet.
     */
    @JvmField var lastScaleMode: Int = -1
    @JvmField val playerAbilityLazy = lazy(IndexedFunction0(this, 483))
    @JvmField val feedPagerLazy = lazy(IndexedFunction0(this, 479))
    @JvmField val speedTipLazy = lazy(IndexedFunction0(this, 480))
    /**
     * Layout anchor passed to the survey controller inside every SurveyViewConfig built by
     * showSurvey.
     */
    @JvmField var surveyAnchor: SurveyLayoutAnchor = SurveyLayoutAnchor(this)
    /**
     * Starts as a shared static lambda. prepareSurveyAction replaces it with one bound to the
     * current item, and resetSurveyAction swaps in a different static lambda. onResumePlay invokes
     * it when the survey state is SHOWING.
     */
    @JvmField var showSurveyAction: Function1<Aweme?, Unit> = StaticLambdas.get(177)
    /**
     * Delay of the pending survey, or -1 when none is pending; onResume re-posts surveyRunnable
     * with this full value rather than the time left.
     */
    @JvmField var surveyDelay: Long = -1L
    /**
     * Runnable posted on handler by scheduleSurvey and onResume and removed by cancelSurveyTask
     * and onPause.
     */
    @JvmField var surveyRunnable: Runnable = ARunnableS4S0100000_2(this, 100)
    /**
     * Volatile so that reads through getSurveyViewState see the latest write without locking; bind
     * resets it to STATE_INITIAL for every new item.
     */
    @Volatile @JvmField var surveyViewState: Int = SurveyController.STATE_INITIAL
    @JvmField var tooltipHolder: CommentTooltipHolder
    @JvmField val commentComponent: CommentComponent
    @JvmField val diggComponent: DiggComponent
    @JvmField val repostComponent: RepostComponent
    @JvmField val shareComponent: ShareComponent
    @JvmField val tagComponent: TagComponent
    @JvmField var captionComponent: CaptionComponent? = null
    @JvmField var musicComponent: MusicComponent
    @JvmField var nicknameComponent: NicknameComponent
    /**
     * Clear mode in force before a speed gesture began; endSpeedGesture switches ClearModeManager
     * back to it and reapplies it.
     */
    @JvmField var savedClearMode: ClearModeState
    @JvmField val avatarComponent: AvatarComponent
    @JvmField var followComponent: FollowComponent? = null
    /**
     * Null unless DiggAnimationSettings.enabled was true at construction, so every call on it
     * below is null-safe.
     */
    @JvmField val diggAnimationComponent: DiggAnimationComponent?
    @JvmField val highlightComponent: HighlightComponent?
    @JvmField val marketplaceProvider: MarketplaceComponentProvider
    @JvmField val imShareComponent: ImShareComponent
    @JvmField val anchorComponent: AnchorComponent
    @JvmField val bottomFollowComponent: BottomFollowComponent
    @JvmField val sharerInfoComponent: SharerInfoComponent
    @JvmField val poiComponent: PoiComponent
    @JvmField val reportMaskComponent: ReportMaskComponent
    @JvmField val commerceTagComponent: CommerceTagComponent
    @JvmField val progressBarComponent: ProgressBarComponent
    @JvmField val stickerComponent: StickerComponent
    @JvmField val labelComponent: LabelComponent
    @JvmField val bannerComponent: BannerComponent
    @JvmField val badgeComponent: BadgeComponent
    @JvmField var holderDelegate: HolderDelegate
    /**
     * Created only for the friends feed; onSelected and onUnselected skip the guide logic when it
     * is null.
     */
    @JvmField val friendsFeedGuide: FriendsFeedGuide?
    @JvmField val context: Context
    @JvmField val rootLayout: ViewGroup
    @JvmField val coverView: View
    @JvmField var overlayView: View?
    @JvmField var animateClearMode: Boolean
    @JvmField var gradualBottom: View? = null
    @JvmField var gradualTop: View? = null
    @JvmField val navigationBarSpace: View
    @JvmField val videoContainer: FrameLayout
    @JvmField val mediaBoxContainer: FrameLayout
    @JvmField val surveyContainer: FrameLayout
    @JvmField val gestureDealView: GestureDealView
    @JvmField val infoLayout: View
    @JvmField val firstActionIcon: View
    @JvmField val secondActionIcon: View
    @JvmField val thirdActionIcon: View
    @JvmField val actionBar: View
    @JvmField var forYouComponent: ForYouComponent? = null
    @JvmField val descriptionView: View?
    @JvmField var secondaryView: View?
    @JvmField var shareBannerStub: ViewStub?
    @JvmField val playIcon: ImageView
    @JvmField val prohibitedNotice: StyledTextView
    @JvmField val commerceInfoText: StyledTextView
    /**
     * Download banner view; its height is fixed in the constructor, and its visibility should
     * change through setDownloadBannerVisibility so isDownloadBannerVisible stays accurate.
     */
    @JvmField var downloadBanner: View
    @JvmField val videoLayoutAdapter: VideoLayoutAdapter
    @JvmField var mediaBoxView: MediaBoxView? = null
    /**
     * Handler used for survey posts, tip display and the posted bind steps; because it is shared,
     * removeCallbacks on it cancels those tasks.
     */
    @JvmField val handler: Handler
    @JvmField var tipController: TipController? = null
    /**
     * Runnables posted by bind() on the frame-spread path; onViewUnbound removes each from handler
     * and clears the list so old item work cannot touch the next item.
     */
    @JvmField var pendingRunnables: ArrayList<Runnable>?
    @JvmField val adComponent: AdComponent
    /**
     * Created last in the constructor, after the gesture, zoom and margin setup.
     */
    @JvmField val clearModeTip: ClearModeTipComponent

    /**
     * The components are built before any view lookup because several of them receive this holder.
     * The gradient, media-box, tip and ad setup below depends on settings read once here, so a
     * settings change only affects holders created afterwards.
     */
    init {
        HashMap<Any, Any>()
        tooltipHolder = CommentTooltipHolder()
        commentComponent = CommentComponent(this)
        diggComponent = DiggComponent(this)
        repostComponent = RepostComponent(this)
        shareComponent = ShareComponent(this)
        tagComponent = TagComponent(this)
        captionComponent = CaptionComponent(this)
        musicComponent = MusicComponent(this)
        nicknameComponent = NicknameComponent(this)
        savedClearMode = ClearModeState.CLOSE
        val avatar = AvatarComponent(this)
        // Avatar actions are routed back to this holder through an indexed callback.
        avatar.onAvatarAction = IndexedCallback(this, 13)
        avatarComponent = avatar
        val forYouFeed = isForYouFeed()
        followComponent = FollowComponent(this, forYouFeed)
        // When digg animation is enabled, digg actions from diggComponent are forwarded to the
        // animation component; otherwise nothing is hooked.
        val diggAnimationEnabled = DiggAnimationSettings.enabled
        val diggAnimation: DiggAnimationComponent?
        if (diggAnimationEnabled) {
            diggAnimation = DiggAnimationComponent(this)
            diggComponent.onDiggAction = IndexedFunction1(diggAnimation, 247)
        } else {
            diggAnimation = null
        }
        diggAnimationComponent = diggAnimation
        highlightComponent = if (HighlightSettings.isEnabled()) HighlightComponent(this) else null
        val detailPage = isDetailPage()
        val provider = MarketplaceComponentProvider(this, detailPage)
        // The state callback is attached only when the provider returns the anchor variant; other
        // marketplace components get no callback.
        val stateCallback = IndexedCallback(this, 12)
        val entry = provider.getComponent()
        if (entry is MarketplaceAnchorComponent) {
            entry.setStateCallback(stateCallback)
        }
        marketplaceProvider = provider
        imShareComponent = ImShareComponent(this)
        anchorComponent = AnchorComponent(this)
        bottomFollowComponent = BottomFollowComponent(this)
        sharerInfoComponent = SharerInfoComponent(this)
        poiComponent = PoiComponent(this)
        reportMaskComponent = ReportMaskComponent(this)
        commerceTagComponent = CommerceTagComponent(this)
        progressBarComponent = ProgressBarComponent(this)
        stickerComponent = StickerComponent(this)
        labelComponent = LabelComponent(this)
        bannerComponent = BannerComponent(this)
        badgeComponent = BadgeComponent(this)
        holderDelegate = HolderDelegate(this)
        // The friends-feed guide exists only when the feed type is FRIENDS_FEED.
        friendsFeedGuide = if (getFeedType() == FeedType.FRIENDS_FEED) FriendsFeedGuide(this) else null
        val view = getContentView()
        context = view.context
        rootLayout = view.findViewById<ViewGroup>(R.id.b1i)
        coverView = view.findViewById<View>(R.id.cover)
        view.findViewById<View>(R.id.r3)
        view.findViewById<View>(R.id.b0w)
        overlayView = view.findViewById<View>(R.id.bm6)
        animateClearMode = ClearModeAnimationSettings.matches(2)
        // The gradient views are looked up only when one of the three flags is on; otherwise they
        // stay null, and every later use goes through a null-safe call.
        if (FeedOptSettings.isGradualBottomEnabled() || FeedOptSettings.isLayerOptEnabled() || GradualMaskSettings.isEnabled()) {
            gradualBottom = view.findViewById<View>(R.id.gradual_bottom)
            gradualTop = view.findViewById<View>(R.id.gradual_top)
            if (GradualMaskSettings.isEnabled()) {
                val topView = gradualTop
                val topParams: ViewGroup.LayoutParams?
                if (topView != null) {
                    topParams = topView.layoutParams
                    if (topParams != null) {
                        // With the gradual mask enabled, the top gradient is 136dp tall, rounded
                        // to whole pixels, and gets its own drawable.
                        topParams.height = MathUtils.roundToInt(DimenUtils.dp(136.0f))
                    }
                } else {
                    topParams = null
                }
                // The params are assigned back so the height change reaches the view; when topView
                // is missing this assigns null through a null-safe call, which does nothing.
                gradualTop?.layoutParams = topParams
                gradualTop?.background = context.resources.getDrawable(R.drawable.kh)
                val bottomParams = gradualBottom?.layoutParams
                // After every global layout the listener receives both the top and bottom params
                // so it can adjust them to the measured root.
                rootLayout.viewTreeObserver.addOnGlobalLayoutListener(GradualLayoutListener(this, topParams, bottomParams))
            }
        }
        navigationBarSpace = view.findViewById<View>(R.id.o_)
        videoContainer = view.findViewById<FrameLayout>(R.id.auj)
        mediaBoxContainer = view.findViewById<FrameLayout>(R.id.an3)
        surveyContainer = view.findViewById<FrameLayout>(R.id.auk)
        // The SimKit tag is set on the plain video container only, because with the media box
        // enabled the player lives in mediaBoxContainer instead.
        if (SimKitSettings.enabled && !MediaBoxSettings.isEnabled()) {
            videoContainer.tag = "SIM_KIT_VIDEO_CONTAINER_TAG"
        }
        gestureDealView = view.findViewById<View>(R.id.gesture_deal_view) as GestureDealView
        infoLayout = view.findViewById<View>(R.id.bin)
        // Two layouts exist for the action icons: in the wrapped one each icon is the yr child
        // inside its wrapper, in the other it is looked up directly.
        if (ActionIconSettings.useWrappedIcons()) {
            firstActionIcon = view.findViewById<View>(R.id.ym).findViewById<View>(R.id.yr)
            secondActionIcon = view.findViewById<View>(R.id.a2x).findViewById<View>(R.id.yr)
            thirdActionIcon = view.findViewById<View>(R.id.a83).findViewById<View>(R.id.yr)
        } else {
            firstActionIcon = view.findViewById<View>(R.id.y9)
            secondActionIcon = view.findViewById<View>(R.id.a2t)
            thirdActionIcon = view.findViewById<View>(R.id.b4p)
        }
        actionBar = view.findViewById<View>(R.id.aow)
        if (isForYouFeed()) {
            forYouComponent = ForYouComponent(this)
        }
        descriptionView = view.findViewById<View>(R.id.bk9)
        secondaryView = view.findViewById<View>(R.id.a2e)
        shareBannerStub = view.findViewById<ViewStub>(R.id.b4q)
        playIcon = view.findViewById<ImageView>(R.id.ass)
        // The media box draws its own controls (its config below turns off play button, progress
        // bar and indicator), so the holder's play icon is set to GONE.
        if (MediaBoxSettings.isEnabled()) {
            playIcon.visibility = 8
        }
        prohibitedNotice = view.findViewById<View>(R.id.bi7) as StyledTextView
        commerceInfoText = view.findViewById<View>(R.id.rn) as StyledTextView
        val bannerView = view.findViewById<View>(R.id.a3n)
        downloadBanner = bannerView
        val bannerParams = bannerView.layoutParams
        // Compact layouts get a 33dp banner, others 37dp; for example at density 3.0 that is 99px
        // or 111px.
        bannerParams.height = if (LiteLayout.isCompact) MathUtils.roundToInt(DimenUtils.dp(33.0f)) else MathUtils.roundToInt(DimenUtils.dp(37.0f))
        bannerView.layoutParams = bannerParams
        val layoutAdapter = VideoLayoutAdapter()
        // Failures while measuring the screen or initialising the layout adapter are printed and
        // swallowed, so the holder is still built and videoLayoutAdapter is still assigned.
        try {
            VideoLayoutAdapter.screenHeight = ScreenUtils.getScreenHeight(context)
            DisplayConfig.refresh()
            VideoLayoutAdapter.init(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoLayoutAdapter = layoutAdapter
        // The media-box view is configured without its own gestures and with paging on, since this
        // holder's GestureDealView handles taps and long presses.
        if (MediaBoxSettings.isEnabled()) {
            val service = ServiceRegistry.getService(MediaBoxUiService::class.java, false)
            val config = MediaBoxConfig()
            config.display.controls.showPlayButton = false
            config.display.controls.showProgressBar = false
            config.display.controls.showIndicator = false
            config.display.placeholder.drawableRes = R.drawable.km
            config.display.placeholder.visible = false
            config.gestureConfig.enabled = false
            config.pagingConfig.enabled = true
            mediaBoxView = service.createView(mediaBoxContainer, config)
        }
        val mainLooper = context.mainLooper
        handler = a(mainLooper)
        // The tip controller is created only when tips are enabled; every later use checks for
        // null.
        if (TipSettings.isEnabled()) {
            val container = getVideoContainer()
            tipController = TipController(context, container, coverView, handler)
        }
        pendingRunnables = ArrayList()
        val enterFrom = getParam("enter_from")
        adComponent = AdComponent(this, view, enterFrom)
        // The quoted-message flag is true only for the exact enter_method "click_quoted_message".
        gestureDealView.fromQuotedMessage = getParam("enter_method") == "click_quoted_message"
        gestureDealView.gestureListener = HolderGestureListener(this)
        friendsFeedGuide?.onVisibilityChanged = IndexedFunction1(this, 246)
        // Run once here and again from onLayoutChanged, so the spacer follows navigation bar
        // changes.
        adjustNavigationSpace()
        // Compact layouts shrink spacing: 11dp under the two action groups, 6dp above the info
        // rows, and 8dp above the last row with its bottom margin set to 0.
        if (LiteLayout.isCompact) {
            val topAction = view.findViewById<View>(R.id.r3)
            val bottomAction = view.findViewById<View>(R.id.b0w)
            val actionBottomMargin = DpUtils.dpToPx(11.0)
            setBottomMargin(topAction, actionBottomMargin)
            setBottomMargin(bottomAction, actionBottomMargin)
            val infoTopMargin = DpUtils.dpToPx(6.0)
            setTopMargin(view.findViewById<View>(R.id.a2f), infoTopMargin)
            setTopMargin(view.findViewById<View>(R.id.bk_), infoTopMargin)
            setTopMargin(view.findViewById<View>(R.id.bk9), infoTopMargin)
            setTopMargin(view.findViewById<View>(R.id.p7), infoTopMargin)
            setTopMargin(view.findViewById<View>(R.id.bk8), infoTopMargin)
            setTopMargin(view.findViewById<View>(R.id.mu), infoTopMargin)
            val bottomTopMargin = DpUtils.dpToPx(8.0)
            setTopMargin(view.findViewById<View>(R.id.t6), bottomTopMargin)
            setBottomMargin(view.findViewById<View>(R.id.t6), 0)
        }
        val contentView = getContentView()
        // Only a ZoomLayout content view zooms; its target is the active video container, the
        // media box one when the media box is enabled.
        if (contentView is ZoomLayout) {
            contentView.zoomTarget = getVideoContainer()
            contentView.zoomListener = HolderZoomListener(this)
            contentView.onZoomReset = StaticLambdas.get(176)
        }
        clearModeTip = ClearModeTipComponent(this)
    }

    /**
     * 0 is View.VISIBLE, so the flag is true only for VISIBLE and false for both INVISIBLE and
     * GONE.
     */
    private fun setDownloadBannerVisibility(visibility: Int) {
        downloadBanner.visibility = visibility
        isDownloadBannerVisible = visibility == 0
    }

    /**
     * Maps a clear-mode state to view changes: CLOSE restores the components and hides the tip.
     * ZOOM hides them only if the mode key matches this item and also hides the tip. OPEN does the
     * same check but shows the tip. SPEED hides them unconditionally and hides the tip. Any other
     * state does nothing.
     */
    private fun applyClearMode(mode: ClearModeState) {
        when (mode) {
            ClearModeState.CLOSE -> {
                restoreFromClearMode()
                return
            }
            ClearModeState.ZOOM -> {
                enterClearMode(this, true, false)
                clearModeTip.hideTip()
                return
            }
            ClearModeState.OPEN -> {
                enterClearModeWithTip(true)
                return
            }
            // SPEED passes force so the components hide even when this holder is not the one the
            // clear-mode key points at, as a speed gesture runs on the touched holder.
            ClearModeState.SPEED -> {
                enterClearMode(this, false, true)
                clearModeTip.hideTip()
            }
            else -> {
            }
        }
    }

    private fun enterClearModeWithTip(checkMode: Boolean) {
        enterClearMode(this, checkMode, false)
        clearModeTip.showTip(handler)
    }

    /**
     * The commerce label is shown only when the item, its commerce info and its label are all
     * present; an empty label still makes the text view visible. In every other case the view is
     * GONE.
     */
    private fun updateCommerceInfo(aweme: Aweme?) {
        aweme?.commerceInfo?.label?.let {
            commerceInfoText.visibility = 0
            commerceInfoText.text = it
            return
        }
        commerceInfoText.visibility = 8
    }

    private fun bindCommerceTag(aweme: Aweme?) {
        if (aweme != null) {
            commerceTagComponent.bindWithEnterFrom(aweme, getParam("enter_from"))
        }
    }

    /**
     * Binds the survey-show action to this item; it runs from onResumePlay once the survey state
     * is SHOWING.
     */
    private fun prepareSurveyAction(aweme: Aweme) {
        showSurveyAction = PairedFunction1(aweme, this, 47)
    }

    private fun getSpeedTipView(): SpeedTipView? {
        return speedTipLazy.value as SpeedTipView?
    }

    // Re-enables every interactive view after a speed gesture.
    private fun enableAllViews() {
        avatarComponent.avatarView?.isEnabled = true
        diggComponent.diggView?.isEnabled = true
        commentComponent.commentView?.isEnabled = true
        repostComponent.repostView?.isEnabled = true
        shareComponent.shareView?.isEnabled = true
        musicComponent.musicView?.isEnabled = true
        nicknameComponent.nicknameView?.isEnabled = true
        marketplaceProvider.getComponent().getEntryView()?.isEnabled = true
        val follow = followComponent
        if (follow != null) {
            follow.followView?.isEnabled = true
        }
        anchorComponent.anchorView?.isEnabled = true
        bottomFollowComponent.guideView?.isEnabled = true
        sharerInfoComponent.getInfoView()?.isEnabled = true
        poiComponent.poiView?.isEnabled = true
        tagComponent.tagView?.isEnabled = true
        commerceTagComponent.getTagView()?.isEnabled = true
        adComponent.adView?.isEnabled = true
        stickerComponent.stickerView?.isEnabled = true
        val highlight = highlightComponent
        if (highlight != null) {
            highlight.highlightView?.isEnabled = true
        }
        labelComponent.labelView?.isEnabled = true
        bannerComponent.bannerView?.isEnabled = true
        commerceInfoText.isEnabled = true
        // This list mirrors the one disabled in startSpeedGesture; a component added to one list
        // must be added to the other, or it stays disabled after a gesture.
        val badgeView = badgeComponent.badgeView ?: return
        badgeView.isEnabled = true
    }

    /**
     * True only when there is a current item, its mode key equals ClearModeManager.currentKey, and
     * that key is non-empty.
     */
    private fun isClearModeMatched(): Boolean {
        if (currentAweme == null) {
            return false
        }
        val modeKey = ClearModeManager.getModeKey(currentAweme, context)
        val currentKey = ClearModeManager.currentKey
        // The emptiness check stops two missing keys from matching: a null mode key and a null
        // current key are equal to TextUtils.equals, but the second test then returns false.
        return TextUtils.equals(modeKey, currentKey) && !TextUtils.isEmpty(currentKey)
    }

    private fun restoreFromClearMode() {
        exitClearMode()
        clearModeTip.hideTip()
    }

    /**
     * Inflates the banner on first use and then shows its three views and sets the button listener
     * again on each call.
     */
    private fun showShareBanner() {
        val stub: View? = shareBannerStub
        // A ViewStub removes itself from its parent when inflated, so a null parent means the
        // banner already exists and the cached views are reused.
        if (stub != null && stub.parent != null) {
            val inflated = shareBannerStub?.inflate()
            shareBannerView = inflated
            shareBannerButton = inflated?.findViewById<View>(R.id.b4r)
            shareBannerText = shareBannerView?.findViewById<View>(R.id.b4s)
        }
        shareBannerView?.visibility = 0
        shareBannerButton?.visibility = 0
        shareBannerText?.visibility = 0
        shareBannerButton?.setOnClickListener(IndexedClickListener(this, 83))
    }

    /**
     * Sizes the navigation-bar spacer from the rounded pixel height of the navigation bar. If the
     * stored state height is 0 the spacer takes the full height; if it already equals that height
     * the spacer collapses to 0; any other value leaves it unchanged. For example, with a 48px
     * bar, state 0 gives 48 and state 48 gives 0.
     */
    private fun adjustNavigationSpace() {
        val layoutParams = navigationBarSpace.layoutParams
        val navigationHeight = MathUtils.roundToInt(DimenUtils.dp(NavigationBarUtils.getHeightDp()))
        if (isNavigationBarState(0)) {
            layoutParams.height = navigationHeight
        } else if (isNavigationBarState(navigationHeight)) {
            layoutParams.height = 0
        }
        navigationBarSpace.layoutParams = layoutParams
    }

    /**
     * On layout changes the spacer and the video and cover sizes are recomputed for the current
     * item.
     */
    override fun onLayoutChanged() {
        adjustNavigationSpace()
        videoLayoutAdapter.adaptToAweme(context, currentAweme, getVideoContainer(), coverView)
    }

    override fun onSizeChanged(width: Int, height: Int) {}

    /**
     * Any earlier survey task is cancelled first, so at most one surveyRunnable is queued. The
     * delay is kept so onResume can post it again after a pause.
     */
    fun scheduleSurvey(delay: Long) {
        cancelSurveyTask()
        surveyDelay = delay
        hasPendingSurvey = true
        handler.postDelayed(surveyRunnable, delay)
    }

    /**
     * Handles the two bridge events registered in onViewAttachedToWindow. Both act only when the
     * event's object_id equals the current item's aid and run under this holder's lock. Both store
     * new report-mask info on the item and broadcast it as "aweme_report_mask_change".
     */
    override fun onEvent(event: BridgeEvent) {
        val name = event.name
        val isReportSuccess = name == "videoReportSuccess"
        if (isReportSuccess) {
            // The lock keeps two report events for the same holder from updating the item and the
            // mask at the same time.
            synchronized(this) {
                val params = event.params
                val objectId = params?.getString("object_id")
                val aweme = currentAweme
                if (aweme != null && TextUtils.equals(aweme.aid, objectId)) {
                    aweme.reportMaskInfo = ReportMaskInfo(true, 1, 1,
                        pageContext.getContext().getString(R.string.bf_), pageContext.getContext().getString(R.string.bf8),
                        pageContext.getContext().getString(R.string.bf9))
                    val builder = ReportMaskPayloadBuilder()
                    builder.put(aweme.aid, aweme.getReportMaskInfo())
                    val payload = builder.build()
                    MessageBus.instance.get().post(BusMessage("aweme_report_mask_change", payload))
                    resetSurvey()
                    reportMaskComponent.bind(aweme)
                    // After a successful report the pager advances unless the ad's fake-author
                    // version is 2 on a multi-item page. A missing ad or fake author gives a null
                    // version, which is not 2, so the pager also advances.
                    if (aweme.awemeRawAd?.fakeAuthor?.fakeAuthorVersion != 2 || isSinglePage() == true) {
                        val pager = getFeedPager()
                        if (pager != null) {
                            // For example, at index 3 of 5 items, 4 < 5 and the pager scrolls on.
                            // At index 4, 5 is not below 5, so the mask is told it is selected and
                            // the pager is told it reached the end.
                            if (pager.currentIndex() + 1 < pager.itemCount()) {
                                pager.scrollToNext()
                            } else {
                                reportMaskComponent.onSelected()
                                pager.onReachEnd()
                            }
                        }
                    }
                }
            }
            return
        }
        // Hiding the mask stores a blank ReportMaskInfo(false) and rebinds before broadcasting, so
        // listeners see the same state the view shows.
        if (name == "videoReportMaskHide") {
            synchronized(this) {
                val params = event.params
                val objectId = params?.getString("object_id")
                val aweme = currentAweme
                if (aweme != null && TextUtils.equals(aweme.aid, objectId)) {
                    aweme.reportMaskInfo = ReportMaskInfo(false)
                    reportMaskComponent.bind(aweme)
                    val builder = ReportMaskPayloadBuilder()
                    builder.put(aweme.aid, aweme.getReportMaskInfo())
                    val payload = builder.build()
                    MessageBus.instance.get().post(BusMessage("aweme_report_mask_change", payload))
                }
            }
            return
        }
    }

    /**
     * Stores the new state on the item right away; the follow-up action is deferred and only runs
     * from onResumePlay.
     */
    override fun onSurveyStateChanged(surveyState: SurveyState) {
        val aweme = currentAweme ?: return
        aweme.surveyState = surveyState
        surveyStateAction = PairedFunction1(this, aweme, 48)
    }

    /**
     * Player events are forwarded only with the media box enabled. Photo-mode items go to the
     * photo controller's event hub and everything else to the media-box view.
     */
    override fun onPlayerEvent(event: PlayerEvent) {
        if (!MediaBoxSettings.isEnabled()) {
            return
        }
        val aweme = currentAweme
        if (aweme != null && aweme.isPhotoMode()) {
            mediaBoxView?.getPhotoController()?.getEventHub()?.dispatch(event)
            return
        }
        mediaBoxView?.dispatchEvent(event)
    }

    override fun setSurveyCallback(callback: SurveyCallback) {
        surveyCallback = callback
    }

    /**
     * Starts a hold-to-speed gesture if a speed setting is on, the item supports it, the touch is
     * in the speed area and no gesture is running. It then saves the clear mode, switches to
     * SPEED, disables every interactive view and re-enables only the touched view.
     */
    fun startSpeedGesture(view: View, x: Float?, y: Float?) {
        if ((SpeedGestureSettings.isHoldEnabled() || SpeedGestureSettings.isLockEnabled()) && SpeedGestureSupport.isSupported(currentAweme)
            && SpeedGestureState.isInSpeedArea(x, pageContext.getContext()) && !isSpeedGesture) {
            val aweme = currentAweme
            SpeedGestureState.startX = x ?: 0.0f
            SpeedGestureState.startY = y ?: 0.0f
            run speedSetup@{
                // With hold off, lock mode runs: if a speed is locked, pressing drops playback to
                // 1.0. If nothing is locked, the code falls through to the 2.0 path below, the
                // same as hold mode.
                if (!SpeedGestureSettings.isHoldEnabled()) {
                    if (!SpeedGestureSettings.isLockEnabled()) {
                        return@speedSetup
                    }
                    // Example: locked at 2.0, a new press sets speed 1.0 and, since 2.0 differs,
                    // records play time, applies 1.0 and logs a start. If the locked speed were
                    // already 1.0, nothing is applied or logged.
                    if (SpeedGestureState.isLocked) {
                        val area = SpeedGestureState.getArea(SpeedGestureState.startX)
                        val lockedSpeed = SpeedGestureState.lockedSpeed
                        SpeedGestureState.aweme = aweme
                        SpeedGestureState.speed = 1.0f
                        if (lockedSpeed != SpeedGestureState.speed) {
                            SpeedGestureState.recordPlayTime(SpeedGestureState.aweme, System.currentTimeMillis())
                            SpeedGestureState.applySpeed(SpeedGestureState.speed)
                            SpeedGestureState.logSpeedStart(area, SpeedGestureState.speed, aweme)
                        }
                        return@speedSetup
                    }
                }
                // The 2.0 path changes speed only if it is not already 2.0, so repeated presses do
                // not record play time or log a second start.
                val area = SpeedGestureState.getArea(SpeedGestureState.startX)
                SpeedGestureState.aweme = aweme
                if (SpeedGestureState.speed != 2.0f) {
                    SpeedGestureState.recordPlayTime(SpeedGestureState.aweme, System.currentTimeMillis())
                    SpeedGestureState.speed = 2.0f
                    SpeedGestureState.applySpeed(2.0f)
                    SpeedGestureState.logSpeedStart(area, SpeedGestureState.speed, aweme)
                    SpeedGestureState.speedStartTime = System.currentTimeMillis()
                    for (listener in SpeedGestureState.listeners) {
                    }
                }
            }
            for (listener in SpeedGestureState.listeners) {
            }
            getSpeedTipView()?.show()
            // The mode is saved before switching so endSpeedGesture can restore whatever clear
            // mode (CLOSE, OPEN or ZOOM) was active.
            savedClearMode = ClearModeManager.currentMode
            ClearModeManager.switchMode(ClearModeState.SPEED, "gesture", false, currentAweme)
            applyClearMode(ClearModeState.SPEED)
            isSpeedGesture = true
            avatarComponent.avatarView?.isEnabled = false
            diggComponent.diggView?.isEnabled = false
            commentComponent.commentView?.isEnabled = false
            repostComponent.repostView?.isEnabled = false
            shareComponent.shareView?.isEnabled = false
            musicComponent.musicView?.isEnabled = false
            nicknameComponent.nicknameView?.isEnabled = false
            marketplaceProvider.getComponent().getEntryView()?.isEnabled = false
            val follow = followComponent
            if (follow != null) {
                follow.followView?.isEnabled = false
            }
            anchorComponent.anchorView?.isEnabled = false
            bottomFollowComponent.guideView?.isEnabled = false
            sharerInfoComponent.getInfoView()?.isEnabled = false
            poiComponent.poiView?.isEnabled = false
            tagComponent.tagView?.isEnabled = false
            commerceTagComponent.getTagView()?.isEnabled = false
            adComponent.adView?.isEnabled = false
            stickerComponent.stickerView?.isEnabled = false
            val highlight = highlightComponent
            if (highlight != null) {
                highlight.highlightView?.isEnabled = false
            }
            labelComponent.labelView?.isEnabled = false
            bannerComponent.bannerView?.isEnabled = false
            commerceInfoText.isEnabled = false
            badgeComponent.badgeView?.isEnabled = false
            // The touched view is re-enabled after the mass disable, so it keeps receiving the
            // gesture's touch events.
            view.isEnabled = true
        }
    }

    /**
     * Loads the item cover into coverView with medium priority unless the cover policy skips it or
     * the paid controller asks for a placeholder; in those cases only the placeholder drawable is
     * set.
     */
    fun loadCover(model: UrlModel?) {
        hashCode()
        // A missing paid controller, or one whose shouldShowPlaceholder is not true, lets the
        // normal load run.
        if (!CoverPolicy.shouldSkipCover(currentAweme)) {
            val controller = paidContentController
            if (controller == null || controller.shouldShowPlaceholder(currentAweme) != true) {
                if (CoverPlaceholderSettings.isEnabled()) {
                    ImageLoader.setPlaceholder(coverView as ImageLoadTarget, R.drawable.r6)
                }
                val listener = CoverLoadListener(this)
                val pageInfo = getAbility(PageInfoAbility::class.java)
                // Explore covers are tracked only when the page name is exactly "explore" and a
                // model exists.
                if (pageInfo?.getPageName() == "explore" && model != null) {
                    ExploreCoverTracker.track(model)
                }
                ImageLoader.load(coverView as ImageLoadTarget, model, ImagePriority.MEDIUM, listener)
                return
            }
        }
        ImageLoader.setPlaceholder(coverView as ImageLoadTarget, R.drawable.r6)
    }

    /**
     * Nothing is logged for items without a video reply. When the async setting is on, the log
     * runs in a background task; otherwise logCommentStickerShow runs on the caller's thread.
     */
    fun reportCommentSticker(aweme: Aweme) {
        if (aweme.videoReplyStruct != null) {
            if (CommentStickerSettings.isAsync()) {
                BackgroundTask.call(ACallableS4S0200000_2(this, aweme, 28))
                return
            }
            logCommentStickerShow(aweme)
        }
    }

    /**
     * Binds a new item into every component. Null items return after the base bind, leaving the
     * views as they were. The order is: sanity log, clear-mode restore, cover visibility, then one
     * of three component bind strategies, then the parts every strategy binds. Paid content is set
     * up last.
     */
    override fun bind(aweme: Aweme?, position: Int) {
        super.bind(aweme, position)
        if (aweme == null) {
            return
        }
        // In the follow feed a logged-in viewer should not see an unfollowed author's video, so
        // follow status 0 on another user's video is reported as "follow_feed_wrong_video", with
        // the request id when known. Any failure while logging is swallowed.
        if (TextUtils.equals(getParam("enter_from"), FeedType.FOLLOW_FEED.enterFrom)) {
            val service = AccountManager.getAccountService(false)
            if (service != null && service.isLogin() && !AwemeChecks.isOwnVideo(aweme) && aweme.author.followStatus == 0) {
                try {
                    val json = JSONObject()
                    val requestInfo = getAbility(RequestInfoAbility::class.java)
                    if (requestInfo != null) {
                        val requestId = requestInfo.getRequestId(aweme.aid)
                        if (requestId != null) {
                            json.put("request_id", requestId)
                        }
                    }
                    MonitorUtils.monitorEvent("follow_feed_wrong_video", json, null, null)
                } catch (e: Throwable) {
                }
            }
        }
        // A recycled cell can still have components hidden by the previous item's clear mode, so
        // they are shown again before binding.
        if (componentsHidden) {
            restoreFromClearMode()
        }
        if (MediaBoxSettings.isEnabled()) {
            mediaBoxView?.bindData(MediaBoxBindData(aweme))
        }
        // The cover is VISIBLE for real items and INVISIBLE (4, which keeps its space) for the
        // empty placeholder item and for prohibited items.
        if (aweme != EmptyAweme.instance && !aweme.isProhibited()) {
            coverView.visibility = 0
        } else {
            coverView.visibility = 4
        }
        val originCover: UrlModel? = aweme.video?.originCover
        if (originCover != null) {
            CoverSceneTagger.tag(originCover, if (isDetailPage()) "video_detail_video_cover" else "fyp_video_cover")
        }
        // A non-zero bind strategy mode selects staggered binding. Otherwise bindOpt, taken from
        // the override when present or else from the AB setting with default true, chooses between
        // spreading cover, avatar and music over frames and binding everything at once.
        val staggered = (BindStrategyConfig.mode.value as Number).toInt() != 0
        var trackId = ""
        // In staggered mode the cover and three item-dependent steps go through StaggeredBindTask
        // with the configured delay, while the listed components bind right away. Marketplace,
        // follow, avatar and music are not bound directly here.
        if (staggered) {
            videoLayoutAdapter.adaptToAweme(context, aweme, getVideoContainer(), coverView)
            val delay = BindDelayConfig.delayMillis()
            val counter = BindCounter()
            val bindStep = StaggeredBindTask(this, counter, delay)
            bindStep.invoke(PairedFunction0(this, originCover, 35))
            bindStep.invoke(PairedFunction0(this, aweme, 36))
            bindStep.invoke(PairedFunction0(this, aweme, 37))
            bindStep.invoke(PairedFunction0(this, aweme, 38))
            commentComponent.bind(aweme)
            diggComponent.bind(aweme)
            clearModeTip.bind(aweme)
            forYouComponent?.bind(aweme)
            repostComponent.bind(aweme)
            shareComponent.bind(aweme)
            nicknameComponent.bind(aweme)
            progressBarComponent.bind(aweme)
            captionComponent?.bind(aweme)
            imShareComponent.bind(aweme)
            anchorComponent.bind(aweme)
            stickerComponent.bind(aweme)
            // The track id falls back to an empty string when no request info or id is available;
            // the tip is bound either way.
            val tip = tipController
            if (tip != null) {
                val requestInfo = getAbility(RequestInfoAbility::class.java)
                if (requestInfo != null) {
                    val id = requestInfo.getTrackId(aweme.aid)
                    if (id != null) {
                        trackId = id
                    }
                }
                tip.bind(aweme, trackId)
            }
        } else {
            val bindOpt: Boolean
            // An explicit override wins. Otherwise the AB value for "ultra_image_bind_opt1" is
            // read, defaulting to true.
            if (FeedOptSettings.hasBindOptOverride()) {
                bindOpt = FeedOptSettings.bindOpt.value as Boolean
            } else {
                AbSettings.load()
                bindOpt = AbSettings.getBoolean(true, "ultra_image_bind_opt1", true)
            }
            if (bindOpt) {
                videoLayoutAdapter.adaptToAweme(context, aweme, getVideoContainer(), coverView)
                // With the cover placeholder on, the cover, avatar and music bind at once;
                // otherwise they are posted at 0, 20 and 40ms so the first frame is not spent on
                // them.
                if (CoverPlaceholderSettings.isEnabled()) {
                    loadCover(originCover)
                    avatarComponent.bind(aweme)
                    musicComponent.bind(aweme)
                } else {
                    // Cover, avatar and music are bound on later frames
                    val coverTask = ARunnableS1S0200000_2(originCover, this, 34)
                    // Each posted task is recorded so onViewUnbound can remove it if the cell is
                    // unbound before it runs.
                    pendingRunnables?.add(coverTask)
                    handler.post(coverTask)
                    val avatarTask = ARunnableS1S0200000_2(aweme, this, 35)
                    pendingRunnables?.add(avatarTask)
                    handler.postDelayed(avatarTask, 20L)
                    val musicTask = ARunnableS1S0200000_2(aweme, this, 36)
                    pendingRunnables?.add(musicTask)
                    handler.postDelayed(musicTask, 40L)
                }
                commentComponent.bind(aweme)
                diggComponent.bind(aweme)
                clearModeTip.bind(aweme)
                forYouComponent?.bind(aweme)
                repostComponent.bind(aweme)
                shareComponent.bind(aweme)
                nicknameComponent.bind(aweme)
                marketplaceProvider.bindAweme(aweme)
                followComponent?.bind(aweme)
                progressBarComponent.bind(aweme)
                captionComponent?.bind(aweme)
                imShareComponent.bind(aweme)
                anchorComponent.bind(aweme)
                stickerComponent.bind(aweme)
                val tip = tipController
                if (tip != null) {
                    val requestInfo = getAbility(RequestInfoAbility::class.java)
                    if (requestInfo != null) {
                        val id = requestInfo.getTrackId(aweme.aid)
                        if (id != null) {
                            trackId = id
                        }
                    }
                    tip.bind(aweme, trackId)
                }
            } else {
                // Without bindOpt everything binds synchronously, and the digg animation and
                // highlight components are bound here as well as again further down.
                HandlerHook.viewPost(coverView, ARunnableS1S0200000_2(originCover, this, 37))
                videoLayoutAdapter.adaptToAweme(context, aweme, getVideoContainer(), coverView)
                loadCover(originCover)
                commentComponent.bind(aweme)
                diggComponent.bind(aweme)
                clearModeTip.bind(aweme)
                forYouComponent?.bind(aweme)
                repostComponent.bind(aweme)
                shareComponent.bind(aweme)
                diggAnimationComponent?.bind(aweme)
                highlightComponent?.bind(aweme)
                avatarComponent.bind(aweme)
                musicComponent.bind(aweme)
                nicknameComponent.bind(aweme)
                marketplaceProvider.bindAweme(aweme)
                followComponent?.bind(aweme)
                progressBarComponent.bind(aweme)
                captionComponent?.bind(aweme)
                stickerComponent.bind(aweme)
                imShareComponent.bind(aweme)
                anchorComponent.bind(aweme)
                val tip = tipController
                if (tip != null) {
                    val requestInfo = getAbility(RequestInfoAbility::class.java)
                    if (requestInfo != null) {
                        val id = requestInfo.getTrackId(aweme.aid)
                        if (id != null) {
                            trackId = id
                        }
                    }
                    tip.bind(aweme, trackId)
                }
            }
        }
        // Each new item starts with a fresh survey view state, whatever the previous item left.
        surveyViewState = SurveyController.STATE_INITIAL
        tagComponent.bind(aweme)
        val authorUid = aweme.authorUid
        val service = AccountManager.getAccountService(false)
        // The prohibited notice is shown only to the item's author, at 56% of screen width; for
        // example a 1080px screen gives 604px. The server notice is used when present, otherwise a
        // default string.
        if (TextUtils.equals(authorUid, service?.getUid()) && aweme.isProhibited()) {
            prohibitedNotice.visibility = 0
            prohibitedNotice.width = (ScreenUtils.getScreenWidth(context) * 0.56).toInt()
            if (!TextUtils.isEmpty(aweme.videoDetailNotice)) {
                prohibitedNotice.text = aweme.videoDetailNotice
            } else {
                prohibitedNotice.setText(R.string.c2p)
            }
        } else {
            prohibitedNotice.visibility = 8
        }
        updateCommerceInfo(aweme)
        bindCommerceTag(aweme)
        bottomFollowComponent.bind(aweme)
        sharerInfoComponent.bind(aweme)
        poiComponent.bind(aweme)
        adComponent.bind(aweme)
        adComponent.afterBind()
        diggAnimationComponent?.bind(aweme)
        highlightComponent?.bind(aweme)
        friendsFeedGuide?.bind(aweme)
        reportMaskComponent.bind(aweme)
        labelComponent.bind(aweme)
        bannerComponent.bind(aweme)
        badgeComponent.bind(aweme)
        // These three views are hidden on every bind, and only when they have the expected type.
        val badgeText = rootLayout.findViewById<View>(R.id.bji)
        if (badgeText is StyledTextView) {
            badgeText.visibility = 8
        }
        val firstRow = rootLayout.findViewById<View>(R.id.bjr)
        if (firstRow is LinearLayout) {
            firstRow.visibility = 8
        }
        val secondRow = rootLayout.findViewById<View>(R.id.bjq)
        if (secondRow is LinearLayout) {
            secondRow.visibility = 8
        }
        // The previous item's controller is released before a new one may be created, so at most
        // one paid controller is active per holder.
        paidContentController?.release()
        paidContentController = null
        val isDramaFeed = getFeedType() == FeedType.DRAMA_FEED
        // Paid items start a tracking task on the tracker executor, then get a controller when
        // drama paid mode applies or PaidContentManager is enabled.
        if (aweme.isPaidContent) {
            if (aweme.isPaidContent) {
                BackgroundTask.call(ACallableS6S0100000_2(aweme, 72), Tracker.executor(), null)
            }
            // The drama controller is chosen only for the drama feed with drama paid enabled;
            // otherwise the manager's factory creates one, which may be null, hence the null-safe
            // attach.
            if (isDramaFeed && DramaPaidSettings.isEnabled() || PaidContentManager.enabled) {
                val controller: PaidContentController?
                if (getFeedType() == FeedType.DRAMA_FEED && DramaPaidSettings.isEnabled()) {
                    controller = DramaPaidController(this)
                } else {
                    controller = PaidContentManager.getFactory().create(this)
                }
                paidContentController = controller
                controller?.attach(aweme)
            }
        }
    }

    /**
     * Runs when this cell becomes the current page. Nothing happens beyond the base call without
     * an item. The direction is remembered, ad page tracking and stats are updated, guides, tips,
     * popups and surveys are shown, and any pager-wide clear mode is reapplied.
     */
    override fun onSelected(previous: BaseViewHolder?, direction: Int) {
        super.onSelected(previous, direction)
        val aweme = currentAweme ?: return
        // Direction 2 is recorded as a downward scroll for the guide dismiss reason in
        // onUnselected.
        scrolledDown = direction == 2
        shareComponent.onSelected()
        if (PreloadPolicy.shouldPreloadLive(aweme)) {
            LivePreloader.preload()
        }
        progressBarComponent.prepare(aweme)
        // Ads report a page change to the OM SDK manager when enabled at construction, otherwise
        // to AdTrackManager, with true for entering.
        if (aweme.isAd()) {
            if (omSdkEnabled) {
                OmSdkProvider.getManager()?.onPageChange(aweme, context, getContentView(), true)
            } else {
                AdTrackManager.getInstance().onPageChange(context, aweme, true)
            }
        }
        adComponent.onHolderSelected()
        paidContentController?.handleSelected()
        val aid = aweme.aid
        val feedKey: String? = if (isForYouFeed()) {
            "fyp"
        } else if (getFeedType() == FeedType.FOLLOW_FEED) {
            "following"
        } else {
            null
        }
        // Per-feed stats count distinct aids: for example, seeing A, B, A in the for-you feed adds
        // A and B and gives count 2, while lastFypAid ends as A. Other feed types are not counted.
        if (feedKey == "fyp") {
            if (!FeedStats.fypSeenAids.contains(aid)) {
                FeedStats.fypSeenAids.add(aid)
                FeedStats.fypSeenCount++
            }
            FeedStats.lastFypAid = aid
        } else if (feedKey == "following") {
            if (!FeedStats.followSeenAids.contains(aid)) {
                FeedStats.followSeenAids.add(aid)
                FeedStats.followSeenCount++
            }
            FeedStats.lastFollowAid = aid
        }
        AwemeTasks.run(aweme, IndexedFunction0(aweme, 481))
        // The description guide's top is taken from the description view (or the a2f view when it
        // is missing), then replaced by the poi top and then the tag top when those are positive.
        // The offset branch reads values without using them.
        if (DescGuideSettings.isEnabled() && DescGuideConfig.isAllowed() && !aweme.isAd()) {
            val descView = rootLayout.findViewById<View>(R.id.bk_)
            var guideTop = if (descView != null) descView.top else rootLayout.findViewById<View>(R.id.a2f).top
            val poiTop = rootLayout.findViewById<View>(R.id.p7).top
            if (poiTop > 0) {
                guideTop = poiTop
            }
            val tagTop = rootLayout.findViewById<View>(R.id.bk8).top
            if (tagTop > 0) {
                guideTop = tagTop
            }
            if (DescGuideConfig.useOffset()) {
                rootLayout.height
                DpUtils.dpToPx(DescGuideConfig.offset())
            }
            // The guide is posted only if its top lies in the upper 70% of the root; for example,
            // with a 2000px root the top must be below 1400.
            if (guideTop < rootLayout.height * 0.7) {
                handler.post(ARunnableS4S0100000_2(this, 97))
            }
        }
        // Tips are skipped while a survey is showing. Direction 3 maps to 2, direction 4 to 1 and
        // all others to 0, and the tip shows after 150ms.
        if (aweme.surveyState != SurveyState.SHOWING) {
            tipController?.showDelayed(if (direction != 3) (if (direction != 4) 0 else 1) else 2, 150L)
        }
        // isSelected must be true before enterClearModeWithTip below, because enterClearMode
        // without checkMode returns early for unselected holders.
        isSelected = true
        if (GradualMaskSettings.isEnabled()) {
            val bottomParams = gradualBottom?.layoutParams
            rootLayout.viewTreeObserver.addOnGlobalLayoutListener(GradualBottomLayoutListener(this, bottomParams))
        }
        // The download banner is hidden on selection unless the setting keeps it visible.
        if (isDownloadBannerVisible && !DownloadBannerSettings.keepVisibleOnSelect()) {
            setDownloadBannerVisibility(8)
        }
        highlightComponent?.refresh()
        val guide = friendsFeedGuide
        if (guide != null) {
            // A pending guide is shown now: the guide view is reused or inflated, then marked
            // showing, and the visibility callback and "show" log fire. A guide that is not
            // pending is dismissed with "dismiss_unknown".
            if (guide.pendingShow) {
                FriendsFeedGuide.currentGuide = null
                guide.pendingShow = false
                var guideView: View? = guide.guideView
                // The layout is inflated only into a ViewGroup content view and added full size
                // (-1 is MATCH_PARENT); a non-group content view leaves the guide view null.
                if (guideView == null) {
                    val holderView = guide.holder.getContentView()
                    if (holderView is ViewGroup) {
                        val inflated = FriendsFeedGuide.getInflater(holderView.context).inflate(R.layout.kt, holderView, false)
                        holderView.addView(inflated, ViewGroup.LayoutParams(-1, -1))
                        inflated.findViewById<View>(R.id.wd)?.setOnClickListener(IndexedClickListener(guide, 7))
                        val fadeView = inflated.findViewById<View>(R.id.bj7)
                        val fallbackColor = 0
                        if (fadeView != null) {
                            // The fade view gets a linear gradient from transparent to the theme
                            // colour, falling back to 0 when the attribute does not resolve.
                            val gradient = GradientDrawable()
                            gradient.setShape(0)
                            gradient.setGradientType(0)
                            val endColor = ThemeColors.resolve(fadeView.context, R.attr.ba)
                            gradient.setColors(intArrayOf(0, endColor ?: 0))
                            fadeView.background = gradient
                        }
                        val button = inflated.findViewById<View>(R.id.wc)
                        if (button != null) {
                            val shape = ShapeDrawable()
                            // RoundRectShape takes eight radii, an x and y for each corner, so
                            // filling all eight with 24dp rounds every corner equally.
                            val radius = DimenUtils.dp(24)
                            val radii = FloatArray(8)
                            var index = 0
                            do {
                                radii[index] = radius
                            } while (++index < 8)
                            shape.shape = RoundRectShape(radii, null, null)
                            val paint = shape.paint
                            val buttonColor = ThemeColors.resolve(button.context, R.attr.bp)
                            paint.color = buttonColor ?: fallbackColor
                            paint.isAntiAlias = true
                            paint.style = Paint.Style.FILL
                            button.background = shape
                            button.setOnClickListener(IndexedClickListener(guide, 8))
                        }
                        inflated.findViewById<View>(R.id.tz)?.setOnClickListener(IndexedClickListener(guide, 9))
                        val contentParams = inflated.findViewById<View>(R.id.aky).layoutParams
                        if (contentParams is ViewGroup.MarginLayoutParams) {
                            // The content bottom margin is 16dp, plus the navigation bar height in
                            // immersive mode; for example, a 48dp bar gives 64dp, rounded to
                            // pixels.
                            contentParams.bottomMargin = if (NavigationBarSettings.isImmersive())
                                MathUtils.roundToInt(DimenUtils.dp(NavigationBarUtils.getHeightDp() + 16))
                            else
                                MathUtils.roundToInt(DimenUtils.dp(16))
                        }
                        guideView = inflated
                    } else {
                        guideView = null
                    }
                }
                guide.guideView = guideView
                guide.isShowing = true
                guide.onVisibilityChanged.invoke(true)
                FriendsFeedGuide.logEvent("show")
            } else {
                guide.dismiss("dismiss_unknown")
            }
        }
        // A pending type-1 popup is consumed (pending set false) before it is shown, so it appears
        // only once.
        val popup = PendingPopupStore.get()
        if (popup != null && popup.pending && popup.type == 1) {
            popup.pending = false
            PopupPresenter.show(popup.payload, null, null, null)
        }
        adComponent.displayState = 0
        val current = currentAweme
        // Surveys run only for the recommend feed with surveys enabled; the state name read here
        // is not used.
        if (current != null && getFeedType() == FeedType.RECOMMEND_FEED && SurveySettings.enabled) {
            current.surveyState?.name
            showSurvey(current)
            prepareSurveyAction(current)
        }
        // When the pager keeps the clear mode across pages, the new page enters it without the key
        // check and shows the tip.
        val pager = getFeedPager()
        if (pager != null && pager.isClearModeActive()) {
            enterClearModeWithTip(false)
        }
        avatarComponent.onSelected()
        MessageBus.instance.get().post(BusMessage("offline_feed_tips_check", null))
        // Re-enables every view in case a speed gesture on this holder never reached
        // endSpeedGesture.
        enableAllViews()
    }

    /**
     * During a lock-mode speed gesture, dragging far enough down enters the lock area and shows
     * the lock hint, and dragging back leaves it. For example, with startY 500 and threshold 100,
     * y 650 enters and y 580 leaves.
     */
    fun updateSpeedGesture(y: Float?) {
        if (SpeedGestureSettings.isLockEnabled() && SpeedGestureSupport.isSupported(currentAweme) && isSpeedGesture && y != null) {
            val currentY = y
            // Moving past the root's bottom also counts as entering, even when the distance is
            // under the threshold.
            if ((currentY - SpeedGestureState.startY > SpeedGestureState.lockThreshold || currentY > rootLayout.height) && !SpeedGestureState.isInLockArea) {
                for (listener in SpeedGestureState.listeners) {
                }
                SpeedGestureState.isInLockArea = true
                getSpeedTipView()?.showLockHint()
                return
            }
            // Leaving needs both conditions: back within the threshold and above the root's bottom
            // edge.
            if (currentY - SpeedGestureState.startY <= SpeedGestureState.lockThreshold && currentY < rootLayout.height && SpeedGestureState.isInLockArea) {
                for (listener in SpeedGestureState.listeners) {
                }
                SpeedGestureState.isInLockArea = false
                getSpeedTipView()?.hideLockHint()
            }
        }
    }

    override fun onPlayCompleted(aid: String?, playCount: Int) {
        adComponent.onVideoCompleted()
        paidContentController?.handleCompletion(aid)
        // "playCompleted" is one of the names onMessage handles, where it hides the bottom follow
        // guide.
        MessageBus.instance.get().post(BusMessage("playCompleted", null))
    }

    override fun onBufferUpdate(aid: String?, percent: Int, speed: Float) {
        paidContentController?.handleBufferUpdate(aid, percent, speed)
    }

    override fun onSeekTo(aid: String?, position: Long, flag: Int) {}

    /**
     * Progress is copied to the bar only while the bar is VISIBLE, and only once it has progress
     * or 600ms have passed since the loading start time, so the bar does not flash right after
     * loading begins. Position and duration are narrowed to Int.
     */
    override fun onPlayProgress(aid: String?, position: Long, duration: Long) {
        val progress = progressBarComponent
        val current: Long = position
        val total: Long = duration
        if ((progress.progressBar.progress != 0 || SystemClock.elapsedRealtime() >= progress.lastStartTime + 600L) && progress.progressBar.visibility == 0) {
            progress.progressBar.max = total.toInt()
            progress.progressBar.progress = current.toInt()
        }
        paidContentController?.handleProgress(aid, position, duration)
    }

    override fun onPlayInfo(aid: String?, info: PlayInfo, session: PlaySession) {}

    /**
     * The loading indicator stops only when not buffering and the player state exists and is not
     * loading.
     */
    override fun onPlayStarted(aid: String?, session: PlaySession) {
        if (!isBuffering) {
            val player = getPlayerAbility()
            if (player != null) {
                val stateInfo = player.getStateInfo()
                if (stateInfo != null && !stateInfo.isLoading()) {
                    progressBarComponent.stopLoading()
                }
            }
        }
        adComponent.onVideoStarted()
        tooltipHolder.tooltip?.dismiss()
    }

    /**
     * On the first frame the player's video size is checked against the item's stored size, the
     * cover is hidden for the current item, loading stops, gradient layers may be set up, the
     * scale mode change is tracked, and the paid controller is told.
     */
    override fun onRenderFirstFrame(aid: String?, info: FirstFrameInfo) {
        val aweme = currentAweme
        var isScaleMode = 0
        run sizeCheck@{
            if (aweme != null && aweme.video != null) {
                // A player size of 0 in either dimension skips the comparison and logs "video
                // Player size is wrong".
                val viewWidth = getPlayerAbility()?.getVideoInfo()?.getWidth() ?: 0
                val viewHeight = getPlayerAbility()?.getVideoInfo()?.getHeight() ?: 0
                if (viewWidth > 0 && viewHeight > 0) {
                    val width = aweme.video?.width ?: 0
                    val height = aweme.video?.height ?: 0
                    // With no stored size, the player size is written into the item's video and
                    // cover and the container is re-laid out; layout errors are only reported.
                    if (width > 0 && height > 0) {
                        // If stored and player sizes disagree in orientation, the test fails and
                        // the mismatch is logged. For example, 1280x720 stored against a 720x1280
                        // player fails both halves of the first clause.
                        if ((width <= height || viewWidth >= viewHeight) && (width >= height || viewWidth <= viewHeight)) {
                            val ratio = width.toDouble() / height
                            val viewRatio = viewWidth.toDouble() / viewHeight
                            try {
                                // Ratios are rounded to two decimals with Locale.US so the dot
                                // parses back. For example, 720x1280 and 1080x1920 both give 0.56,
                                // so nothing is logged; 720x1280 against 1080x1080 gives 0.56 and
                                // 1.00 and reaches the log.
                                val roundedRatio = String.format(Locale.US, "%.2f", ratio).toDouble()
                                val roundedViewRatio = String.format(Locale.US, "%.2f", viewRatio).toDouble()
                                if (!(roundedRatio > 0.0) || !(roundedViewRatio > 0.0) || roundedRatio == roundedViewRatio) {
                                    return@sizeCheck
                                }
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                return@sizeCheck
                            }
                        }
                        // A mismatch is only logged, not corrected.
                        ErrorReporter.log(5, logTag, "video_view_size_mismatch, but current strategy does not handle it")
                    } else {
                        val current = currentAweme
                        if (current != null && current.video != null) {
                            current.video?.width = viewWidth
                            current.video?.height = viewHeight
                            val cover = current.video?.originCover
                            if (cover != null) {
                                cover.width = viewWidth
                                cover.height = viewHeight
                            }
                            try {
                                val adapter = videoLayoutAdapter
                                val layoutContext = context
                                val video = current.video
                                val container = getVideoContainer()
                                val cover2 = coverView
                                current.getOcrLocation()
                                adapter.adaptToVideo(layoutContext, video, container, cover2)
                            } catch (e: Exception) {
                                ErrorReporter.reportWithMessage("", e)
                            }
                        }
                    }
                } else {
                    ErrorReporter.log(5, logTag, "video Player size is wrong, aid is " + aweme.aid)
                }
            }
        }
        // The cover hides only when the callback's aid is the current item's, so a late first
        // frame from a previous item leaves the new cover in place.
        if (TextUtils.equals(aid, currentAweme?.aid)) {
            coverView.visibility = 8
        }
        progressBarComponent.stopLoading()
        // The layer task is created only while both gradient views still have layer type 0 and is
        // posted on descriptionView when that view exists.
        if (FeedOptSettings.isLayerOptEnabled()) {
            val bottom = gradualBottom
            if (bottom != null && bottom.layerType == 0) {
                val top = gradualTop
                if (top != null && top.layerType == 0) {
                    val layerTask = ARunnableS4S0100000_2(this, 101)
                    layerTypeRunnable = layerTask
                    val target = descriptionView
                    if (target != null) {
                        HandlerHook.viewPost(target, layerTask)
                    }
                }
            }
        }
        // Player scale mode 2 maps to flag 1, anything else to 0. scaleModeChanged becomes true
        // when the flag is 0 on the first frame or drops from 1 to 0, or when the render type is
        // 2; moving from 0 to 1 leaves it untouched.
        if (aid == currentAweme?.aid && ScaleModeSettings.isEnabled()) {
            getPlayerAbility()?.getVideoInfo()?.getScaleMode()
            hashCode()
            val videoInfo = getPlayerAbility()?.getVideoInfo()
            if (videoInfo != null && videoInfo.getScaleMode() == 2) {
                isScaleMode = 1
            }
            val previous = lastScaleMode
            run compare@{
                if (previous != -1) {
                    if (isScaleMode == previous) {
                        return@compare
                    }
                    if (isScaleMode == 0) {
                        scaleModeChanged = true
                        return@compare
                    }
                    if (previous != -1) {
                        return@compare
                    }
                }
                if (isScaleMode == 0) {
                    scaleModeChanged = true
                }
            }
            if (info.renderType == 2) {
                scaleModeChanged = true
            }
            lastScaleMode = isScaleMode
        }
        paidContentController?.handleFirstFrame(aid)
    }

    override fun onPlayError(aid: String?, error: JSONObject?, session: PlaySession) {
        adComponent.onVideoError(aid)
    }

    override fun onPauseStateChanged(aid: String?, paused: Boolean) {
        paidContentController?.handlePauseState(aid, paused)
    }

    /**
     * Buffering starts the indicator unless the clear screen is applied or, with the delay setting
     * on, loading is suppressed. The end of buffering always stops it.
     */
    override fun onBufferingChanged(aid: String?, buffering: Boolean, session: PlaySession) {
        isBuffering = buffering
        if (buffering) {
            if (!isCleared) {
                if (!LoadingSettings.isDelayEnabled()) {
                    progressBarComponent.startLoading()
                    return
                }
                if (!loadingSuppressed) {
                    progressBarComponent.startLoading()
                    return
                }
            }
        } else {
            progressBarComponent.stopLoading()
        }
    }

    fun setHeaderClearMode(clear: Boolean) {
        musicComponent.onClearModeChanged(clear)
        avatarComponent.onClearModeChanged(clear)
    }

    /**
     * Shows the offline-mode toast once: in feed mode it is blocked by the item flag or the global
     * feed flag, in return mode by the item statistics flag or the global return flag.
     */
    fun showOfflineToast(isFeed: Boolean, hideIcon: Boolean) {
        if (!OfflineModeSettings.isEnabled()) {
            return
        }
        val aweme = currentAweme
        if (aweme != null) {
            if (isFeed) {
                if (aweme.isShowOfflineToast || OfflineModeSettings.feedToastShown) {
                    return
                }
            } else if (aweme.offlineStatistics != null && aweme.offlineStatistics.toastShown || OfflineModeSettings.returnToastShown) {
                return
            }
            // The stub is inflated only while it still has a parent; once inflated, the cached
            // toast is reused.
            if (offlineToast == null) {
                val stub = rootLayout.findViewById<View>(R.id.ara) as ViewStub
                if (stub.parent != null) {
                    offlineToast = stub.inflate() as ViewGroup
                }
            }
            val toast: View? = offlineToast
            if (toast != null) {
                // The icon is made visible in compact layouts or when hideIcon is false; it is
                // never hidden here.
                if (LiteLayout.isCompact || !hideIcon) {
                    toast.findViewById<View>(R.id.ar_).visibility = 0
                }
                val text = if (isFeed) context.getString(R.string.pk) else context.getString(R.string.pm)
                (toast.findViewById<View>(R.id.arb) as TextView).text = text
                // The toast starts fully transparent and VISIBLE, and the posted runnable runs
                // after that.
                toast.alpha = 0.0f
                toast.visibility = 0
                HandlerHook.viewPost(toast, ARunnableS4S0100000_2(toast, 96))
                val current = currentAweme
                if (current != null) {
                    if (isFeed) {
                        current.isShowOfflineToast = true
                        OfflineModeSettings.feedToastShown = true
                        val service = OfflineModeServiceImpl.getInstance()
                        val params: MutableMap<String, String> = LinkedHashMap()
                        params["enter_from"] = "homepage_hot"
                        params["action_type"] = "show"
                        params["offline_video_cnt"] = OfflineCache.count(OfflineScene.FEED).toString()
                        service.logEvent("offline_mode_entrance", params)
                        return
                    }
                    if (current.offlineStatistics != null) {
                        current.offlineStatistics.toastShown = true
                        OfflineModeSettings.returnToastShown = true
                        val service = OfflineModeServiceImpl.getInstance()
                        val params: MutableMap<String, String> = LinkedHashMap()
                        params["action_type"] = "show"
                        service.logEvent("offline_return_fyp", params)
                    }
                }
            }
        }
    }

    /**
     * Cancels work tied to the old item: each recorded bind task is removed from handler and the
     * list cleared, then per-item flags are reset and the sticker task, paid controller, ad and
     * nickname state are released.
     */
    override fun onViewUnbound() {
        if (MediaBoxSettings.isEnabled()) {
            mediaBoxView?.release()
        }
        val runnables: Iterable<Runnable>? = pendingRunnables
        if (runnables != null) {
            for (runnable in runnables) {
                handler.removeCallbacks(runnable)
            }
        }
        pendingRunnables?.clear()
        repostComponent.reset()
        shareComponent.reset()
        progressBarComponent.unbind()
        if (!MediaBoxSettings.isEnabled()) {
            playIcon.visibility = 4
        }
        imShareComponent.clearShareState()
        tagWasVisible = false
        interactionFlag = false
        isCleared = false
        tempPausedAid = null
        val sticker = stickerComponent
        // The sticker's pending task is cancelled and dropped so it cannot fire after the item
        // changes.
        sticker.pendingTask?.cancel()
        sticker.pendingTask = null
        paidContentController?.detach()
        adComponent.reset()
        nicknameComponent.reset()
    }

    fun logCommentStickerShow(aweme: Aweme) {
        val builder = EventParamsBuilder()
        builder.put("enter_from", getParam("enter_from"))
        builder.put("group_id", aweme.aid)
        builder.put("author_id", aweme.authorUid)
        builder.put("to_group_id", aweme.videoReplyStruct.awemeId)
        builder.put("reply_comment_id", aweme.videoReplyStruct.commentId)
        val params = builder.map
        Tracker.onEvent("comment_sticker_show", params)
        for (entry in params.entries) {
            entry.key
            entry.value
        }
    }

    override fun onSeekStart(aid: String?, position: Int) {}

    override fun onPausePlay(aid: String?, session: PlaySession) {
        paidContentController?.handlePause(aid)
    }

    /**
     * Applies or removes the clear screen. With deferred clearing on, clear=true posts the header
     * change on the next animation frame (through another runnable when clear-mode animation is
     * on); otherwise the header changes at once.
     */
    fun applyClearScreen(clear: Boolean) {
        if (clear && FeedOptSettings.isDeferredClearEnabled()) {
            val clearTask = ARunnableS1S0110000_2(this, clear, 4)
            clearModeRunnable = clearTask
            if (animateClearMode) {
                descriptionView?.postOnAnimation(ARunnableS4S0100000_2(this, 99))
            } else {
                descriptionView?.postOnAnimation(clearTask)
            }
        } else {
            setHeaderClearMode(clear)
        }
        val visible = 0
        // The tag's visibility is remembered on clear and restored on unclear only if it was
        // VISIBLE, so a tag hidden for other reasons stays hidden.
        if (clear) {
            isCleared = true
            tagWasVisible = tagComponent.tagView.visibility == 0
            if (tagWasVisible) {
                tagComponent.setTagVisibility(8)
            }
        } else {
            isCleared = false
            if (tagWasVisible) {
                tagComponent.setTagVisibility(0)
            }
        }
        nicknameComponent.onClearModeChanged(clear)
        marketplaceProvider.getComponent().onClearModeChanged(clear)
        followComponent?.onClearModeChanged(clear)
        // The bottom gradient toggles only with the gradual-bottom setting; the top gradient
        // toggles whenever it exists.
        if (FeedOptSettings.isGradualBottomEnabled()) {
            gradualBottom?.visibility = if (clear) 8 else 0
        }
        gradualTop?.visibility = if (clear) 8 else visible
        val progress = progressBarComponent
        // A visible progress bar is reset to 0, stopped and hidden, and flagged so that only a bar
        // hidden here fades back in when clearing ends.
        if (clear) {
            if (progress.progressBar.visibility == 0) {
                val bar = progress.progressBar
                if (bar != null) {
                    bar.progress = 0
                    progress.progressBar.clearAnimation()
                    progress.progressBar.visibility = 8
                    progress.hiddenForClearMode = true
                }
            }
        } else if (progress.hiddenForClearMode) {
            ViewAnimations.fadeIn(progress.progressBar, 0)
            progress.hiddenForClearMode = false
        }
        anchorComponent.onClearModeChanged(clear)
        stickerComponent.onClearModeChanged(clear)
        // On clear, the commerce text and tag label are hidden; on unclear, both are rebuilt from
        // the current item rather than restored blindly.
        if (clear) {
            commerceInfoText.visibility = 8
            commerceTagComponent.tagLabel.visibility = 8
        } else {
            updateCommerceInfo(currentAweme)
            bindCommerceTag(currentAweme)
        }
        diggAnimationComponent?.onClearModeChanged(clear)
        highlightComponent?.onClearModeChanged(clear)
    }

    /**
     * Final cleanup when the cell is recycled: components are unbound, pending clear and layer
     * tasks removed, layers reset to none, and ad page tracking finished.
     */
    override fun onViewRecycled() {
        val aweme = currentAweme
        if (MediaBoxSettings.isEnabled()) {
            mediaBoxView?.release()
        }
        imShareComponent.unbind()
        progressBarComponent.unbind()
        sharerInfoComponent.unbind()
        repostComponent.unbind()
        shareComponent.unbind()
        diggAnimationComponent?.unbind()
        highlightComponent?.unbind()
        forYouComponent?.unbind()
        adComponent.unbind()
        musicComponent.unbind()
        nicknameComponent.unbind()
        // The pending runnables are removed from descriptionView, which is where applyClearScreen
        // and onRenderFirstFrame posted them.
        if (FeedOptSettings.isDeferredClearEnabled()) {
            val runnable = clearModeRunnable
            if (runnable != null) {
                descriptionView?.removeCallbacks(runnable)
            }
        }
        if (FeedOptSettings.isLayerOptEnabled()) {
            val runnable = layerTypeRunnable
            if (runnable != null) {
                descriptionView?.removeCallbacks(runnable)
            }
            val bottom = gradualBottom
            if (bottom != null && bottom.layerType == 2) {
                gradualBottom?.setLayerType(0, null)
            }
            val top = gradualTop
            if (top != null && top.layerType == 2) {
                gradualTop?.setLayerType(0, null)
            }
        }
        // Ads always notify AdTrackManager of the page finish, and also the OM SDK manager when it
        // was enabled at construction.
        if (aweme != null && aweme.isAd()) {
            if (omSdkEnabled) {
                OmSdkProvider.getManager()?.onPageFinish(aweme, context)
            }
            AdTrackManager.getInstance().onPageFinish()
        }
        avatarComponent.unbind()
    }

    /**
     * Shows the survey only when a controller exists, which needs SurveySettings.enabled at attach
     * time. A null item uses state NONE. The context must be an Activity, since it is cast to
     * reach the b1m root.
     */
    fun showSurvey(aweme: Aweme?) {
        val surveyState = aweme?.surveyState ?: SurveyState.NONE
        val controller = surveyController
        if (controller != null) {
            val activity = context as Activity
            controller.show(activity.findViewById<View>(R.id.b1m),
                SurveyViewConfig(ListUtils.of(arrayOf<View?>(playIcon, overlayView)), progressBarComponent,
                    ListUtils.of(arrayOf<View?>(getVideoContainer(), coverView)), getVideoContainer(), surveyContainer,
                    surveyAnchor, surveyCallback), surveyState)
        }
    }

    override fun onPlayStopped(aid: String?, session: PlaySession) {}

    /**
     * For normal items the overlay follows the hidden flag. For restricted, prohibited or deleted
     * items the overlay can only be brought back from GONE, never hidden.
     */
    fun setOverlayHidden(hidden: Boolean) {
        val aweme = currentAweme
        // A null item counts as normal unless AwemeChecks.isRestricted reports it restricted.
        if (!AwemeChecks.isRestricted(aweme) && (aweme == null || !aweme.isProhibited() && !aweme.isDelete())) {
            if (hidden) {
                val view = overlayView ?: return
                view.visibility = 8
                return
            }
            val view = overlayView ?: return
            view.visibility = 0
            return
        }
        val view = overlayView
        if (view != null && view.visibility == 8) {
            val overlay = overlayView ?: return
            overlay.visibility = 0
        }
    }

    override fun getItemView(): View {
        return getContentView()
    }

    override fun onPlayReleased(aid: String?) {}

    /**
     * Loading starts on prepare unless the clear screen is applied or the delay setting is on with
     * loading suppressed, the same rule as onBufferingChanged.
     */
    override fun onPreparePlay(aid: String?, session: PlaySession) {
        if (!isCleared && (!LoadingSettings.isDelayEnabled() || !loadingSuppressed)) {
            progressBarComponent.startLoading()
        }
    }

    /**
     * Undoes selection: ad page exit tracking, share banner and tooltip hidden, the aid recorded
     * as played, the friends guide dismissed by scroll direction, then survey dismissal and speed
     * gesture end.
     */
    override fun onUnselected() {
        super.onUnselected()
        val aweme = currentAweme
        val entry = marketplaceProvider.getComponent()
        if (entry is MarketplaceAnchorComponent) {
            entry.onUnselected()
        }
        shareComponent.onUnselected()
        if (aweme != null && aweme.isAd()) {
            if (omSdkEnabled) {
                OmSdkProvider.getManager()?.onPageChange(aweme, context, getContentView(), false)
            } else {
                AdTrackManager.getInstance().onPageChange(context, aweme, false)
            }
        }
        hideShareBanner()
        adComponent.onHolderUnselected()
        paidContentController?.handleUnselected()
        isSelected = false
        tooltipHolder.dismiss()
        if (aweme != null) {
            val aid = aweme.aid
            if (aid != null) {
                PlayedAwemeRecorder.record(aid)
            }
        }
        val guide = friendsFeedGuide
        if (guide != null) {
            val down = scrolledDown
            if (guide.isShowing) {
                guide.dismiss(if (down) "draw_down" else "draw_up")
            }
        }
        // The speed gesture ends last so its clear-mode restore and re-enabled views happen after
        // everything else in this holder has left the page.
        dismissSurveyOnSwipe()
        endSpeedGesture()
    }

    /**
     * Runs only for the active holder: the play icon hides, a deferred survey state action runs,
     * and the show action runs when the survey is SHOWING.
     */
    override fun onResumePlay(aid: String?, session: PlaySession) {
        if (isActive) {
            if (!MediaBoxSettings.isEnabled()) {
                playIcon.visibility = 8
            }
            if (getFeedType() == FeedType.RECOMMEND_FEED && SurveySettings.enabled) {
                surveyStateAction?.invoke(currentAweme)
                if (currentAweme?.surveyState == SurveyState.SHOWING) {
                    showSurveyAction.invoke(currentAweme)
                }
            }
            reportMaskComponent.onRenderStart()
        }
    }

    /**
     * On resume, the zoom is reset unless a survey is showing. For the recommend feed the survey
     * show action is rebound, and a pending survey is re-posted with its full stored delay, not
     * the time left.
     */
    override fun onResume() {
        adComponent.onHolderResume()
        reportMaskComponent.onResume()
        paidContentController?.handleResume()
        if (currentAweme?.surveyState != SurveyState.SHOWING) {
            val view = getContentView()
            if (view is ZoomLayout) {
                view.resetZoom()
            }
        }
        val current = currentAweme
        if (current != null && getFeedType() == FeedType.RECOMMEND_FEED && SurveySettings.enabled) {
            current.surveyState?.name
            prepareSurveyAction(current)
            // For example, a survey scheduled for 5000ms and paused after 3000ms waits another
            // 5000ms after resume.
            if (hasPendingSurvey) {
                val delay = surveyDelay
                if (delay != -1L) {
                    handler.postDelayed(surveyRunnable, delay)
                }
            }
        }
        paidContentController?.handleResume()
    }

    /**
     * Pausing resets the show action and removes the queued survey runnable, but keeps
     * hasPendingSurvey and surveyDelay so onResume can post it again.
     */
    override fun onPause() {
        adComponent.onHolderPause()
        reportMaskComponent.onPause()
        paidContentController?.handleHolderPause()
        if (getFeedType() == FeedType.RECOMMEND_FEED && SurveySettings.enabled) {
            val aweme = currentAweme
            if (aweme != null) {
                aweme.surveyState?.name
            }
            resetSurveyAction()
            if (hasPendingSurvey && surveyDelay != -1L) {
                handler.removeCallbacks(surveyRunnable)
            }
        }
        paidContentController?.handleHolderPause()
    }

    /**
     * The media box container replaces the plain video container whenever the media box is
     * enabled; sizing, zoom and survey views all use this choice.
     */
    override fun getVideoContainer(): FrameLayout {
        if (MediaBoxSettings.isEnabled()) {
            return mediaBoxContainer
        }
        return videoContainer
    }

    /**
     * Each attach creates a new survey controller when surveys are enabled, adds this holder as a
     * player listener, and registers both bridge events that onEvent handles.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        if (SurveySettings.enabled) {
            surveyController = SurveyController(this)
        }
        getPlayerAbility()?.addListener(this)
        BridgeEventCenter.register("videoReportSuccess", this)
        BridgeEventCenter.register("videoReportMaskHide", this)
    }

    /**
     * Unregisters the two bridge events registered on attach.
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        BridgeEventCenter.unregister("videoReportSuccess", this)
        BridgeEventCenter.unregister("videoReportMaskHide", this)
    }

    override fun getAdComponent(): AdComponent {
        return adComponent
    }

    fun getContentView(): View {
        return rootViewLazy.value as View
    }

    fun getPlayerAbility(): PlayerAbility? {
        return playerAbilityLazy.value as PlayerAbility?
    }

    fun getFeedPager(): FeedPager? {
        return feedPagerLazy.value as FeedPager?
    }

    /**
     * Ends a speed gesture started by startSpeedGesture, then restores the saved clear mode and
     * re-enables every view.
     */
    fun endSpeedGesture() {
        if ((SpeedGestureSettings.isHoldEnabled() || SpeedGestureSettings.isLockEnabled()) && SpeedGestureSupport.isSupported(currentAweme) && isSpeedGesture) {
            getSpeedTipView()?.hide()
            val aweme = currentAweme
            // Hold mode always restores the normal speed and logs the end.
            if (SpeedGestureSettings.isHoldEnabled()) {
                SpeedGestureState.restoreSpeed(aweme)
                SpeedGestureState.logSpeedEnd(SpeedGestureState.getArea(SpeedGestureState.startX), aweme)
            } else if (SpeedGestureSettings.isLockEnabled()) {
                // Lock mode releasing inside the lock area toggles the lock: unlocked becomes
                // locked at 2.0, and locked becomes unlocked with locked speed 1.0. Releasing
                // elsewhere restores the speed. The end is logged only if locked afterwards.
                if (SpeedGestureState.isInLockArea) {
                    val locked = SpeedGestureState.isLocked
                    SpeedGestureState.isLocked = !locked
                    SpeedGestureState.lockedSpeed = if (!locked) 2.0f else 1.0f
                } else {
                    SpeedGestureState.restoreSpeed(aweme)
                }
                SpeedGestureState.isInLockArea = false
                if (SpeedGestureState.isLocked) {
                    SpeedGestureState.logSpeedEnd(SpeedGestureState.getArea(SpeedGestureState.startX), aweme)
                }
            }
            SpeedGestureState.speedStartTime = -1L
            SpeedGestureState.startX = 0.0f
            SpeedGestureState.startY = 0.0f
            for (listener in SpeedGestureState.listeners) {
            }
            // The clear mode saved at gesture start is written back to ClearModeManager and
            // reapplied to this holder.
            ClearModeManager.switchMode(savedClearMode, "gesture", false, currentAweme)
            applyClearMode(savedClearMode)
            isSpeedGesture = false
            enableAllViews()
        }
    }

    fun isVideoPlaying(): Boolean {
        val player = getPlayerAbility()
        return player != null && player.isPlaying()
    }

    /**
     * Pausing and resuming act only for items with a play address; the play icon is shown or
     * hidden only without the media box.
     */
    fun pauseVideo() {
        val aweme = currentAweme
        if (aweme != null) {
            val video = aweme.video
            if (video != null && video.playAddr != null) {
                if (!MediaBoxSettings.isEnabled()) {
                    playIcon.visibility = 0
                }
                getPlayerAbility()?.pause()
                return
            }
        }
    }

    fun resumeVideo() {
        val aweme = currentAweme
        if (aweme != null) {
            val video = aweme.video
            if (video != null && video.playAddr != null) {
                if (!MediaBoxSettings.isEnabled()) {
                    playIcon.visibility = 8
                }
                getPlayerAbility()?.resume()
                return
            }
        }
    }

    override fun createPlayerStateProvider(): PlayerStateProvider {
        return HolderPlayerStateProvider(this)
    }

    // Shows every feed component again unless the pager keeps the clear mode.
    fun exitClearMode() {
        // The pager lookup here goes through getAbility rather than the cached feedPagerLazy;
        // while the pager keeps clear mode active nothing is shown.
        val pager = getAbility(FeedPager::class.java)
        if (pager != null && pager.isClearModeActive()) {
            return
        }
        avatarComponent.show()
        diggComponent.show()
        commentComponent.show()
        repostComponent.show()
        shareComponent.show()
        musicComponent.show()
        nicknameComponent.show()
        marketplaceProvider.getComponent().show()
        followComponent?.show()
        progressBarComponent.show()
        captionComponent?.show()
        anchorComponent.show()
        bottomFollowComponent.show()
        bottomFollowComponent.hideGuide()
        sharerInfoComponent.show()
        tagComponent.show()
        poiComponent.show()
        commerceTagComponent.show()
        adComponent.show()
        stickerComponent.show()
        diggAnimationComponent?.show()
        highlightComponent?.show()
        forYouComponent?.show()
        labelComponent.show()
        bannerComponent.show()
        // componentsHidden is cleared only after the components are shown, and the commerce text
        // is rebuilt from the item rather than forced visible.
        componentsHidden = false
        updateCommerceInfo(currentAweme)
        paidContentController?.handleClearModeExit()
        badgeComponent.show()
    }

    /**
     * Does nothing until showShareBanner has inflated the banner.
     */
    fun hideShareBanner() {
        val view = shareBannerView
        if (view != null) {
            view.visibility = 8
            shareBannerButton?.visibility = 8
            val text = shareBannerText ?: return
            text.visibility = 8
        }
    }

    /**
     * Only the recommend feed with surveys enabled does anything. A showing survey is logged as
     * dismissed by "swipe", then the show action is reset, any queued survey cancelled and the
     * swipe action run.
     */
    override fun dismissSurveyOnSwipe() {
        if (getFeedType() != FeedType.RECOMMEND_FEED) {
            return
        }
        if (SurveySettings.enabled) {
            val aweme = currentAweme
            if (aweme != null) {
                aweme.surveyState?.name
            }
            if (currentAweme?.surveyState == SurveyState.SHOWING) {
                SurveyLogger.logDismiss("swipe", "")
            }
            resetSurveyAction()
            cancelSurveyTask()
            swipeSurveyAction?.invoke()
        }
    }

    /**
     * Resets the item's survey state to NONE, drops all stored survey actions and tasks, then
     * calls showSurvey with state NONE so the controller can update its view.
     */
    override fun resetSurvey() {
        currentAweme?.surveyState = SurveyState.NONE
        surveyStateAction = null
        swipeSurveyAction = null
        dismissSurveyAction = null
        cancelSurveyTask()
        resetSurveyAction()
        showSurvey(currentAweme)
    }

    /**
     * Swaps in a static lambda so a show action bound to an earlier item cannot run.
     */
    fun resetSurveyAction() {
        showSurveyAction = StaticLambdas.get(178)
    }

    override fun createSurveyActionHandler(): SurveyActionHandler {
        return HolderSurveyActionHandler(this)
    }

    override fun createSurveyEventHandler(): SurveyEventHandler {
        return HolderSurveyEventHandler(this)
    }

    override fun createSurveyLayoutHandler(): SurveyLayoutHandler {
        return HolderSurveyLayoutHandler(this)
    }

    /**
     * -1 is the "no pending survey" value that onResume and onPause check.
     */
    fun cancelSurveyTask() {
        surveyDelay = -1L
        hasPendingSurvey = false
        handler.removeCallbacks(surveyRunnable)
    }

    override fun getSurveyViewState(): Int {
        return surveyViewState
    }

    /**
     * Nothing runs when the survey state is NONE; a null item has a null state, which is not NONE,
     * so the action still runs if one is set.
     */
    fun dismissSurvey() {
        if (currentAweme?.surveyState != SurveyState.NONE) {
            dismissSurveyAction?.invoke()
        }
    }

    /**
     * Autoplay is allowed unless PlaybackBlocker reports a block.
     */
    override fun canAutoPlay(): Boolean {
        return !PlaybackBlocker.isBlocked()
    }

    override fun onRenderReady(aid: String?) {
        adComponent.onVideoRenderReady()
    }

    override fun onPlayBegin(aid: String?) {}

    override fun onPlayEnd(aid: String?) {}

    /**
     * Routes message-bus messages by name after the base class handles them. Most ad and lynx
     * messages go straight to adComponent; the rest check that the payload refers to the current
     * item before changing views. Unknown names return.
     */
    override fun onMessage(message: BusMessage) {
        super.onMessage(message)
        val payload = message.payload
        when (message.name) {
            "resume_video_by_pop_up_hide" -> adComponent.handleMessage(message)
            "action_ad_pop_up_web_resume_video" -> resumeVideo()
            "collapse_lynx_card_event" -> adComponent.handleMessage(message)
            "profile_list_scroll" -> adComponent.handleMessage(message)
            "lynx_card_status_event" -> adComponent.handleMessage(message)
            "click_start_download" -> bottomFollowComponent.hideGuide()
            "playCompleted" -> bottomFollowComponent.hideGuide()
            "updata_holder_comment_count" -> {
                // The comment count arrives as a string; one that does not parse as a Long is
                // ignored, leaving both the stored count and the view unchanged.
                if (payload is Map<*, *>) {
                    val targetAid = payload["aweme_id"] as String?
                    if (TextUtils.equals(currentAweme?.aid, targetAid)) {
                        val countText = payload["count"] as String?
                        if (countText != null) {
                            try {
                                val count = countText.toLong()
                                currentAweme?.statistics?.commentCount = count
                                commentComponent.updateCommentCount(count)
                            } catch (e: Throwable) {
                            }
                            return
                        }
                    }
                    return
                }
            }
            "hide_mask_by_pop_up_show" -> adComponent.handleMessage(message)
            "direct_share_platform_update" -> {
                if (!shareComponent.isShareUpdateBlocked()) {
                    ShareRefreshState.pending = true
                    shareComponent.platformPanel.refresh()
                    return
                }
            }
            "did_click_game_code_card_event" -> adComponent.handleMessage(message)
            "im_message_shared" -> {
                if (payload is ImShareEvent) {
                    imShareComponent.onImMessageShared(payload)
                    return
                }
            }
            "dismiss_comment_tooltux" -> tooltipHolder.dismiss()
            "comment_click" -> {
                if (payload is String) {
                    if (isSelected && payload == getParam("enter_from")) {
                        commentComponent.openComment()
                        return
                    }
                    return
                }
            }
            "update_fake_follow" -> {
                if (payload is FakeFollowEvent) {
                    val userId = payload.status.userId
                    if (userId == currentAweme?.authorUid) {
                        if (payload.source != "feed_avatar") {
                            avatarComponent.applyFollowStatus(payload.status, false)
                        }
                        if (payload.source != "feed_bottom_button") {
                            bottomFollowComponent.updateFollowStatus(payload.status.followStatus)
                        }
                    }
                    return
                }
            }
            "ad_feed_pause_video" -> pauseVideo()
            "direct_share_platform_flip" -> {
                if (payload != null) {
                    if (currentAweme?.aid == payload && !shareComponent.isShareUpdateBlocked()) {
                        shareComponent.platformPanel.refresh()
                        return
                    }
                }
            }
            "close_comment_panel" -> bottomFollowComponent.hideGuide()
            "hide_download_banner" -> setDownloadBannerVisibility(8)
            "marketplace_enable_changed" -> {
                val provider = marketplaceProvider
                message.payload!!
                val entry = provider.getComponent()
                if (entry is MarketplaceAnchorComponent) {
                    entry.onMarketplaceEnableChanged()
                    return
                }
            }
            "get_webview_info_event" -> adComponent.handleMessage(message)
            "ad_feed_resume_video" -> resumeVideo()
            "clear_mode" -> {
                // The payload must be a ClearModeState. Non-CLOSE modes apply only to the holder
                // whose mode key matches; CLOSE refreshes the share panel and restores every
                // holder.
                val mode = payload as ClearModeState
                if (mode != ClearModeState.CLOSE) {
                    if (isClearModeMatched()) {
                        applyClearMode(mode)
                        return
                    }
                    return
                }
                shareComponent.platformPanel.refresh()
                applyClearMode(mode)
            }
            "close_share_panel" -> bottomFollowComponent.hideGuide()
            "profile_scroll" -> adComponent.handleMessage(message)
            "close_lynx_card_event" -> adComponent.handleMessage(message)
            "dismiss_share_download_banner" -> hideShareBanner()
            "on_ad_pop_up_web_page_show" -> adComponent.handleMessage(message)
            "register_progress_event" -> adComponent.handleMessage(message)
            "profile_pager_selected" -> adComponent.handleMessage(message)
            "player_temp_status_update" -> {
                // The payload is a Pair of aid and pause flag. A pause while playing remembers the
                // aid; a resume acts only if it names the remembered aid, which is then cleared.
                if (payload is Pair<*, *>) {
                    val aid = payload.first as String?
                    if (!(payload.second as Boolean)) {
                        if (tempPausedAid == aid) {
                            getPlayerAbility()?.getTempController()?.resume()
                            tempPausedAid = null
                            return
                        }
                    } else if (isVideoPlaying()) {
                        getPlayerAbility()?.getTempController()?.pause()
                        tempPausedAid = aid
                    }
                    return
                }
            }
            "get_repost_data_list" -> return
            "show_share_download_banner" -> {
                // The share banner shows only on a visible page for the selected holder. It shows
                // directly when the download banner is not VISIBLE, or replaces it when the
                // manager says that banner is replaceable.
                if (pageContext.isVisible() && isSelected) {
                    if (downloadBanner.visibility != 0) {
                        showShareBanner()
                        return
                    }
                    if (DownloadBannerManager.getInstance().isReplaceable()) {
                        setDownloadBannerVisibility(8)
                        showShareBanner()
                        return
                    }
                }
            }
            "title_clicked" -> adComponent.onTitleClicked()
            "follow_user_lynx" -> {
                // The follow status is applied to the three follow views when it is for this
                // item's author; then a follow log is sent if this ad is the one in the popup
                // session or matches the current popup item.
                if (payload is FollowStatus) {
                    if (TextUtils.equals(payload.userId, currentAweme?.authorUid)) {
                        avatarComponent.applyFollowStatus(payload, false)
                        followComponent?.onFollowStatusUpdated(payload)
                        bottomFollowComponent.updateFollowStatus(payload.followStatus)
                    }
                    val current = currentAweme
                    val popupAweme = AdPopupManager.getCurrentAweme()
                    // The popup session check runs first, so an ad matching both sources is logged
                    // once with the session's raw ad.
                    if (current != null && current.isAd()) {
                        val popupAid = AdPopupManager.instance.getSession()?.aweme?.aid
                        if (TextUtils.equals(current.aid, popupAid)) {
                            logAdFollow(payload, AdPopupManager.instance.getSession()?.aweme?.awemeRawAd)
                            return
                        }
                    }
                    if (popupAweme != null && TextUtils.equals(current?.aid, popupAweme.aid)) {
                        logAdFollow(payload, popupAweme.commerceInfo?.rawAd)
                        return
                    }
                    return
                }
            }
            "show_download_banner" -> setDownloadBannerVisibility(0)
            "filter_anchor_id" -> {
                val anchor = anchorComponent.findAnchor(message.payload.toString())
                if (anchor != null) {
                    anchorComponent.filterAnchor(anchor)
                }
            }
            "ad_play_event" -> adComponent.handleMessage(message)
            "follow_author" -> {
                // Follow status is copied from the payload item only when both items have the same
                // author uid.
                if (payload is Aweme) {
                    val uid = currentAweme?.author?.uid
                    val otherUid = payload.author?.uid
                    if (TextUtils.equals(uid, otherUid)) {
                        avatarComponent.setFollowStatus(payload.author.followStatus)
                        followComponent?.onFollowStatusChanged(payload.author.followStatus)
                        bottomFollowComponent.updateFollowStatus(payload.author.followStatus)
                        return
                    }
                    return
                }
            }
            "close_lynx_nine_page_event" -> adComponent.handleMessage(message)
            "land_page_pop_up_show" -> adComponent.handleMessage(message)
            "expand_lynx_card_event" -> adComponent.handleMessage(message)
            "close_lynx_mask_event" -> adComponent.handleMessage(message)
            "aweme_digg_update" -> {
                // The like state is read from currentAweme, not from the payload, and a liked item
                // also hides the bottom follow guide.
                if (payload is Aweme) {
                    if (currentAweme == null) {
                        return
                    }
                    if (TextUtils.equals(currentAweme?.aid, payload.aid)) {
                        diggComponent.updateLikeState(currentAweme.isLike())
                        adComponent.onLikeChanged(currentAweme.isLike())
                        if (currentAweme.isLike()) {
                            bottomFollowComponent.hideGuide()
                            return
                        }
                    }
                    return
                }
            }
            "action_ad_pop_up_web_pause_video" -> pauseVideo()
            "action_ad_hide_lynx_mask" -> adComponent.handleMessage(message)
            "REFRESH_SHARER_INFO" -> {
                // The payload must be a Pair whose first value is an Aweme; the sharer info may be
                // null.
                val pair = payload as Pair<*, *>
                val sharedAweme = pair.first as Aweme
                val sharerInfo = pair.second as SharerInfo?
                sharerInfoComponent.refreshSharerInfo(sharedAweme, sharerInfo)
            }
            "hide_anchor_view" -> anchorComponent.hideAnchor()
            "AD_ACTION_MOVE_OUT_DESC" -> adComponent.handleMessage(message)
            "profile_page_before_shown" -> {
                val aid = payload as? String
                if (TextUtils.equals(aid, currentAweme?.aid)) {
                    adComponent.onProfileBeforeShown()
                    return
                }
            }
            "AD_ACTION_MOVE_IN_DESC" -> adComponent.handleMessage(message)
            "update_video_exposed_repost" -> {
                if (!shareComponent.isShareUpdateBlocked()) {
                    val aweme = currentAweme
                    if (aweme != null) {
                        repostComponent.refreshRepost(aweme)
                    }
                    return
                }
            }
            "update_view_visibility" -> {
                // A visibility event for this feed type either shows the components and hides the
                // tip, or forces clear mode and shows the tip.
                if (payload is ViewVisibilityEvent) {
                    if (payload.feedType == getFeedType()) {
                        if (payload.visible) {
                            exitClearMode()
                            clearModeTip.hideTip()
                            return
                        }
                        enterClearMode(this, false, true)
                        clearModeTip.showTip(handler)
                    }
                }
            }
            "profile_page_shown" -> {
                val event = payload as ProfileShownEvent
                if (TextUtils.equals(event.aid, currentAweme?.aid)) {
                    FeedLogger.info(logTag, "[onMessage] onProfilePageShown, aid = " + event.aid)
                    adComponent.onProfileShown(event.source)
                    return
                }
            }
            "native_gp_view_hide" -> adComponent.handleMessage(message)
            "show_long_press_dialog", "show_drama_skylight_panel", "drag_progress_enter_clear_mode", "show_comment_panel", "enter_ad_clean_mode" -> {
                // These messages hide the feed overlay through the indexed action; the drama
                // skylight panel does so only when the skylight is available for the current item.
                val overlayAction = IndexedFunction0(this, 482)
                if (message.name == "show_drama_skylight_panel") {
                    if (DramaSkylight.isAvailable(currentAweme)) {
                        overlayAction.invoke()
                        return
                    }
                    return
                }
                overlayAction.invoke()
            }
            "dismiss_long_press_dialog", "quit_ad_clean_mode", "dismiss_comment_panel", "drag_progress_quit_clear_mode", "dismiss_drama_skylight_panel" -> {
                // Closing these overlays restores the components only while the global clear mode
                // is CLOSE, so an active clear mode is not undone.
                if (ClearModeManager.currentMode == ClearModeState.CLOSE) {
                    exitClearMode()
                    return
                }
            }
            else -> return
        }
    }

    override fun onPreRenderReady(aid: String?) {}

    companion object {
        /**
         * Sets only the top margin, keeping the other three; the view's params must be
         * MarginLayoutParams or the cast throws. The params are reassigned so the view lays out
         * again.
         */
        @JvmStatic
        fun setTopMargin(view: View, topMargin: Int) {
            val layoutParams = view.layoutParams
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
            params.topMargin = topMargin
            view.layoutParams = params
        }

        /**
         * Follow status 0 is logged as "follow_cancel"; any other value as "follow".
         */
        @JvmStatic
        fun logAdFollow(status: FollowStatus, ad: AwemeRawAd?) {
            if (status.followStatus == 0) {
                AdEventLog.create("homepage_ad", "follow_cancel", ad).send()
                return
            }
            AdEventLog.create("homepage_ad", "follow", ad).send()
        }

        /**
         * Sets only the bottom margin with the same MarginLayoutParams requirement as
         * setTopMargin.
         */
        @JvmStatic
        fun setBottomMargin(view: View, bottomMargin: Int) {
            val layoutParams = view.layoutParams
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
            params.bottomMargin = bottomMargin
            view.layoutParams = params
        }

        // Hides every feed component; without force it only runs when the clear mode applies to this holder.
        @JvmStatic
        fun enterClearMode(holder: VideoViewHolder, checkMode: Boolean, force: Boolean) {
            // Without force, checkMode requires the clear-mode key to match this item. Otherwise
            // the holder must be selected and its page visible; failing either check leaves the
            // views unchanged.
            if (!force) {
                val matched: Boolean
                if (checkMode) {
                    matched = holder.isClearModeMatched()
                } else {
                    if (!holder.isSelected) {
                        return
                    }
                    matched = holder.pageContext.isVisible()
                }
                if (!matched) {
                    return
                }
            }
            holder.avatarComponent.hide(false)
            holder.diggComponent.hide(false)
            holder.commentComponent.hide(false)
            holder.repostComponent.hide(false)
            holder.shareComponent.hide(false)
            holder.musicComponent.hide(false)
            holder.nicknameComponent.hide(false)
            holder.marketplaceProvider.getComponent().hide(false)
            holder.followComponent?.hide(false)
            holder.progressBarComponent.hide(false)
            holder.captionComponent?.hide(false)
            holder.anchorComponent.hide(false)
            holder.bottomFollowComponent.hide(false)
            holder.sharerInfoComponent.hide(false)
            holder.poiComponent.hide(false)
            holder.tagComponent.hide(false)
            holder.commerceTagComponent.hide(false)
            holder.adComponent.hide(false)
            holder.stickerComponent.hide(false)
            holder.diggAnimationComponent?.hide(false)
            holder.highlightComponent?.hide(false)
            holder.forYouComponent?.hide(false)
            holder.labelComponent.hide(false)
            holder.bannerComponent.hide(false)
            // The flag is set before the commerce text is hidden and the paid controller told, so
            // bind and exitClearMode know to show the components again.
            holder.componentsHidden = true
            holder.commerceInfoText.visibility = 8
            holder.paidContentController?.handleClearModeEnter()
            holder.badgeComponent.hide(false)
        }

        /**
         * Compares the stored navigation bar height in NavigationBarState with the given value;
         * adjustNavigationSpace uses it with 0 and with the computed bar height.
         */
        @JvmStatic
        fun isNavigationBarState(value: Int): Boolean {
            return NavigationBarState.instance.height.value == value
        }
    }
}
