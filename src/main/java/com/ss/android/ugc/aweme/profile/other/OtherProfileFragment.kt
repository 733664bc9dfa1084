package com.ss.android.ugc.aweme.profile.other

import X.AE4
import X.AE6
import X.AE8
import X.AEA
import X.AEF
import X.AEH
import X.AET
import X.AEV
import X.AccountSession
import X.ActivityScopeFactory
import X.ActivityStack
import X.AppContextHolder
import X.AppDialog
import X.AppDialogBuilder
import X.AppExecutors
import X.BackgroundTask
import X.BlockConfirmListener
import X.BlockResultContinuation
import X.BlockUserCallable
import X.BlockUserEvent
import X.BottomFeedController
import X.BottomFeedHooks
import X.BottomFeedReporter
import X.BottomFeedSettings
import X.BridgeEvent
import X.BridgeEventDispatcher
import X.ClickGuard
import X.DebugConfig
import X.DialogActions
import X.EventLogger
import X.EventParams
import X.FollowAction
import X.FollowButtonSettings
import X.FollowEventParams
import X.FollowEventReporter
import X.FollowOptionClickListener
import X.FollowPrefetcher
import X.FollowSourceHolder
import X.FollowerRemovedEvent
import X.FragmentScopeFactory
import X.GuestBottomFeedSettings
import X.GuestLoginListener
import X.HeaderLongClickListener
import X.JsonPayload
import X.LiveDataHelper
import X.LoadedState
import X.LoginThenFollowCallback
import X.MoreOptionClickListener
import X.NetworkObserverBuilder
import X.NetworkObserverCenter
import X.NetworkObserverConfig
import X.OtherProfileStage
import X.PageLoadTracker
import X.PageType
import X.ProfileBubbleHelper
import X.ProfileBubbleSettings
import X.ProfileIdentityState
import X.ProfileListState
import X.ProfileLongPressSetting
import X.ProfileMessage
import X.ProfileNetworkListener
import X.ProfileObservers
import X.ProfilePageEvent
import X.ProfilePagerAdapter
import X.ProfileServiceHub
import X.ProfileShareHelper
import X.ProfileStayReporter
import X.ProfileTabReporter
import X.ProfileTabs
import X.ProfileUiUtils
import X.ProfileViewHistorySettings
import X.ProfileViewRecorder
import X.ProfileViewTweaks
import X.ProfileViewersSettings
import X.ProfileViewersSwitch
import X.RecUserHelper
import X.RecUserListState
import X.RecUserViewModelFactory
import X.RecommendButtonClickListener
import X.RecommendToggleButton
import X.RelationServices
import X.ScopeFinder
import X.ServiceProvider
import X.TabSharedViewModels
import X.TeenModeHelper
import X.TextVariant
import X.UnfollowAction
import X.ViewGroupHost
import X.ViewModelProviderCompat
import Y.ACallableS0S0003000_3
import Y.ACallableS12S0100000_3
import Y.ACallableS1S2000000_2
import Y.ACallableS5S1200000_3
import Y.ACallableS8S0200000_3
import Y.Aq0S5S0100000_3
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.businessImpl.MainBusinessServiceImpl
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.PrivacyService
import com.ss.android.ugc.aweme.friends.model.RecUser
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.BaseUserProfileFragment
import com.ss.android.ugc.aweme.profile.ProfilePageFragment
import com.ss.android.ugc.aweme.profile.UserProfileActivity
import com.ss.android.ugc.aweme.profile.experiment.ProfileViewersConfig
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.profile.other.viewmodel.OtherProfileViewModel
import com.ss.android.ugc.aweme.profile.recommend.ProfileRecUserViewModel
import com.ss.android.ugc.aweme.profile.tab.TabSharedViewModel
import com.ss.android.ugc.aweme.profile.usability.BizUsabilityViewModel
import com.ss.android.ugc.tiktok.tns.userrelation.api.block.IBlockService
import com.tiktok.lite.go.R
import java.util.LinkedHashMap
import java.util.Objects
import org.json.JSONObject

class OtherProfileFragment : BaseUserProfileFragment() {
  var followStatusCode = 0
  var otherProfileViewModel: OtherProfileViewModel? = null
  var tabSharedViewModel: TabSharedViewModel? = null
  var exitCallback: (() -> Unit)? = null
  var followButton: RecommendToggleButton? = null
  var viewHistory: ProfileViewRecorder? = null
  var finishRequested = false
  var pageVisible = false
  var scrollController: BottomFeedController? = null
  var pendingFeedRefresh = false
  var pendingShowRequest = false
  var bizUsabilityViewModel: BizUsabilityViewModel? = null
  var pageDetached = false
  val profileStateListener = ProfileObservers(this)
  var enterMethod = "follow_button"

  val networkConfig =
    NetworkObserverBuilder().apply {
      appContext = AppContextHolder.application
      listener = ProfileNetworkListener(this@OtherProfileFragment)
      enabled = true
      intervalMillis = 200L
    }.let { NetworkObserverConfig(it) }

  companion object {
    // Shows the dialog through the Helios API hook so the call can be intercepted.
    @JvmStatic
    fun showAlertDialog(alertDialog: AlertDialog) {
      val hook = HeliosApiHook()
      val args = arrayOfNulls<Any>(0)
      val info = ExtraInfo(
        false, "()V",
        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPq6bJnH0DffNF62xUMftwPv5LzweSKCyPrhxsICn3SI2h0="
      )
      if (hook.preInvoke(300000, "android/app/AlertDialog", "show", alertDialog, args, "void", info).intercept) {
        hook.postInvoke(null, 300000, "android/app/AlertDialog", "show", alertDialog, args, info, false)
        return
      }
      alertDialog.show()
      hook.postInvoke(null, 300000, "android/app/AlertDialog", "show", alertDialog, args, info, true)
    }
  }

  override fun bindUserData(user: User?, fromTns: Boolean) {
    val recyclerView = recyclerView ?: return
    val profileIdentity = getProfileIdentity()

    val identity =
      if (user != null) ProfileTabs.forUser(user, fromTns) else ProfileTabs.forUid(profileIdentity.userId)

    var adapter = adapter
    val created: Boolean
    if (adapter == null) {
      created = true
      adapter = ProfilePagerAdapter(childFragmentManager, identity.tabs)
      adapter.tabListener = tabListener.value
      this.adapter = adapter
    } else {
      created = false
    }

    tabSharedViewModel?.identityData?.let {
      LiveDataHelper.update(it, ProfileIdentityState(profileIdentity, currentUser, identity))
    }

    val changed = adapter.updateIdentity(profileIdentity, created)
    adapter.secUserId = getSecUserId()
    if (created) {
      recyclerView.adapter = adapter
    } else {
      adapter.tabs = identity.tabs
    }
    SystemClock.elapsedRealtimeNanos()

    profileBinder?.bind(recyclerView, adapter, identity, created, changed)
    SystemClock.elapsedRealtimeNanos()

    if (!fromTns) {
      ProfileTabReporter.reportTabs(
        user?.uid ?: "",
        identity.tabs
      )
    }

    if (ProfileBubbleSettings.isEnabled()) {
      val uid = user?.uid ?: ""
      val sourceId = profileParams?.sourceAwemeId ?: ""
      try {
        ProfileBubbleHelper.show(this@OtherProfileFragment, uid, sourceId)
      } catch (_: Throwable) {
      }
    }
  }

  fun handleBlockRequest(
    type: Int,
    uid: String?,
    isBlocking: Boolean,
    blockType: Int
  ) {
    if (currentUser?.uid != uid) {
      return
    }

    if (uid == null) {
      return
    }

    if (type == 1) {
      if (!isPageShowing()) return
      val context = context
      if (context != null) {
        val materialDialog = AppDialogBuilder(context)
        materialDialog.setMessage(R.string.ae_)
        DialogActions.setConfirmAction(materialDialog, BlockConfirmListener(this, uid, 1, blockType, isBlocking))
        AppDialog(materialDialog).show()
        return
      }
    } else {
      val viewModel = otherProfileViewModel
      if (viewModel != null) {
        BackgroundTask.call(BlockUserCallable(uid, viewModel, type, blockType), AppExecutors.io(), null)
          .continueWith(BlockResultContinuation(viewModel, uid, isBlocking), BackgroundTask.UI_THREAD_EXECUTOR, null)
      }
    }
  }

  fun updateFollowButton(userFollowedStatus: Int) {
    if (!isStatusViewValid) return

    followStatusCode = userFollowedStatus

    val headerBinder = headerBinder
    if (headerBinder != null) {
      val currentUser = currentUser
      val uid = currentUser?.uid ?: profileParams?.userId

      headerBinder.bindFollowStatus(
        currentUser,
        uid,
        userFollowedStatus,
        otherProfileViewModel?.followLoading?.value as Boolean? ?: false
      )
    }
  }

  fun handleFollowClick(followButton: View?) {
    if (!isStatusViewValid) return

    if (!isAdded) return

    if (currentUser == null) return

    if (ClickGuard.isFastClick(300L, followButton)) return

    if (currentUser != null && currentUser?.isBlocked == true) {
      ProfileUiUtils.showToast(R.string.c5w)
      return
    }

    try {
      FollowPrefetcher.prefetch()
    } catch (_: Exception) {
    }

    RelationServices.let {
      if (it.followGuide().isEnabled()) {
        it.followGuide().onFollowClick(currentUser)
      }
    }

    if (currentUser != null &&
      currentUser?.getFollowStatus() == 4
    ) {
      val context = context
      if (context != null) {
        val items =
          arrayOf(
            context.getString(TextVariant.pick(R.string.alc, R.string.ald)),
            context.getString(R.string.al8)
          )

        showAlertDialog(
          AlertDialog.Builder(context).setItems(items, FollowOptionClickListener(this)).create()
        )
      }
      return
    }

    otherProfileViewModel?.run {
      toggleFollow(
        false,
        profileParams?.fromRecommend == true
      )
    }
  }

  fun isTopActivity(fragment: ProfilePageFragment): Boolean {
    val activity = activity ?: fragment.activity
    val topActivity = ActivityStack.getTopActivity()
    val isTop = activity != null && activity === topActivity
    val user = currentUser
    activity?.hashCode()
    fragment.activity?.hashCode()
    topActivity?.hashCode()
    return isTop
  }

  fun dispatchPageEvent(event: ProfilePageEvent) {
    val viewModel = otherProfileViewModel ?: return
    if (Looper.getMainLooper() != Looper.myLooper()) {
      viewModel.pageEvent.postValue(event)
      return
    }
    viewModel.pageEvent.value = event
  }

  fun onPendingRefresh(isLogin: Boolean) {
    if (!GuestBottomFeedSettings.isEnabled()) return

    if (!pendingFeedRefresh) return
    pendingFeedRefresh = false
    if (isLogin) return
    showFeedIfEligible(true)
  }

  fun observeViewModels() {
    otherProfileViewModel?.userData?.removeObserver(profileStateListener.userObserver)
    otherProfileViewModel?.loadState?.removeObserver(profileStateListener.loadStateObserver)
    otherProfileViewModel?.errorData?.removeObserver(profileStateListener.errorObserver)
    otherProfileViewModel?.followStatusData?.removeObserver(profileStateListener.followStatusObserver)
    otherProfileViewModel?.pageEvent?.removeObserver(profileStateListener.pageEventObserver)
    otherProfileViewModel?.profileData?.removeObserver(profileStateListener.profileDataObserver)
    otherProfileViewModel?.followLoading?.removeObserver(profileStateListener.followLoadingObserver)
    otherProfileViewModel?.accountData?.removeObserver(profileStateListener.accountStateObserver)

    if (BottomFeedSettings.isEnabled()) {
      getAwemeViewModel()?.listState?.removeObserver(profileStateListener.listStateObserver)

      getAwemeViewModel()?.getBottomFeedState()?.feedCount?.removeObserver(profileStateListener.feedCountObserver)

      getAwemeViewModel()?.getBottomFeedState()?.feedPosition?.removeObserver(profileStateListener.feedPositionObserver)

      if (BottomFeedSettings.isVisibilityEnabled()) {
        getAwemeViewModel()?.getBottomFeedState()?.feedVisible?.removeObserver(profileStateListener.feedVisibleObserver)
      }
    }

    if (ProfileBubbleSettings.isEnabled()) {
      tabSharedViewModel?.bubbleData?.removeObserver(profileStateListener.bubbleObserver)
    }
  }

  fun showFeedIfEligible(force: Boolean) {
    if (pageDetached) return
    if (AccountSession.isLogin()) return
    if (!GuestBottomFeedSettings.isEnabled()) return

    if (view == null) {
      pendingShowRequest = true
      return
    }

    if (!force) {
      val qa = getAwemeViewModel()?.getBottomFeedState()
      val listResult = getAwemeViewModel()?.listState?.value as ProfileListState?
      val state = listResult?.loadState

      val noFeedContent =
        if (state !is LoadedState &&
          BottomFeedSettings.isEnabled() &&
          qa != null &&
          !qa.finished &&
          !qa.requesting &&
          !qa.feedId.isNullOrEmpty()
        ) {
          !ProfileUiUtils.isSelf(currentUser)
        } else {
          false
        }

      Objects.toString(state)
      BottomFeedSettings.isEnabled()
      ProfileUiUtils.isSelf(currentUser)
      qa?.feedCount?.value

      if (noFeedContent) {
        pendingFeedRefresh = true
        return
      }
    }

    getAwemeViewModel()?.getBottomFeedState()?.feedCount?.value

    val controller = scrollController ?: BottomFeedController().also {
      scrollController = it
      it.callback = AEF(
        this,
        213
      )
    }

    val target = view
    val awemeState = getAwemeViewModel()?.getBottomFeedState()
    if (DebugConfig.isDebug()) {
      Objects.toString(awemeState)
    }
    if (target == null) {
      DebugConfig.isDebug()
      return
    }

    if (controller.sheet.content != null) {
      return
    }

    if (target !is ViewGroup) {
      DebugConfig.isDebug()
      return
    }

    val isUiReady = controller.visibilityState.isReady()

    val hasFeed =
      awemeState != null && !awemeState.hidden && (awemeState.feedCount.value ?: 0) != 0

    awemeState?.feedCount?.value

    if (isUiReady && !hasFeed) {
      val sheet = controller.sheet
      sheet.reset()
      sheet.attach(ViewGroupHost(target), -1)

      if (controller.loginListener == null) {
        AccountSession.addLoginListener(GuestLoginListener(controller).also { controller.loginListener = it })
      }

      controller.visibilityState.markShown()
      controller.dismissed = false

      BottomFeedReporter.report(
        "show",
        "others_homepage",
        null
      )
      return
    }

    controller.sheet.reset()
  }

  override fun onFollowStatusUpdated(followStatus: Int, userFollowedStatus: Int) {
    val status =
      (otherProfileViewModel?.followStatusData?.value as FollowStatus?)?.followStatus
        ?: followStatus

    val headerBinder = headerBinder
    if (headerBinder != null && status == 0 && userFollowedStatus == 1) {
      headerBinder.getFollowButton().setText(AppContextHolder.application.resources.getText(R.string.c5v))
      if (FollowButtonSettings.isEnabled()) {
        headerBinder.refreshFollowButton()
      }
    }

    updateFollowButton(status)
  }

  override fun onBackClick() {
    finishRequested = true
    val callback = exitCallback
    if (callback != null) {
      callback.invoke()
    } else {
      activity?.finish()
    }
  }

  override fun onFollowClick(followButton: View) {
    headerBinder?.getFollowButton()?.let {
      if (followButton == it) {
        enterMethod = "follow_button"
      }
    }

    if (loginState.isLogin().not()) {
      val event = mutableMapOf(
        "enter_from" to getMobData("enter_from"),
        "enter_method" to enterMethod,
        "author_id" to getProfileIdentity().userId
      )

      EventLogger.onEvent(
        "unlogin_follow",
        event
      )
    }

    if (currentUser != null && currentUser?.isPendingUnblockRequest == true &&
      getSecUserId().isEmpty()
    ) {
      return
    }

    if (currentUser != null && currentUser?.fpBlockByType == 1) {
      return
    }

    val headerBinder = headerBinder
    if (headerBinder != null && headerBinder.fragment is OtherProfileFragment) {
      val user = headerBinder.user
      if (user != null && TeenModeHelper.isGuardianScene(headerBinder.scene)) {
        if (user.fpBlockByType == 0) {
          val activity = headerBinder.fragment.activity
          if (activity != null) {
            val previousPage = headerBinder.fragment.getMobData("previous_page")
            val params = EventParams()
            params.put("enter_from", previousPage)
            params.appendInt(0, "role")
            EventLogger.onEvent("block", params.map)

            val iBlockService =
              ServiceProvider.getService(
                IBlockService::class.java, false, 14
              ) as IBlockService?
            iBlockService?.blockUser(
              activity,
              user,
              headerBinder.scene ?: "",
              user.uid ?: "",
              AEV(user, headerBinder, previousPage, 9),
              AET(previousPage, 9)
            )
          }
          return
        } else if (user.fpBlockByType == 2) {
          val previousPage = headerBinder.fragment.getMobData("previous_page")
          val params = EventParams()
          params.put("enter_from", previousPage)
          params.appendInt(0, "role")
          EventLogger.onEvent("unblock", params.map)
          val timeStamp = System.currentTimeMillis()
          val data = JSONObject()
          data.put("uid", user.uid)
          data.put("block_status", 0)
          BridgeEventDispatcher.dispatch(
            BridgeEvent(
              timeStamp,
              JsonPayload(data),
              "parentBlockUserForTeen"
            )
          )
          val iBlockService =
            (ServiceProvider.getService(
              IBlockService::class.java, false, 14
            ) as IBlockService?)
          iBlockService?.unblockForGuardian(
            headerBinder.fragment.activity,
            headerBinder.scene ?: "",
            user.uid ?: "",
            AE8(user, headerBinder, 153),
            AE6.`get$arr$`(203)
          )
          return
        }
      }
    }

    if (headerBinder != null && headerBinder.fragment is OtherProfileFragment) {
      val user = headerBinder.user
      if (user != null && !user.isPendingUnblockRequest && user.fpBlockByType == 2) {
        val activity = headerBinder.fragment.activity

        if (activity != null) {
          val iBlockService =
            (ServiceProvider.getService(
              IBlockService::class.java, false, 14
            ) as IBlockService?)
          iBlockService?.unblockUser(
            activity,
            user,
            "",
            AE8(user, headerBinder, 154),
            AE6.`get$arr$`(204)
          )
        }
        return
      }
    }

    if (headerBinder != null && headerBinder.fragment is OtherProfileFragment) {
      val user = headerBinder.user
      if (user != null && user.isBlock) {
        val followStatus = user.getFollowStatus()
        if (followStatus == 0 || followStatus == 4) {
          val context = headerBinder.fragment.context
          if (context != null) {
            val unBlockMessage =
              AppDialogBuilder(context).apply {
                setTitle(R.string.eve)
                setMessage(R.string.evd)
              }
            DialogActions.setConfirmAction(
              unBlockMessage,
              AEA(
                headerBinder,
                user,
                80
              )
            )
            unBlockMessage.autoDismiss = true
            unBlockMessage.cancelable = false
            AppDialog(unBlockMessage).show()
            return
          }
        }
      }
    }

    if (currentUser != null) {
      if (!loginState.isLogin()) {
        val event = mutableMapOf(
          "enter_from" to getMobData("enter_from"),
          "enter_method" to enterMethod
        )

        loginState.showLogin(
          LoginThenFollowCallback(this, followButton),
          false,
          0,
          null,
          null,
          event,
          false,
          0,
          false,
          false
        )
        return
      }

      if (currentUser?.getFollowStatus() == 0 &&
        currentUser?.mGeneralPermission != null
      ) {
        val mGeneralPermission = currentUser?.mGeneralPermission
        when {
          mGeneralPermission?.mFollowToast == 1 -> {
            ProfileUiUtils.showToast(R.string.aac)
            return
          }

          (
            mGeneralPermission?.mFollowToast == 2 ||
              mGeneralPermission?.mFollowToast == 3 ||
              mGeneralPermission?.mFollowToast == 4
          ) ->
            if (currentUser?.isBlock == false) {
              val followStatus = currentUser?.getFollowStatus()
              if (followStatus == 0 || followStatus == 4) {
                val context = context
                if (context != null) {
                  val unFollowMessage =
                    AppDialogBuilder(context).apply { setMessage(R.string.aad) }

                  DialogActions.setConfirmAction(
                    unFollowMessage,
                    AEA(
                      this,
                      followButton,
                      78
                    )
                  )
                  unFollowMessage.autoDismiss = true
                  unFollowMessage.cancelable = false
                  AppDialog(unFollowMessage).show()
                  return
                }
              }
            }
        }
      }

      handleFollowClick(followButton)

      if (this.headerBinder != null) {
        currentUser?.getFollowStatus()
        if (currentUser != null) {
          AccountManager.get().refreshUserAsync()
        }
      }

      if (profileParams?.fromRecommend == true) {
        val viewModel = recUserViewModel
        if (viewModel != null) {
          val user = currentUser ?: return
          val liteContext = liteContext
          val recType = liteContext.getMobData("rec_type")
          val enterFrom = liteContext.getMobData("enter_from")
          val enterMethodParam = liteContext.getMobData("enter_method")
          val sceneType = liteContext.getMobData("scene_type")
          val relationType = liteContext.getMobData("relation_type")
          val actionType = if (user.getFollowStatus() == 0) FollowAction else UnfollowAction
          val recommendReason = RecUserHelper.getRecommendReason(user)
          val params = LinkedHashMap<String, String>()
          var requestId = ""
          viewModel.listState.value?.requestId?.let { requestId = it }
          if (user is RecUser && user.fromLocal) {
            params["origin_req_id"] = requestId
          } else {
            params["req_id"] = requestId
          }
          ProfileRecUserViewModel.copyMobParam(liteContext, params, "is_default_selected")
          ProfileRecUserViewModel.copyMobParam(liteContext, params, "is_highlighted")
          ProfileRecUserViewModel.copyMobParam(liteContext, params, "impr_order")
          val page = if (viewModel.pageType == 0) "others_homepage" else "personal_homepage"
          FollowEventReporter.report(
            actionType,
            FollowEventParams(
              user, sceneType, enterFrom, enterMethodParam, recType, relationType,
              recommendReason, null, page, params, 128
            )
          )
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()

    updateFollowButton(followStatusCode)

    val showBlockToast = otherProfileViewModel?.showBlockToast ?: false
    if (showBlockToast) {
      if (currentUser?.isBlock == true) {
        ProfileUiUtils.showToast(R.string.cf2)
      }
    }

    otherProfileViewModel?.showBlockToast = false
  }

  override fun onHeaderViewCreated(view: View) {
    super.onHeaderViewCreated(view)

    val button = view.findViewById<RecommendToggleButton>(R.id.cfh)
    if (button != null) {
      if (!ProfileRecUserViewModel.recommendEnabled) return

      followButton = button

      button.initStatus(0)

      button.setOnClickListener(RecommendButtonClickListener(this))
    }

    if (ProfileLongPressSetting.isEnabled()) {
      profileLongClickView?.setOnLongClickListener(
        HeaderLongClickListener(
          this
        )
      )
    }
  }

  override fun onUserTagClick(view: View?) {
    if (currentUser == null) return
    if (view == null) return

    val liteContext = liteContext
    var previousPage = liteContext.getMobData("previous_page")

    if (previousPage.isEmpty()) {
      previousPage = liteContext.getMobData("enter_from")

      if (previousPage == "others_homepage" || previousPage == null) {
        previousPage = ""
      }
    }

    val groupId = view.getTag(R.id.cy_) as? String ?: ""
    val requestId = view.getTag(R.id.cy6) as? String ?: ""

    ProfileServiceHub.profileLinkHandler().open(
      null,
      currentUser,
      "others_homepage",
      groupId,
      previousPage,
      requestId,
      null
    )

    if (view.id == R.id.dax) {
      BackgroundTask.call(ACallableS1S2000000_2("click", groupId, 6), EventLogger.executor(), null)
    }
  }

  override fun reloadUser() {
    otherProfileViewModel?.loadProfile()
  }

  override fun onMoreClick() {
    if (loginState.isLogin()) {
      ProfileShareHelper.showShare(
        currentUser,
        "profile",
        if (ProfileUiUtils.isSelf(currentUser)) "personal_homepage" else "others_homepage"
      )
    } else {
      val context = context
      if (context != null) {
        showAlertDialog(
          AlertDialog.Builder(getContext(), R.style.rz)
            .setItems(
              arrayOf(context.getString(R.string.e0x)),
              MoreOptionClickListener(this)
            )
            .create()
        )
      }
    }

    val uid = currentUser?.uid ?: profileParams?.userId

    val event = mutableMapOf(
      "author_id" to uid.orEmpty(),
      "enter_from" to getMobData("enter_from").orEmpty()
    )

    EventLogger.onEvent("click_more_action", event)
  }

  override fun initData() {
    if (ProfileViewHistorySettings.isEnabled()) {
      viewHistory = ProfileViewRecorder()
    }

    super.initData()

    otherProfileViewModel?.run {
      mobContext = this@OtherProfileFragment.liteContext
      currentAweme = HomePageServiceImpl.get().currentAweme

      val extras = this@OtherProfileFragment.activity?.intent?.extras
      if (extras != null) {
        mobContext?.let { context ->
          BackgroundTask.callInBackground(ACallableS8S0200000_3(context, extras, 48))
        }
      }
    }

    observeViewModels()

    otherProfileViewModel?.userData?.observe(this@OtherProfileFragment,
      profileStateListener.userObserver)
    otherProfileViewModel?.loadState?.observe(this@OtherProfileFragment,
      profileStateListener.loadStateObserver)
    otherProfileViewModel?.errorData?.observe(this@OtherProfileFragment,
      profileStateListener.errorObserver)
    otherProfileViewModel?.followStatusData?.observe(this@OtherProfileFragment,
      profileStateListener.followStatusObserver)
    otherProfileViewModel?.pageEvent?.observe(this@OtherProfileFragment,
      profileStateListener.pageEventObserver)
    otherProfileViewModel?.profileData?.observe(this@OtherProfileFragment,
      profileStateListener.profileDataObserver)
    otherProfileViewModel?.followLoading?.observe(this@OtherProfileFragment,
      profileStateListener.followLoadingObserver)
    otherProfileViewModel?.accountData?.observe(this@OtherProfileFragment,
      profileStateListener.accountStateObserver)
    otherProfileViewModel?.loadProfile()
    otherProfileViewModel?.let {
      BackgroundTask.call(ACallableS12S0100000_3(it, 64), AppExecutors.io(), null)
    }

    val recUserViewModel =
      ViewModelProviderCompat.ofFragment(this, RecUserViewModelFactory(0)).get(ProfileRecUserViewModel::class.java)
    this.recUserViewModel = recUserViewModel

    recUserViewModel.listState.observe(this, Aq0S5S0100000_3(this, 147))

    recUserViewModel.setProfileIdentity(getProfileIdentity())
    recUserViewModel.secUserId = getSecUserId()

    otherProfileViewModel?.profileData?.observe(this, Aq0S5S0100000_3(this, 148))

    currentUser?.let { recUserViewModel.setUser(it) }

    if (BottomFeedSettings.isEnabled()) {
      val qa = getAwemeViewModel()?.getBottomFeedState()
      qa?.run {
        setup(
          this@OtherProfileFragment.profileParams?.sourceAwemeId,
          this@OtherProfileFragment.getProfileIdentity().userId,
          this@OtherProfileFragment.profileParams?.openBottomFeed ?: false)
      }

      getAwemeViewModel()?.listState?.observe(this, profileStateListener.listStateObserver)
      getAwemeViewModel()?.getBottomFeedState()?.feedCount?.observe(this, profileStateListener.feedCountObserver)
      getAwemeViewModel()?.getBottomFeedState()?.feedPosition?.observe(this, profileStateListener.feedPositionObserver)
      if (BottomFeedSettings.isVisibilityEnabled()) {
        getAwemeViewModel()?.getBottomFeedState()?.feedVisible?.observe(this, profileStateListener.feedVisibleObserver)
      }
    }

    if (ProfileBubbleSettings.isEnabled()) {
      tabSharedViewModel?.bubbleData?.observe(this, profileStateListener.bubbleObserver)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    val activity = activity
    if (activity != null) {
      val scope = ScopeFinder.findScope(activity)
      if (scope is Fragment) {
        otherProfileViewModel =
          ViewModelProviderCompat.ofFragment(scope, FragmentScopeFactory()).get(OtherProfileViewModel::class.java)
      } else {
        otherProfileViewModel =
          ViewModelProviderCompat.ofActivity(activity, ActivityScopeFactory()).get(OtherProfileViewModel::class.java)
      }
    }
    otherProfileViewModel?.let {
      (it.accountServiceLazy.value as IAccountService).addLoginListener(it)
    }
    tabSharedViewModel = TabSharedViewModels.of(this)

    val bizUsabilityViewModel =
      ViewModelProviderCompat.ofFragment(this, null).get(BizUsabilityViewModel::class.java)
    bizUsabilityViewModel.tracker?.bind(this)
    this.bizUsabilityViewModel = bizUsabilityViewModel

    val feedFactory = AE4.`get$arr$`(142)
    val feedCallback = AEF(this, 212)
    BottomFeedHooks.factory = feedFactory
    BottomFeedHooks.callback = feedCallback
  }

  override fun onDestroy() {
    super.onDestroy()
    NetworkObserverCenter.get().unregister(networkConfig)
  }

  override fun onDetach() {
    super.onDetach()

    otherProfileViewModel?.let {
      (it.accountServiceLazy.value as IAccountService).removeLoginListener(it)
    }

    BottomFeedHooks.factory = null
    BottomFeedHooks.callback = null
  }

  override fun onMessage(event: ProfileMessage) {
    super.onMessage(event)

    when (event.type) {
      "profile_pager_selected" -> {
        if (event.payload is Int && (event.payload as Int) == 0) {
          ProfileStayReporter.report(
            getProfileIdentity().userId,
            false
          )

          val params = EventParams()
          params.put("enter_from", "others_homepage")
          params.put("enter_method", if (finishRequested) "click_back_icon" else "slide")
          EventLogger.onEvent("lite_profile_exit", params.map)
        }
      }

      "follow_user_lynx" -> {
        val followStatus = event.payload as? FollowStatus
        if (followStatus != null) {
          otherProfileViewModel?.updateFollowStatus(followStatus.followStatus, followStatus.userId)
        }
      }

      "block_user_request" -> {
        val block = event.payload
        if (block is BlockUserEvent) {
          handleBlockRequest(
            block.type,
            block.uid,
            block.isBlocking,
            block.blockType
          )
        }
      }

      "follower_removed_lynx" -> {
        val entity = event.payload as? FollowerRemovedEvent

        if (entity != null && entity.uid == getProfileIdentity().userId) {
          currentUser?.followerStatus = 0

          otherProfileViewModel?.updateFollowStatus(
            entity.followStatus,
            entity.uid
          )

          if (entity.uid == getProfileIdentity().userId) {
            val followingCount = currentUser?.followingCount ?: 1
            currentUser?.followingCount = followingCount - 1
            updateFollowingCount(currentUser?.followingCount ?: 0)

            if (FollowButtonSettings.isEnabled()) {
              relationCountBinder?.refresh()
            }
          }
        }
      }

      "remove_follower_lynx" -> {
        if (getProfileIdentity().userId == event.payload as? String && isPageShowing()) {
          val context = context
          if (context != null) {
            val removeFollowerMessage = AppDialogBuilder(context).apply {
              setTitle(R.string.e09)

              setMessageText(
                context.getString(
                  R.string.e0b,
                  (
                    currentUser?.let {
                      "@${
                        if (TextUtils.isEmpty(it.uniqueId)) it.shortId else it.uniqueId
                      }"
                    } ?: ""
                  )
                )
              )
            }

            DialogActions.setConfirmAction(removeFollowerMessage, AEH(this, 238))

            AppDialog(removeFollowerMessage).show()
          }
        }
      }
    }
  }

  override fun onPageFirstShow() {
    super.onPageFirstShow()

    PageLoadTracker.markStart("profile")

    if (GuestBottomFeedSettings.isEnabled() && (activity is UserProfileActivity || pendingShowRequest)) {
      pendingShowRequest = false

      if (currentUser == null || currentUser?.uid == null) {
        getProfileIdentity()
      }

      showFeedIfEligible(false)
    }
  }

  override fun resetProfile() {
    super.resetProfile()

    pageDetached = false

    bizUsabilityViewModel?.run {
      stage = OtherProfileStage
    }

    otherProfileViewModel?.also {
      it.userData.value = null

      it.followStatusData.value = null

      it.profileParams = null
    }

    tabSharedViewModel?.headerData?.value = null
    tabSharedViewModel?.identityData?.value = null

    recUserViewModel?.also {
      val entry =
        if (ProfileRecUserViewModel.recommendEnabled) 0 else 3
      LiveDataHelper.update(it.listState, RecUserListState("", entry, null, null))
    }
  }

  override fun onTabSelected(profileTab: String) {
    tabSharedViewModel?.selectedTab?.let {
      LiveDataHelper.update(it, profileTab)
    }
  }

  override fun getPageType(): Int = 0

  override fun refreshProfile(notifyProfileAmeChanged: Boolean) {
    FollowSourceHolder.current.enterFrom = getMobData("enter_from")

    super.refreshProfile(notifyProfileAmeChanged)

    if (notifyProfileAmeChanged) {
      otherProfileViewModel?.run {
        profileParams = this@OtherProfileFragment.profileParams

        requestParams.userId =
          this@OtherProfileFragment.profileParams
            ?.userId
            ?: ""
      }
    }

    val profileIdentity = getProfileIdentity()
    recUserViewModel?.setProfileIdentity(profileIdentity)
    recUserViewModel?.secUserId = getSecUserId()
    recUserViewModel?.setUser(currentUser)

    val viewHistoryInMemory = viewHistory
    if (viewHistoryInMemory != null &&
      profileIdentity.userId.isNotEmpty() &&
      viewHistoryInMemory.lastRecordedUid != profileIdentity.userId &&
      profileIdentity.secUid.isNotEmpty()
    ) {
      val profileUid = profileIdentity.userId
      run recordView@{
        if (!ProfileViewHistorySettings.isEnabled()) return@recordView
        val currentUser = AccountManager.get().getCurrentUser() ?: return@recordView
        val uid = currentUser.uid
        if (uid.isNullOrEmpty() ||
          currentUser.uid == profileUid ||
          ProfileServiceHub.isKidsMode()
        ) {
          return@recordView
        }
        if ((ProfileViewersSwitch.mode.value as Number).toInt() == 1) {
          val followerCount = currentUser.followerCount
          val maxFollowersForViewersLimit =
            (ProfileViewersSettings.config.value as ProfileViewersConfig?)?.enabledMaxFollowers ?: 5000
          if (followerCount >= maxFollowersForViewersLimit) return@recordView
          val value =
            PrivacyService
              .get()
              .getSetting("profile_view_history")
          if (value == null || value != 1) return@recordView
        }
        viewHistoryInMemory.lastRecordedUid = profileIdentity.userId
        val taskState = listOf(1).joinToString(",", "[", "]")
        BackgroundTask.call(
          ACallableS5S1200000_3(viewHistoryInMemory, profileIdentity, taskState, 14),
          AppExecutors.io(),
          null
        )
      }
    }

    otherProfileViewModel?.run {
      if (RelationServices.followGuide().isEnabled()) {
        RelationServices.followGuide().onProfileEnter(currentUser)
      }

      if (userData.value == null) {
        Throwable()
        Throwable()
        userData.value = currentUser
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    bizUsabilityViewModel?.tracker?.unbind()

    scrollController?.run {
      sheet.reset()

      loginListener?.let { AccountSession.removeLoginListener(it) }
      loginListener = null
    }

    observeViewModels()

    if (BottomFeedSettings.isEnabled()) {
      getAwemeViewModel()?.getBottomFeedState()?.let {
        it.feedId = null
        it.authorId = null
        it.requesting = false
        it.finished = false
        it.hidden = false
        it.loaded = false
        it.lastShowTime = 0L
        it.feedCount.postValue(0)
        it.feedVisible.postValue(false)
        it.shown = false
        it.expanded = false
        it.reported = false
        it.feedPosition.postValue(0)
      }
    }
    if (ProfileBubbleSettings.isEnabled()) {
      val record = ProfileBubbleHelper.records.remove(this)
      if (record != null) {
        record.popup?.dismiss()
        record.popup = null
        val binding = record.observerBinding
        if (binding != null) {
          binding.data.removeObserver(binding.observer)
        }
        record.observerBinding = null
        record.anchor = null
      }
    }

    headerRootView = null
  }

  override fun onPageShow() {
    super.onPageShow()
    pageVisible = true

    finishRequested = false

    NetworkObserverCenter.get().register(networkConfig)

    if (!pageDetached) {
      MainBusinessServiceImpl.get().let { mainBusinessService ->
        if (mainBusinessService.isEnabled()) {
          mainBusinessService.onPageShow(
            this@OtherProfileFragment,
            "profile",
            null
          )
        }
      }
    }
  }

  override fun onPageHide() {
    super.onPageHide()
    pageVisible = false

    recUserViewModel?.run {
      exposureTracker?.let {
        val binding = it.scrollBinding
        binding.host.listeners.unregister(binding.listener)
        val page = PageType.OTHERS_PROFILE_PAGE.value
        val showCount = it.showCount
        val clickCount = it.clickCount
        BackgroundTask.call(ACallableS0S0003000_3(page, showCount, clickCount, 1), EventLogger.executor(), null)
      }
      exposureTracker = null
    }

    NetworkObserverCenter.get().unregister(networkConfig)

    if (ProfileBubbleSettings.isEnabled()) {
      ProfileBubbleHelper.hide(this)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bizUsabilityViewModel?.tracker?.setPage("others_homepage")
    bizUsabilityViewModel?.tracker?.setScene("other_profile")

    ProfileViewTweaks.apply(view)
  }
}
