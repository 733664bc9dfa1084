/*
 * Hosts one profile page delegate at a time, choosing OtherProfilePage or MyProfilePage by whether
 * the target uid matches the signed-in account, and keeps the previously shown delegate for reuse.
 * Lifecycle calls (start, stop, show, hide, destroy) and the root view are forwarded to
 * currentPage. "aweme_changed" events are remembered as pendingMessage and handed to the page on
 * the next switch. Visibility changes are broadcast through MessageHub as "profile_page_shown"
 * with the last aweme id. The lazy view model's profileData gets a forever observer in
 * onViewCreated that onDestroyView removes.
 */
package com.ss.android.ugc.aweme.profile

import X.ActionHandler
import X.AwemeChangedEvent
import X.FallbackProfilePage
import X.LiveDataUtil
import X.LogUtil
import X.MessageHub
import X.MyProfilePage
import X.OtherProfilePage
import X.ProfilePageDelegate
import X.ProfilePageShown
import X.SharedObserver
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.viewmodel.ProfilePageViewModel

class ProfilePageFragment : BaseFragment() {

    @JvmField
    var currentPage: ProfilePageDelegate? = null

    @JvmField
    var previousPage: ProfilePageDelegate? = null

    /**
     * Set by onPageShow and setUserVisibleHint and cleared in onDestroy; while true,
     * "aweme_changed" events are not forwarded straight to the page.
     */
    @JvmField
    var isPageVisible: Boolean = false

    /**
     * Holds the latest "aweme_changed" event, a newer one overwriting it; switchPage delivers it
     * to the new current page and clears it.
     */
    @JvmField
    var pendingMessage: AwemeChangedEvent? = null

    /**
     * Stays empty until an "aweme_changed" event carries an Aweme; sent inside every
     * "profile_page_shown" event.
     */
    @JvmField
    var awemeId: String = ""

    /**
     * Resolved on the first value access and cast to ProfilePageViewModel at each use.
     */
    @JvmField
    val profileViewModel = lazy(ActionHandler(this, 176))

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * 切换需要展示的主页, 按需创建页面实例
     * [uid] 切换之后的用户id
     */
   
    fun switchPage(uid: String?, map: Map<String, Any>?): Boolean  {
        // TextUtils.equals is null-safe, so a null uid with a signed-in account selects
        // OtherProfilePage.
        val pageClass: Class<*> = if (!TextUtils.equals(AccountManager.getInstance().getUid(), uid)) {
            OtherProfilePage::class.java
        } else {
            MyProfilePage::class.java
        }
        // Returns false and does nothing when the current delegate is already the wanted class.
        // Otherwise current and previous are swapped. Example: current Other, previous null,
        // switching to the own uid moves Other to previous and creates MyProfilePage, and
        // switching back reuses the stored Other without creating it again.
        return if (currentPage?.javaClass != pageClass) {
            currentPage?.deactivate()
            currentPage = previousPage.also {
                previousPage = currentPage
            }
            if (currentPage == null) {
                val newPage: ProfilePageDelegate = when (pageClass) {
                    OtherProfilePage::class.java -> OtherProfilePage(this)
                    MyProfilePage::class.java -> MyProfilePage(this)
                    FallbackProfilePage::class.java -> FallbackProfilePage(this)
                    else -> return true
                }
                currentPage = newPage
                newPage.onCreate()
                layoutInflater
                // A freshly created delegate is bound only if the fragment's view already exists;
                // onViewCreated covers the other case.
                mView?.let { rootView -> newPage.bindView(rootView) }
                newPage.onStart()
                newPage.onPageShow()
            }
            pendingMessage?.let {
                currentPage?.onMessage(it)
                pendingMessage = null
            }
            val viewModel = profileViewModel.value as ProfilePageViewModel
            // The uid stored in the view model comes from the map, not from the uid argument.
            viewModel.currentUid = map?.get("uid") as? String
            LiveDataUtil.update(viewModel.profileData, map)
            true
        } else {
            false
        }
    }


    override fun longerRegister(): Boolean {
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Defaults "enter_from" to "others_homepage" only when no value was supplied.
        if (getMobData("enter_from").isEmpty()) { // Add mob param if it's not exist.
            addMobParam("enter_from", "others_homepage")
        }
        // The first delegate is always OtherProfilePage, created before any view exists and bound
        // later in onViewCreated.
        val otherPage = OtherProfilePage(this).also { currentPage = it }
        otherPage.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(inflater, group, bundle)
        // The fragment's view is the footer built by the home page service, not a layout inflated
        // here.
        return HomePageServiceImpl.getInstance().createHomeFooter(getContext(), group)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.isPageVisible = false
        currentPage?.onDestroy()
        previousPage?.onDestroy()
        // previousPage is nulled first, so the next assignment leaves currentPage null as well.
        previousPage = null
        currentPage = previousPage
    }

    /**
     * observeForever is not lifecycle-bound, so the observer added in onViewCreated is removed
     * here by hand.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (profileViewModel.value as ProfilePageViewModel).profileData.removeObserver(awemeChangeObserver.value as SharedObserver)
    }

    override fun onMessage(awemeChangedEvent: AwemeChangedEvent) {
        super.onMessage(awemeChangedEvent)
        // An "aweme_changed" event whose data is not an Aweme returns without being forwarded.
        if (awemeChangedEvent.key == "aweme_changed") {
            (awemeChangedEvent.data as? Aweme)?.let {
                LogUtil.info("BaseFragment", "[onMessage] aid = ${it.aid}, isAd = ${it.isAd() && it.awemeRawAd == null}")
                awemeId = it.aid
                pendingMessage = awemeChangedEvent
            } ?: return
        }
        // Other keys are always forwarded; "aweme_changed" reaches the page immediately only while
        // hidden, otherwise it waits in pendingMessage.
        if (!TextUtils.equals(awemeChangedEvent.key, "aweme_changed") || !this.isPageVisible) {
            currentPage?.onMessage(awemeChangedEvent)
        }
    }

    override fun onPageHide() {
        super.onPageHide()
        currentPage?.onPageHide()
        // Hiding also clears the home tabs through the home page service.
        HomePageServiceImpl.getInstance().clearHomeTabs()
    }

    override fun onPageShow() {
        super.onPageShow()
        isPageVisible = true
        currentPage?.onPageShow()
        HomePageServiceImpl.getInstance().notifyProfileShown()
    }

    override fun onStart() {
        super.onStart()
        currentPage?.onStart()
    }

    override fun onStop() {
        super.onStop()
        currentPage?.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        currentPage?.bindView(view)
        (profileViewModel.value as ProfilePageViewModel).profileData.observeForever(awemeChangeObserver.value as SharedObserver)
    }

    @JvmField
    val awemeChangeObserver = lazy(ActionHandler(this, 175))

    override fun setUserVisibleHint(z: Boolean) {
        try {
            // If the hook intercepts the call, super is skipped, visibility is left unchanged and
            // nothing is broadcast.
            if (HeliosApiHook()
                    .preInvoke(10502, "com/ss/android/ugc/aweme/profile/ProfilePageFragment", "setUserVisibleHint", this,
                        arrayOf<Any>(z), "void",
                        ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPq6bJnH0DffC1ixxlhdnSfm5qvmeSyD3S4e3w==")).intercept) {
                return
            }
            super.setUserVisibleHint(z)
            isPageVisible = z
            LogUtil.info("BaseFragment", "[setUserVisibleHint] isVisibleToUser = $z, aid = $awemeId")
            // Posts the new visibility together with the last aweme id.
            MessageHub.instance().post(AwemeChangedEvent("profile_page_shown", ProfilePageShown(z, awemeId)))
        } catch (th : Throwable){
            throw th
        }

    }
}
