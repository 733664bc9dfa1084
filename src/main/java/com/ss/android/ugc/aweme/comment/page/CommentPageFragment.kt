/*
 * Shows a comment panel for one aweme inside a fragment and keeps it in step with account, login
 * and item events. onViewCreated binds the views, builds the updater and the comment, reply and
 * panel controllers from one shared view model, and registers a coordinator under the context
 * hash. It then observes the stores, loads comments and subscribes to the buses; onDestroyView
 * undoes each of these registrations. The store's state (open, closed, hidden or login required)
 * decides which UI, dialog or login panel a load or a login check leads to. Closing goes through
 * dismissPanel, either at once or after the sheet animation, into onFragmentHide, which resets the
 * input, hides the fragment, reports the stay time and posts a close event carrying the draft.
 */
package com.ss.android.ugc.aweme.comment.page

import X.AccountCallbacks
import X.AccountDeleteCallback
import X.ActionRef
import X.ActivityHelper
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AdCommentPresenter
import X.AdCommentView
import X.AwemeChangedEvent
import X.Cancellable
import X.ClosedState
import X.CommentCache
import X.CommentConfig
import X.CommentController
import X.CommentCoordinator
import X.CommentDeleteRequest
import X.CommentDurationTask
import X.CommentEnterEvent
import X.CommentEvent
import X.CommentInfoFactory
import X.CommentInputBar
import X.CommentListView
import X.CommentPanel
import X.CommentPanelRegistry
import X.CommentPanelView
import X.CommentParams
import X.CommentSession
import X.CommentSheetLayout
import X.CommentTipView
import X.CommentUpdater
import X.ConstraintParams
import X.ConstraintSetBuilder
import X.DeleteAction
import X.DeleteHandler
import X.Dialog2
import X.DialogBuilder
import X.DialogConfigurer
import X.DialogHolder
import X.DialogShower
import X.DimenResolver
import X.DimensionUtils
import X.EmptyEvent
import X.ErrorEvent
import X.EventBus
import X.EventBus3
import X.EventChannel
import X.EventHandler
import X.AppLogEventLogger
import X.EventTracker2
import X.ExecutorProvider
import X.HiddenSignal
import X.HiddenState
import X.InAppPushFilter
import X.ItemEvent
import X.KeyboardCallback
import X.KeyboardListener
import X.ListUtils2
import X.LoadFailedEvent
import X.LoadingEvent
import X.LoginListener
import X.LoginRequiredState
import X.LoginStateHolder
import X.MapFactory
import X.MessageListener
import X.PaddingInsetsListener
import X.PageTracker
import X.PanelAnimListener
import X.PanelController
import X.PanelOpenState
import X.PushEnterSource
import X.PushPermissionParams
import X.ReplyController
import X.ScrollLayoutListener
import X.SearchWordRepository
import X.ShareTarget
import X.StringTable2
import X.TaskExecutor2
import X.ViewInflater
import X.WindowInsetsHelper
import Y.CallableAdapter
import Y.ClickListenerAdapter
import Y.ObserverAdapter
import Y.RunnableAdapter

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.ad.comment.AdCommentServiceImpl
import com.ss.android.ugc.aweme.comment.exp.CommentPanelUiOptExperiment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.main.homepage.autoscroll.AutoScrollServiceImpl
import com.ss.android.ugc.aweme.mini_account_impl.LoginPanelManager
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.tiktok.lite.go.R

import java.lang.ref.Reference

/**
 * Acts as the CommentPanel other code looks up, and as a MessageListener that receives
 * AwemeChangedEvent once it is registered on EventBus3 in onViewCreated.
 */
class CommentPageFragment : Fragment(), CommentPanel, MessageListener {
    /**
     * These lateinit views and controllers are assigned only in onViewCreated, so any method that
     * reads them before then throws UninitializedPropertyAccessException.
     */
    lateinit var rootContainer: ViewGroup
    lateinit var sheetLayout: CommentSheetLayout
    lateinit var inputBar: CommentInputBar
    lateinit var commentListView: CommentListView
    lateinit var commentPanelView: CommentPanelView
    /**
     * Found inside the input bar and nullable, so the ad methods reach it only through safe calls.
     */
    var adContainer: ViewGroup? = null
    lateinit var commentUpdater: CommentUpdater
    lateinit var commentController: CommentController
    lateinit var replyController: ReplyController
    lateinit var panelController: PanelController
    lateinit var adCommentService: AdCommentPresenter
    @JvmField
    var aweme: Aweme? = null
    @Volatile
    var syncFlag: Boolean = false
    var stateFlag: Boolean = false
    /**
     * Set in onViewCreated and used as the sheet's starting layout height.
     */
    var topOffset: Int = 0
    /**
     * Holds the last offset passed to applyOffset. onVisibilityChanged applies it again when it is
     * above 0, and onDestroyView resets it to 0.
     */
    var panelOffset: Int = 0
    var lastShowTime: Long = 0
    var adCommentView: AdCommentView? = null
    /**
     * Cancelled both in onFragmentHide and in onDestroy.
     */
    var pendingTask: Cancellable? = null
    /**
     * Built in onViewCreated on the activity window, started in onResume and stopped in onPause.
     */
    var keyboardListener: KeyboardListener? = null
    val lazyHolder = lazy(StringTable2.getArray(134))
    val viewModelLazy = lazy(ActionRef(this, 50))
    @JvmField
    var commentParams: CommentParams = CommentParams.DEFAULT
    /**
     * A value of -1 means no stay time is pending. onFragmentHide reports a duration only when
     * this is 0 or more, then sets it back to -1.
     */
    var enterTime: Long = -1L
    /**
     * Saved from the current aweme in onDestroyView so that isAwemeChanged can compare against it
     * later.
     */
    var lastAid: String = ""
    // 构造时尚未关联 Activity，通常取默认值
    var fontScale: Comparable<*>? = activity?.resources?.configuration ?: 1.0f
    /**
     * These listeners are kept as fields because onDestroyView must pass the same instances to
     * unsubscribe and removeListener that onViewCreated registered.
     */
    val awemeUpdateHandler = EventHandler(this, 1)
    val profileUpdateHandler = EventHandler(this, 2)
    val loginListener = LoginListener(this)
    val deleteHandler = DeleteHandler(this)
    val accountListener = AccountDeleteCallback(this, 57)
    /**
     * Handed to CommentController, which sends CommentEnterEvent through it from loadComments.
     */
    val eventChannel = EventChannel()

    init {
        EventTracker2.bind(ExecutorProvider.get(), StringTable2.getArray(133))
    }

    var isFirstLaunch: Boolean = true

    /**
     * Every access reads the same lazy value, so the updater and all controllers share one
     * CommentPageViewModel and its stores.
     */
    val viewModel: CommentPageViewModel
        get() = viewModelLazy.value as CommentPageViewModel

    /**
     * Hides the bottom bar, locks and hides the edit text, restores its initial text, and shows
     * the empty view in place of the avatar, divider and close icon. The content and header
     * constraints are anchored again, and then the empty state is applied only when there is no
     * text and no reply target.
     */
    override fun resetPanel() {
        // 重置面板状态
        inputBar.bottomBar.visibility = View.GONE
        val controller = panelController
        controller.panelView.apply {
            allowInput = false
            editText.isLocked = true
            val holder = textHolder
            holder.setText(holder.getInitialText())
            editText.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            avatarView?.visibility = View.GONE
            divider?.visibility = View.GONE
            closeIcon?.visibility = View.GONE
            (contentView.layoutParams as? ConstraintParams)?.let {
                it.topToBottom = R.id.b5k
            }
            (headerView.layoutParams as? ConstraintParams)?.let {
                it.topToTop = contentView.id
                it.bottomToTop = -1
                it.topToBottom = contentView.id
                it.topMargin = 0
            }
            // Shrinks the spacer to 8dp.
            spacer.layoutParams.height = DimensionUtils.toPixels(DimenResolver.dp(8))
            // Reads the tip only if the lazy value was already created, so a reset never builds
            // the tip view just to hide it.
            val tip = (if (lazyTip.isInitialized()) lazyTip.value else null) as CommentTipView?
            tip?.visibility = View.GONE
            val text = textHolder.getText()
            // The placeholder shows only when the text is null or blank and no reply target is
            // set.
            setPlaceholderVisible(text.isNullOrBlank() && replyInfo.target == null)
            // Under the experiment, clones the panel's current constraints and chains bzy to cea
            // with a 6dp gap and a 12dp minimum height, then b_r to bzy and, when a title bar
            // exists, bm2 to b_r. It also gives cea a 20dp margin and applies the result back to
            // the panel.
            if (CommentPanelUiOptExperiment.isEnabled()) {
                val constraintSet = ConstraintSetBuilder()
                constraintSet.clone(this)
                constraintSet.clear(R.id.bzy, 6)
                constraintSet.connect(R.id.bzy, 7, R.id.cea, 6, DimensionUtils.toPixels(DimenResolver.dp(6)))
                val minHeight = DimensionUtils.toPixels(DimenResolver.dp(12))
                constraintSet.getConstraint(R.id.bzy).layout.minHeight = minHeight
                constraintSet.clear(R.id.b_r, 6)
                constraintSet.connect(R.id.b_r, 7, R.id.bzy, 6)
                if (titleBar != null) {
                    constraintSet.clear(R.id.bm2, 6)
                    constraintSet.connect(R.id.bm2, 7, R.id.b_r, 6)
                }
                constraintSet.setMargin(R.id.cea, 7, DimensionUtils.toPixels(DimenResolver.dp(20)))
                constraintSet.applyTo(this)
            }
            CommentPanelView.updateMargins(this)
            layoutChildren()
            // Posting defers the follow-up work until after the current message, so it runs once
            // the layout changes above are in place.
            HandlerHook.viewPost(editText, RunnableAdapter(this, 168))
        }
        val panelView = controller.panelView
        val text = panelView.textHolder.getText()
        // Checks the same panel view again after the reset, because the text holder was just set
        // back to its initial text.
        if (text.isNullOrBlank() && panelView.replyInfo.target == null) {
            controller.setEmptyState()
        }
    }

    /**
     * A user-originated ItemEvent refreshes the aweme first, whatever the panel state. Everything
     * after that runs only while the store is in PanelOpenState. Load failures and errors re-run
     * the login check, and a user-originated one also schedules a runnable 500ms later. An empty
     * result shows the empty view. Any other event, including null, runs the login check only when
     * the comment count is 0.
     */
    fun dispatchState(action: CommentEvent?) {
        // 根据事件类型更新 UI
        if (action is ItemEvent && action.fromUser) {
            // When aweme is null the method returns here, so no state handling happens for a user
            // event either.
            val target = aweme ?: return
            commentUpdater.update(target)
        }
        if (viewModel.store.stateLive.current.state !is PanelOpenState) return
        // The count LiveData holds a Number, which is read as a Long; for example, a count of 0
        // makes the else branch run checkLoginState(false).
        val isCountEmpty = (viewModel.viewState.countLive.current as Number).toLong() == 0L
        when (action) {
            is LoadingEvent -> panelController.onLoading()
            is LoadFailedEvent -> {
                checkLoginState(false)
                panelController.onLoadSuccess()
                val item = action as ItemEvent
                if (item.fromUser && (item is ErrorEvent || item is LoadFailedEvent)) {
                    HandlerHook.viewPostDelay(commentPanelView, RunnableAdapter(this, 270), 500L)
                }
            }
            is EmptyEvent -> panelController.showEmpty(true)
            is ErrorEvent -> {
                checkLoginState(false)
                val item = action as ItemEvent
                if (item.fromUser && (item is ErrorEvent || item is LoadFailedEvent)) {
                    HandlerHook.viewPostDelay(commentPanelView, RunnableAdapter(this, 270), 500L)
                }
            }
            else -> if (isCountEmpty) {
                checkLoginState(false)
            }
        }
    }

    /**
     * A fresh load builds the enter source from commentParams: enterFrom "feed" with extra "push"
     * gives "feed,push", extra alone gives "push", and no extra gives enterFrom or "" when that is
     * null. A reload passes null as the source. The method then fills the controller's view state,
     * sets the empty state when the input is blank, and replays commentParams.state through
     * dispatchState.
     */
    fun loadComments(isNew: Boolean) {
        val target = aweme ?: return
        val source: String? = when {
            !isNew -> null
            else -> {
                val params = commentParams
                val enterFrom = params.enterFrom
                val extra = params.extra
                when {
                    !extra.isNullOrEmpty() -> if (!enterFrom.isNullOrEmpty()) "$enterFrom,$extra" else extra
                    else -> enterFrom ?: ""
                }
            }
        }
        commentUpdater.update(target)
        // The search id comes from the panel registered for the input bar's context, and is ""
        // when no panel or id is found.
        val panel = CommentPanelRegistry.findPanel(commentController.inputBar.context)
        val searchId = panel?.getCommentParams()?.searchId ?: ""
        val viewState = commentController.viewState
        val state = commentController.store.stateLive.current.state
        viewState.aweme = target
        viewState.aid = target.aid
        viewState.enterFrom = source
        // In HiddenState only the hidden signal is posted; the count and the search word are
        // posted only in the other states.
        if (state == HiddenState) {
            viewState.hiddenLive.post(HiddenSignal)
        } else {
            viewState.countLive.post(target.statistics.commentCount)
            if (state != HiddenState && state != ClosedState) {
                viewState.searchWordLive.post(SearchWordRepository.getSearchWord(target, searchId))
            }
        }
        viewState.config = CommentConfig.get()
        val comment = CommentCache.findComment(viewState.aweme)
        // Set to null when the cache holds no comment for this aweme.
        viewState.commentInfo = if (comment != null) CommentInfoFactory.create(comment) else null
        if (viewState.shouldTrack()) {
            commentController.eventChannel.send(CommentEnterEvent(target.aid))
        }
        val panelView = panelController.panelView
        val text = panelView.textHolder.getText()
        if (text.isNullOrBlank() && panelView.replyInfo.target == null) {
            panelController.setEmptyState()
        }
        dispatchState(commentParams.state)
        // A fresh load records the page enter. A reload calls CommentSession.show only while
        // isLoaded is false and then sets it, so that call happens at most once per controller.
        if (isNew) {
            PageTracker.trackEnter("comment")
        } else if (!panelController.isLoaded) {
            CommentSession.show(panelController.container, false, false, 6)
            panelController.isLoaded = true
        }
    }

    /**
     * Stores and applies the offset, then adds a global layout listener given this offset and this
     * fragment; each call adds one more listener.
     */
    fun applyOffset(offset: Int) {
        panelOffset = offset
        commentPanelView.setOffset(offset)
        commentPanelView.viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener(offset, this))
    }

    /**
     * Animates from the sheet's current layout height to targetHeight over 120ms, and the update
     * listener handles each frame. Nothing happens when the sheet has no layout params.
     */
    fun animatePanelHeight(targetHeight: Int) {
        sheetLayout.layoutParams?.let { params ->
            val animator = ValueAnimator.ofInt(params.height, targetHeight).setDuration(120L)
            animator.addUpdateListener(PanelAnimListener(this, 34))
            animator.start()
        }
    }

    /**
     * Shows the ad comment only for an ad aweme whose raw ad has the comment area switched on and
     * whose ad comment has showButtonNumber above 0. The view is created once and bound again on
     * each call. In every other case the container is hidden, the service is told to hide the ad,
     * and the view is dropped so the next eligible call builds a new one.
     */
    fun updateAdComment() {
        val target = aweme ?: return
        if (target.isAd) {
            val rawAd = target.awemeRawAd
            if (rawAd != null && rawAd.commentAreaSwitch) {
                val adComment = target.adCommentStruct
                if (adComment != null && adComment.showButtonNumber > 0) {
                    adContainer?.visibility = View.VISIBLE
                    if (adCommentView == null) {
                        adCommentView = adCommentService.createAdCommentView(requireContext(), adContainer, target)
                    }
                    adCommentView?.bind(target)
                    return
                }
            }
        }
        adContainer?.visibility = View.GONE
        adCommentService.hideAdComment()
        adCommentView = null
    }

    /**
     * Consumes the back press only while the fragment is visible, and starts the animated
     * dismissal instead of hiding at once.
     */
    override fun handleBackPressed(): Boolean {
        if (!isHidden) {
            dismissPanel(false)
            return true
        }
        return false
    }

    /**
     * When the panel is already shown and becomes visible, the list only scrolls to the top and
     * returns before the offset is applied again. Otherwise becoming visible shows the list,
     * stamps lastShowTime and, outside variant 2, hides the input bar. Becoming invisible hides
     * the content when it was shown.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            if (isPanelShown()) {
                commentListView.recyclerView.scrollToPosition(0)
                return
            }
            if (!isPanelShown()) {
                commentListView.visibility = View.VISIBLE
                lastShowTime = System.currentTimeMillis()
                if (CommentPanelUiOptExperiment.getVariant() != 2) {
                    inputBar.visibility = View.GONE
                }
            }
        } else if (isPanelShown()) {
            hideContent()
        }
        if (panelOffset > 0) {
            applyOffset(panelOffset)
        }
    }

    override fun getPanelHeight(): Int {
        return sheetLayout.height
    }

    /**
     * Here "shown" means the comment list is visible, which onVisibilityChanged and hideContent
     * toggle.
     */
    override fun isPanelShown(): Boolean {
        return commentListView.visibility == View.VISIBLE
    }

    /**
     * Does nothing when the fragment is not added or is already hidden. An immediate dismiss calls
     * onFragmentHide directly; otherwise the sheet animates from its current translationY to its
     * measured height with a callback.
     */
    override fun dismissPanel(immediate: Boolean) {
        if (!isAdded || isHidden) return
        if (immediate) {
            onFragmentHide()
        } else {
            sheetLayout.animateTo(sheetLayout.translationY, sheetLayout.measuredHeight, AccountDeleteCallback(sheetLayout, 111))
        }
    }

    /**
     * Returns true only in PanelOpenState, after showing the bottom bar and marking the panel as
     * logged in. ClosedState opens a cancelable dialog carrying a delete request for this aweme's
     * aid. LoginRequiredState opens the login panel with comment-click enter params. Any other
     * state, or a null aweme, returns false.
     */
    override fun checkLoginState(forceShow: Boolean): Boolean {
        val target = aweme ?: return false
        val state = viewModel.store.stateLive.current.state
        when {
            state is PanelOpenState -> {
                inputBar.bottomBar.visibility = View.VISIBLE
                panelController.setLoggedIn(forceShow)
                return true
            }
            state == ClosedState -> {
                val context = commentPanelView.context
                val request = CommentDeleteRequest(context, target.aid)
                val handler = deleteHandler
                val builder = DialogBuilder(context)
                builder.setTitle(R.string.arv)
                DialogConfigurer.configure(builder, DeleteAction(handler, request, 9))
                builder.cancelable = true
                DialogShower(builder).show()
                return false
            }
            state == LoginRequiredState -> {
                val loginEvents = MapFactory.of(Pair("enter_from", "comment"), Pair("enter_method", "click_comment"))
                LoginPanelManager.getInstance().showLoginPanel(loginEvents, true)
            }
        }
        return false
    }

    /**
     * A null aweme counts as ""; for example, with lastAid "" and no aweme this returns false.
     */
    override fun isAwemeChanged(): Boolean {
        val currentAid = aweme?.aid ?: ""
        return lastAid != currentAid
    }

    override fun getCommentParams(): CommentParams {
        return commentParams
    }

    override fun getAweme(): Aweme? {
        return aweme
    }

    /**
     * Resets the input, collapses the content under the experiment, resumes auto-scroll and hides
     * the keyboard. It then hides this fragment, reports the stay time, drops any held dialog,
     * posts the close event with the draft and, when flagged, asks for push permission.
     */
    fun onFragmentHide() {
        // 收起评论面板
        resetPanel()
        if (CommentPanelUiOptExperiment.isEnabled() && isPanelShown()) {
            hideContent()
        }
        AutoScrollServiceImpl.getInstance().setScrollState(ShareTarget.STATE_RESUME)
        val bar = inputBar
        bar.focusHelper.enabled = false
        bar.keyboard?.hide()
        // Without an activity the method stops here, so the hide transaction and all later cleanup
        // are skipped.
        val hostActivity = activity ?: return
        val transaction = hostActivity.supportFragmentManager.beginTransaction()
        transaction.hide(this)
        // commitAllowingStateLoss does not throw after the activity has saved its state, at the
        // cost of the hide possibly not being part of the restored state.
        transaction.commitAllowingStateLoss()
        pendingTask?.cancel()
        adCommentView?.onHide()
        // For example, an enterTime of 1000 and a current time of 4500 report 3500ms. enterTime is
        // reset before the task is queued, so each stay is reported once.
        if (enterTime >= 0L) {
            val context = rootContainer.context
            val duration = System.currentTimeMillis() - enterTime
            enterTime = -1L
            val currentAweme = CommentSession.getAweme(context)
            TaskExecutor2.execute(CommentDurationTask(duration, context, currentAweme), AppLogEventLogger.get(), null)
        }
        val sheet = sheetLayout
        sheet.heightController?.setHeight(sheet.measuredHeight.toFloat().toInt(), false)
        // The reference may already be cleared, in which case get returns null and the safe cast
        // skips the dismiss.
        val reference: Reference<*>? = DialogHolder.dialogRef
        if (reference != null) {
            (reference.get() as Dialog2?)?.dismiss()
        }
        DialogHolder.dialogRef = null
        val eventBus = EventBus3.get()
        val payload = Pair(commentParams.id, panelController.draftHolder.getDraft())
        eventBus.post(AwemeChangedEvent("close_comment_panel", payload))
        InAppPushFilter.setEnabled(InAppPushFilter.isEnabled())
        // The permission request is made only when the top activity is a FragmentActivity, but the
        // flag is cleared either way, so each flagging leads to at most one attempt.
        if (panelController.shouldNotifyPush) {
            val topActivity = ActivityStack.getTopActivity()
            val author = aweme?.author
            if (topActivity is FragmentActivity) {
                val pushService = PushService.createIPushApibyMonsterPlugin(false)
                val enterSource = PushEnterSource.COMMENT_FINISH
                // Falls back to the first thumbnail URL when the author has no avatar URL.
                val avatarUrl: String? = if (author != null) {
                    author.avatarUrl ?: author.avatarThumb?.urlList?.let { ListUtils2.first(it) }
                } else {
                    null
                }
                val enterFrom = HomePageServiceImpl.getInstance().getPageEnterFrom()
                val userName = PushService.createIPushApibyMonsterPlugin(false).getUserName(author)
                val requestParams = PushPermissionParams(enterSource, avatarUrl, enterFrom, userName)
                pushService.showPushPermissionRequest(topActivity, requestParams, null)
            }
            panelController.shouldNotifyPush = false
        }
    }

    /**
     * Handles four event names and ignores all others. The avatar refresh runs at once on the main
     * thread and is otherwise handed to the main executor. A value that is not a Boolean counts as
     * disabled, which clears commentInfo only if it was set. An aweme update is applied only when
     * the changed aweme equals the current one.
     */
    override fun onMessage(event: AwemeChangedEvent) {
        when (event.name) {
            "update_avatar_after_login" -> {
                val currentContext = context ?: return
                if (Looper.getMainLooper() === Looper.myLooper()) {
                    CommentPanelRegistry.findCoordinator(currentContext)?.refreshAvatar()
                } else {
                    TaskExecutor2.execute(CallableAdapter(currentContext, 20), TaskExecutor2.MAIN, null)
                }
            }
            "comment_shown" -> adCommentView?.onShown()
            "marketplace_enable_changed" -> {
                val isEnabled = event.value as? Boolean ?: false
                val viewState = commentController.viewState
                if (viewState.commentInfo != null && !isEnabled) {
                    viewState.commentInfo = null
                    viewState.notifyCommentInfoChanged()
                }
            }
            "aweme_info_change" -> {
                val changed = event.value as? Aweme ?: return
                if (changed == aweme) {
                    commentUpdater.update(changed)
                }
            }
        }
    }

    /**
     * With saved state, the panel is dismissed at once before super runs, so a recreated fragment
     * comes back hidden.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            dismissPanel(true)
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val scale = newConfig.fontScale
        if (fontScale != scale) {
            fontScale = scale
        }
    }

    /**
     * Variant 2 inflates y7 and every other variant inflates y6; both layouts must contain the ids
     * looked up in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when {
            CommentPanelUiOptExperiment.getVariant() == 2 -> ViewInflater.inflate(inflater, R.layout.y7, container, false)
            else -> ViewInflater.inflate(inflater, R.layout.y6, container, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the task here too, for the case where the fragment is destroyed without passing
        // through onFragmentHide.
        pendingTask?.cancel()
    }

    /**
     * Resets the offset, saves the current aid for isAwemeChanged, stops the panel timers and
     * releases the reply controller. It then removes every listener and subscription added in
     * onViewCreated, along with the registry entry keyed by the context hash.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        applyOffset(0)
        lastAid = aweme?.aid ?: ""
        panelController.stopTimers()
        replyController.release()
        EventBus3.get().unregister(this)
        EventBus.unsubscribe("update_aweme", awemeUpdateHandler)
        EventBus.unsubscribe("update_profile_self", profileUpdateHandler)
        LoginStateHolder.removeListener(loginListener)
        AccountCallbacks.removeListener(accountListener)
        CommentPanelRegistry.panels.remove(rootContainer.context.hashCode())
    }

    /**
     * When the user is editing, focus is cleared and restorePending is set, so that onResume can
     * give focus back to the edit text.
     */
    override fun onPause() {
        super.onPause()
        keyboardListener?.stop()
        val panelView = panelController.panelView
        if (panelView.isEditing) {
            panelView.editText.clearFocus()
            panelView.restorePending = true
        }
    }

    /**
     * Restarts the keyboard listener, refreshes the font scale and, if editing was interrupted by
     * a pause, requests focus again and posts the follow-up to the panel view.
     */
    override fun onResume() {
        super.onResume()
        keyboardListener?.start()
        val configuration = activity?.resources?.configuration
        if (configuration != null) {
            val scale = configuration.fontScale
            if (fontScale != scale) {
                fontScale = scale
            }
        }
        val panelView = panelController.panelView
        if (panelView.restorePending) {
            panelView.isEditing = false
            panelView.editText.requestFocus()
            HandlerHook.viewPost(panelView, RunnableAdapter(panelView, 169))
        }
    }

    /**
     * The order matters here: the views are bound before the controllers that use them, and the
     * coordinator is registered before loading. The observers are attached before loadComments so
     * the values it posts reach them. Bus, login and account listeners come next, and the ad
     * comment is updated last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        rootContainer = view.findViewById(R.id.b0_)
        sheetLayout = view.findViewById(R.id.c4l)
        inputBar = view.findViewById(R.id.azl)
        commentListView = view.findViewById(R.id.c07)
        commentPanelView = view.findViewById(R.id.bob)
        // From API level 35, an insets listener is given the panel's original bottom padding.
        if (Build.VERSION.SDK_INT >= 35) {
            val originalPadding = commentPanelView.paddingBottom
            WindowInsetsHelper.setListener(commentPanelView, PaddingInsetsListener(originalPadding))
        }
        adContainer = inputBar.findViewById(R.id.b0a)
        // The home version value plus 15dp gives the starting height of the sheet.
        topOffset = HomePageServiceImpl.getInstance().getHomeVersion() + DimensionUtils.toPixels(DimenResolver.dp(15))
        sheetLayout.layoutParams.height = topOffset
        sheetLayout.callback = AccountDeleteCallback(this, 348)
        rootContainer.setOnClickListener(ClickListenerAdapter(this, 195))
        val activity = requireActivity()
        val callback = KeyboardCallback(this, 4)
        keyboardListener = KeyboardListener(activity.window, callback)
        val store = viewModel.store
        commentUpdater = CommentUpdater(store, this)
        commentController = CommentController(
            viewModel.store,
            viewModel.viewState,
            inputBar,
            eventChannel
        )
        commentController.bind()
        replyController = ReplyController(viewModel.replyStore, commentListView)
        panelController = PanelController(viewModel.panelStore, commentPanelView)
        adCommentService = AdCommentServiceImpl.getInstance().createCommentPresenter()
        val activityHelper = ActivityHelper(requireActivity())
        val coordinator = CommentCoordinator(
            this,
            commentController,
            replyController,
            panelController,
            adCommentService,
            activityHelper
        )
        CommentPanelRegistry.panels.put(context.hashCode(), coordinator)
        // viewLifecycleOwner throws when there is no view, and in that case the fragment itself
        // serves as the lifecycle owner.
        val lifecycleOwner: LifecycleOwner = try {
            viewLifecycleOwner
        } catch (e: Exception) {
            this
        }
        commentUpdater.store.comments.observe(lifecycleOwner, ObserverAdapter(commentUpdater, 370))
        commentController.viewState.marketLive.observe(lifecycleOwner, ObserverAdapter(commentController, 232))
        commentController.viewState.authorLive.observe(lifecycleOwner, ObserverAdapter(commentController, 233))
        commentController.viewState.awemeLive.observe(lifecycleOwner, ObserverAdapter(commentController, 234))
        commentController.viewState.listLive.observe(lifecycleOwner, ObserverAdapter(commentController, 235))
        commentController.viewState.stateLive.observe(lifecycleOwner, ObserverAdapter(commentController, 236))
        replyController.store.replies.observe(lifecycleOwner, ObserverAdapter(replyController, 305))
        replyController.store.replyCount.observe(lifecycleOwner, ObserverAdapter(replyController, 306))
        replyController.store.replyState.observe(lifecycleOwner, ObserverAdapter(replyController, 307))
        panelController.store.panelState.observe(lifecycleOwner, ObserverAdapter(panelController, 200))
        panelController.store.panelVisible.observe(lifecycleOwner, ObserverAdapter(panelController, 201))
        loadComments(true)
        EventBus.subscribe("update_aweme", awemeUpdateHandler)
        EventBus.subscribe("update_profile_self", profileUpdateHandler)
        LoginStateHolder.addListener(loginListener)
        AccountCallbacks.addListener(accountListener)
        EventBus3.get().register(this)
        updateAdComment()
    }

    /**
     * Outside variant 2 the input bar is shown again, undoing what onVisibilityChanged hid.
     */
    override fun hideContent() {
        // 隐藏评论内容
        commentListView.visibility = View.GONE
        if (CommentPanelUiOptExperiment.getVariant() != 2) {
            inputBar.visibility = View.VISIBLE
        }
    }
}
