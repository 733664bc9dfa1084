/*
 * Decides whether the profile viewers entrance is shown and publishes the result through two
 * LiveData fields. It registers on the event bus for auth-change events when created and
 * unregisters in onCleared. When loading has finished, an auth change re-runs the timing check on
 * the last published entrance info and clears the stored exposure record when the user is not
 * authorised. It then submits a background task with the new auth value.
 */
package com.ss.android.ugc.aweme.profile.viewer

import X.BaseViewModel
import X.EntranceState
import X.EventBus
import X.EventParamsHelper
import X.EventSubscriber
import X.BusEvent
import X.Clock
import X.ExecutorProvider
import X.ExposureRecord
import androidx.lifecycle.MutableLiveData
import X.LiveDataUtil
import X.PrefsHolder
import X.TaskExecutor2

import Y.AuthChangedTask

import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.profile.model.ViewerEntranceInfo

import java.text.DateFormat
import java.text.SimpleDateFormat

class ProfileRelationViewModel : BaseViewModel(), EventSubscriber {
    val entranceVisible = MutableLiveData<Boolean?>()
    val entranceState = MutableLiveData<EntranceState?>()
    val currentUserId: String
    var pendingRefresh = false
    var entranceShown = false

    init {
        this.currentUserId = AccountManager.getInstance().uid ?: ""
        EventBus.register("profile_views_auth_changed", this)
    }

    override fun onAuthChangedEvent(event: BusEvent) {
        if ("profile_views_auth_changed" == event.name) {
            val params = event.params
            if (params == null) {
                return
            }
            val isLoading: Boolean = EventParamsHelper.getBoolean(params, "loading", false)
            val isAuthed: Int = EventParamsHelper.getInt(params, "isAuthed", 0)
            // Events that are still loading are ignored; only the settled auth value is acted on.
            if (!isLoading) {
                val info: ViewerEntranceInfo? = entranceState.getValue()?.info
                if (info != null) {
                    // Being authorised (isAuthed == 1) is passed as forceShow, so it overrides the
                    // daily limits. A null exposure is passed, so the record is read from storage.
                    updateEntrance(this.currentUserId, info, null, isAuthed == 1)
                }
                if (isAuthed != 1) {
                    // Zeroing the last exposure time and the daily count lets a later check pass
                    // both the new-day test and the under-three limit.
                    val record: ExposureRecord = PrefsHolder.getExposureRecord(this.currentUserId)
                    PrefsHolder.saveExposureRecord(
                        this.currentUserId,
                        record.copy(lastExposureTime = 0L, dailyExposureCount = 0)
                    )
                }
                TaskExecutor2.execute(
                    AuthChangedTask(isAuthed, 6),
                    ExecutorProvider.getIoExecutor(),
                    null
                )
            }
        }
    }

    /**
     * 核心时机控制逻辑
     */
    fun updateEntrance(
        userID: String,
        info: ViewerEntranceInfo,
        exposure: ExposureRecord?,
        forceShow: Boolean
    ) {
        var record: ExposureRecord? = exposure
        if (record == null) {
            record = PrefsHolder.getExposureRecord(userID)
        }

        // Dates are compared as calendar days in the default time zone, not as 24-hour windows.
        val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
        val lastExposureDate: String =
            dateFormat.format(java.util.Date(record.lastExposureTime))
        val currentDate: String = dateFormat.format(java.util.Date(Clock.currentTimeMillis()))
        // Without forcing, the entrance needs a last exposure on an earlier day and a count under
        // 3. For example, count 2 with the last exposure yesterday shows it, while count 3 hides
        // it. canShowEntrance false always hides it.
        var shouldShow =
            info.canShowEntrance && (forceShow || (lastExposureDate != currentDate && record.dailyExposureCount < 3))
        LiveDataUtil.setValue(
            entranceState,
            EntranceState(info, forceShow, shouldShow)
        )
        // Visibility is posted only when the caller supplied an exposure record that was never
        // dismissed, so calls from the auth event never post it.
        if (exposure != null && info.canShowEntrance && exposure.dismissTime == 0L) {
            LiveDataUtil.postValue(entranceVisible, true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.unregister("profile_views_auth_changed", this)
    }
}
