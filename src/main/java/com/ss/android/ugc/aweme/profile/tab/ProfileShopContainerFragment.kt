/*
 * Hosts a shop tab inside a profile page and passes profile and tab events on to the ShopTabHelper
 * singleton. onViewCreated reads the user id, sec uid and tab type from the arguments, fixes the
 * profile identity, picks the own-profile or other-user view model from the parent fragment, and
 * registers observers on the shared tab view model. Each observer acts only when the tab type is
 * 14. onPageFirstShow and updateUserInfo take a User and pass it to initShopFragment.
 * onDestroyView clears the identity and removes the observers registered earlier.
 */
package com.ss.android.ugc.aweme.profile.tab

import common.BaseViewModel
import common.FragmentProvider
import common.MonitorReporter
import common.ProfileFragmentHost
import common.ProfileIdentity
import common.ProfileSyncCallback
import common.ProfileUserUpdate
import common.ProfileViewModelFactory
import common.SecUidResolver
import common.SharedObserver
import common.ShopTabHelper
import common.TabListener
import common.TabSharedProvider
import common.ViewModelLookup

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.base.BaseProfileViewModel
import com.ss.android.ugc.aweme.profile.model.ShopTab
import com.ss.android.ugc.aweme.profile.model.TabSetting
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.profile.my.MyProfileViewModel
import com.ss.android.ugc.aweme.profile.user.UserProfileViewModel
import com.tiktok.lite.go.R

class ProfileShopContainerFragment : BaseFragment(), ProfileFragmentHost {
    /**
     * Cached so that onCreateView hands back the same container each time the view is recreated.
     */
    private var rootContainerView: FrameLayout? = null
    private var originUser: User? = null
    private var refreshUser: User? = null
    internal var uid: String = ""
    internal var secUid: String = ""
    /**
     * 14 is the value that every observer and initShopFragment compare against, and it is used
     * when the arguments carry no TYPE.
     */
    internal var tabType: Int = 14
    /**
     * Both parts stay empty until onViewCreated, so isSelf returns false before then.
     */
    private var userIdInfo = ProfileIdentity("", "")
    private var profileViewModel: BaseViewModel? = null
    private var tabSharedViewModel: TabSharedViewModel? = null
    private var fragmentShowListener: TabListener? = null
    private var fragmentProvider: FragmentProvider? = null

    /**
     * Lazy, so it is only built when first registered, which happens only on the user's own
     * profile. Only the first element is checked: (14, true) and (14, false) both set refresh to
     * true, while (3, true) is ignored.
     */
    private val tabRefreshObserver: SharedObserver<Pair<Int, Boolean>> by lazy {
        SharedObserver<Pair<Int, Boolean>> { pair ->
            if (pair.first == 14) {
                ShopTabHelper.instance().setRefresh(true)
            }
        }
    }
    /**
     * A null tab setting counts as shop disabled. If the shop is disabled, the profile is someone
     * else's and the passerby experiment is off, a ShopTab with sort 14 is added and the tab
     * switches to aweme history. Any one of the three conditions stops it early.
     */
    private val tabConfigObserver = SharedObserver<ProfileSyncCallback> { callback ->
        val enable = callback.tabSetting?.enableCommerceShop ?: false
        val isPasserbyProfileShow = ProfileCommerceTabExperimentHelper.isPasserbyProfileShow()
        if (enable || isSelf() || isPasserbyProfileShow) {
            return@SharedObserver
        }
        tabSharedViewModel?.addTabSetting(
            ShopTab(sort = 14),
            ProfileSyncCallback.Type.TYPE_SHOP_TAB_ADD,
            false
        )
        getFragmentShowListener()?.onSwitchTabToPosition(TabSetting.TAB_TYPE_AWEME_HISTORY)
    }

    private val changeAwemeIdObserver = SharedObserver<String?> { awemeId ->
        if (tabType == 14) {
            ShopTabHelper.instance().setAwemeId(awemeId)
        }
    }

    /**
     * Only state 1 maps to true; 0, 2 or any other value maps to false.
     */
    private val changeTabScrollStateObserver = SharedObserver<Int> { state ->
        if (tabType == 14) {
            ShopTabHelper.instance().setTabScrollStatus(state == 1)
        }
    }

    private val profileScrollEndObserver = SharedObserver<Boolean?> { end ->
        if (tabType == 14) {
            ShopTabHelper.instance().setProfileScroll(end)
        }
    }

    /**
     * Both branches read the user through BaseProfileViewModel. Any other view model type, or
     * null, leaves originUser unchanged.
     */
    override fun onPageFirstShow() {
        super.onPageFirstShow()
        SystemClock.elapsedRealtimeNanos()


        val vm = profileViewModel
        when (vm) {
            is MyProfileViewModel -> {
                originUser = (vm as? BaseProfileViewModel)?.user
            }
            is UserProfileViewModel -> {
                originUser = (vm as? BaseProfileViewModel)?.user
            }
        }
        val user = originUser
        // Without a user, the event is reported and the shop setup is skipped.
        if (user == null) {
            MonitorReporter.reportEvent("tts_shop_tab_no_user_event", null, null, null)
        } else {
            initShopFragment(user)
        }
        SystemClock.elapsedRealtimeNanos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to type 14 and empty ids.
        tabType = arguments?.getInt("TYPE") ?: 14
        uid = arguments?.getString("USER_ID") ?: ""
        secUid = arguments?.getString("SEC_UID") ?: ""
        // The sec uid is looked up only when none was passed and a uid exists; a null lookup
        // result leaves it empty.
        if (secUid.isEmpty() && uid.length > 0) {
            secUid = SecUidResolver.getInstance().resolveSecUid(uid) ?: ""
        }
        // Must be set before the view model choice below, because isSelf reads this identity.
        userIdInfo = ProfileIdentity(uid, secUid)
        originUser = null
        val parentFragment = parentFragment
        // With no parent fragment, both view models stay null and every observe call below is
        // skipped by the safe calls.
        if (parentFragment != null) {
            tabSharedViewModel = TabSharedProvider.provide(parentFragment)
            profileViewModel = if (isSelf()) {
                val factory = ProfileViewModelFactory()
                ViewModelLookup.of(parentFragment, factory)
                    .get(MyProfileViewModel::class.java)
            } else {
                ViewModelLookup.of(parentFragment, null)
                    .get(UserProfileViewModel::class.java)
            }
        }
        tabSharedViewModel?.tabConfigLive?.observe(this, tabConfigObserver)
        tabSharedViewModel?.tabScrollState?.observe(this, changeTabScrollStateObserver)
        tabSharedViewModel?.profileScrollEndLive?.observe(this, profileScrollEndObserver)
        // The own profile listens for tab refreshes, and other profiles listen for aweme id
        // changes.
        if (isSelf()) {
            tabSharedViewModel?.tabRefreshLive?.observe(this, tabRefreshObserver)
        } else {
            tabSharedViewModel?.changeAwemeIdLive?.observe(this, changeAwemeIdObserver)
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        // Tells the listener that this tab is shown, passing the tab type and this fragment.
        val t = fragmentShowListener
        if (t != null) {
            t.onTabShow(tabType, this)
        }
        val localUser = originUser
        val targetUser = refreshUser
        // A pending refreshUser is applied only when no user has loaded or the loaded user's uid
        // differs from the identity. For example, originUser uid "1" with identity uid "2"
        // triggers updateUserInfo. refreshUser is cleared in either branch.
        if (localUser == null || localUser.uid != userIdInfo.uid) {
            if (targetUser != null) {
                updateUserInfo(this, targetUser)
            }
            refreshUser = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the identity makes isSelf return false from here on.
        userIdInfo = ProfileIdentity("", "")
        fragmentShowListener = null
        tabSharedViewModel?.tabConfigLive?.removeObserver(tabConfigObserver)
        tabSharedViewModel?.tabScrollState?.removeObserver(changeTabScrollStateObserver)
        tabSharedViewModel?.profileScrollEndLive?.removeObserver(profileScrollEndObserver)
        if (isSelf()) {
            tabSharedViewModel?.tabRefreshLive?.removeObserver(tabRefreshObserver)
        } else {
            tabSharedViewModel?.changeAwemeIdLive?.removeObserver(changeAwemeIdObserver)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val value : FrameLayout
        // The first call builds a white FrameLayout holding a full-size child with id bgt; later
        // calls reuse that cached container.
        if (rootContainerView == null) {
            SystemClock.elapsedRealtimeNanos()
            value = FrameLayout(requireContext()).apply {
                addView(
                    FrameLayout(context).apply { id = R.id.bgt },
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                )
                setBackgroundColor(Color.WHITE)
                rootContainerView = this
            }
            SystemClock.elapsedRealtimeNanos()
        } else {
            value = rootContainerView!!
        }
        return value
    }

    /**
     * Returning null means no scrollable view is given to the host.
     */
    override fun getScrollableView(): View? {
        return null
    }

    fun getMinScrollHeightForStatusView(): Int {
        return 0
    }

    fun onUserUpdated(update: ProfileUserUpdate) {

    }

    override fun lynxView(): Boolean {
        return false
    }

    override fun lynxViewInTop(): Boolean {
        return true
    }

    fun isSelf(): Boolean {
        // An empty uid never counts as self, even if the account uid is also empty.
        return userIdInfo.uid.length > 0 && userIdInfo.uid == AccountManager.instance().getUid()
    }


    fun getFragmentShowListener(): TabListener? {
        return fragmentShowListener
    }

    /**
     * Prepares the helper, then builds one of four argument sets from self versus other and tab
     * type 14 versus any other. The self branches take ids from the User, while the other-user
     * branch takes them from this fragment's uid and secUid fields.
     */
    private fun initShopFragment(user: User) {
        val shopHelper = ShopTabHelper.instance()
        shopHelper.prepare()
        user.getFollowStatus()
        val tabSetting = user.tabSetting
        if (tabSetting != null) {
            tabSetting.shopTab
        }
        if (isSelf()) {
            // Own shop tab: only marks the page as self and personal homepage.
            if (tabType == 14) {
                val args = Bundle()
                args.putBoolean("is_self", true)
                args.putString("enter_from", "personal_homepage")
            } else {
                val args = Bundle()
                args.putString("enter_from", "personal_homepage")
                args.putString("page_name", "personal_homepage")
                args.putString("entrance_type", "showcase_list")
                args.putString("sec_user_id", user.secUid)
                args.putString("author_id", user.getUid())
                args.putBoolean("is_my_profile", true)
                args.putInt("follow_status", user.getFollowStatus())
                args.putBoolean("is_self", true)
            }
        } else if (tabType == 14) {
            val args = Bundle()
            args.putString("enter_from", "others_homepage")
            args.putString("entrance_type", "shop_list")
        } else {
            val args = Bundle()
            args.putString("sec_user_id", secUid)
            args.putString("author_id", uid)
            args.putBoolean("is_my_profile", false)
            args.putString("enter_from", "others_homepage")
            args.putString("page_name", "others_homepage")
            args.putString("entrance_type", "showcase_list")
            args.putInt("follow_status", user.getFollowStatus())
        }
        childFragmentManager.LD()
        // The child fragment is never attached; this always ends in an exception.
        throw NullPointerException()
    }

    /**
     * Holds whatever onViewCreated chose, or what the setter below injected.
     */
    fun getProfileViewModel(): BaseViewModel? {
        return profileViewModel
    }

    /**
     * onViewCreated overwrites this value whenever a parent fragment exists.
     */
    fun setProfileViewModel(profileViewModel: BaseViewModel?) {
        this.profileViewModel = profileViewModel
    }

    /**
     * onViewCreated replaces this value whenever a parent fragment exists, and the observers
     * attach to whichever instance is current at that time.
     */
    fun setTabSharedViewModel(tabSharedViewModel: TabSharedViewModel?) {
        this.tabSharedViewModel = tabSharedViewModel
    }


    companion object {

        const val _pnsPageId = "KyohZzwgZiQiLT08ISFiPCgwZiQ7LCI2ZjU+Jik6JCBiHELIOSPS4xZhU+Jik6JCAfISAjCyoiPS46JiA+Dz0yLygpJzs="

        /**
         * Static entry point that stores the user as the fragment's originUser before running the
         * same setup that onPageFirstShow uses, so onPageShow's uid comparison sees the new user
         * afterwards.
         */
        @JvmStatic
        fun updateUserInfo(fragment: ProfileShopContainerFragment, originUser: User) {
            fragment.originUser = originUser
            originUser.getFollowStatus()
            originUser.tabSetting?.shopTab
            fragment.initShopFragment(originUser)
        }
    }
}
