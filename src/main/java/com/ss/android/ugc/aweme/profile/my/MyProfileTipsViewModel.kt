/*
 * Holds the tips state for the own-profile page as observable values that MyProfileHostFragment
 * observes. Creating it subscribes to the "on_bind_phone_added" bus topic and registers a
 * phone-added listener, and onCleared undoes both. phoneBindSource merges phoneBindState and
 * phoneBindResult through two adapter observers.
 */
package com.ss.android.ugc.aweme.profile.my

import X.BaseViewModel
import X.EventBus
import X.BusEvent
import X.EventSubscriber
import X.EventParamsHelper
import X.MutableLiveDataLike
import X.ObservableValue
import X.PhoneBindInfo
import X.PhoneAddedListener
import X.LiveDataUtil
import X.PrefsHolder
import X.EventBus3
import X.TipsState

import Y.ObserverAdapter2

import com.ss.android.ugc.aweme.compliance.api.model.GradientPunishWarning
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager

class MyProfileTipsViewModel : BaseViewModel(), EventSubscriber {

    val punishWarning = MutableLiveDataLike<GradientPunishWarning>()

    val userInfoState = MutableLiveDataLike<TipsState>()

    val isFromHomepage = MutableLiveDataLike<Boolean>()

    val isHomepageVisible = MutableLiveDataLike<Boolean>()

    /**
     * Read once at construction and empty when there is no uid; it keys the tips state and the
     * stored visit record.
     */
    val userId: String = AccountManager.getInstance().uid ?: ""

    val phoneBindSource = ObservableValue<PhoneBindInfo>()

    val phoneBindState = MutableLiveDataLike<Boolean>()

    val phoneBindResult = MutableLiveDataLike<PhoneBindInfo>()

    val phoneAddedListener = PhoneAddedListener(this)

    init {
        EventBus.subscribe("on_bind_phone_added", this)
        EventBus3.getInstance().register(phoneAddedListener)

        phoneBindSource.addSource(phoneBindState, ObserverAdapter2(this, 70))

        phoneBindSource.addSource(phoneBindResult, ObserverAdapter2(this, 71))
    }

    override fun onEvent(event: BusEvent) {
        if (event.name == "on_bind_phone_added") {
            // fromMyPage is false when params are missing or "enter_from" is anything other than
            // "personal_homepage".
            val fromMyPage = event.params?.let {
                EventParamsHelper.getString(it, "enter_from", "") == "personal_homepage"
            } ?: false

            LiveDataUtil.dispatch(isFromHomepage, fromMyPage)
            // Each bind event publishes a fresh TipsState for this user with its flag set to
            // false.
            LiveDataUtil.dispatch(userInfoState, TipsState(userId, false))
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.unsubscribe("on_bind_phone_added", this)
        EventBus3.getInstance().unregister(phoneAddedListener)
    }

    fun incrementVisitCount() {
        // Reads this user's record, writes back a copy with count plus one, so a stored count of 2
        // becomes 3.
        PrefsHolder.get(userId).run {
            val updatedRecord = copy(count + 1)
            PrefsHolder.put(userId, updatedRecord)
        }
    }

}
