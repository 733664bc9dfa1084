/*
 * Reports the public profile page's usability to a shared tracker as a one-way chain of states,
 * tagging each report with a fixed profile business type. A caller resets the chain with the empty
 * state, then moves it forward one level at a time. Success, no-data and error states each map to
 * their own tracker call.
 */
package com.ss.android.ugc.aweme.profile.usability

import X.BaseViewModel
import X.EmptyUsabilityState
import X.ErrorState
import X.MapFactory
import X.NoDataState
import X.SuccessState
import X.UsabilityState

import com.ss.android.ugc.aweme.UltharTrackerImpl

/**
 * 个人主页可用性埋点
 */
class BizUsabilityViewModel : BaseViewModel() {

    /**
     * May be null; when it is, reportState does nothing at all, not even the reset to the empty
     * state.
     */
    val tracker = UltharTrackerImpl.getInstance().usabilityLifecycle

    /**
     * 记录上一次状态
     */
    var currentState: UsabilityState = EmptyUsabilityState

    /**
     * 上报页面可用状态
     */
    fun reportState(state: UsabilityState) {
        tracker?.run {
            if (state == EmptyUsabilityState) {
                currentState = state
                return
            }
            // 状态跃迁是单向的，否则直接返回
            if (currentState.level + 1 != state.level) {
                return
            }
            currentState = state
            val create = MapFactory.createMap(
                "biz_type" to "profile_public"
            )
            when (state) {
                SuccessState -> {
                    reportSuccess(create)
                }
                NoDataState -> {
                    reportNoData(create)
                }
                is ErrorState -> {
                    // Error reports also carry the error code and message, with a missing message
                    // sent as an empty string.
                    create["error_code"] = state.error.code.toString()
                    create["error_msg"] = state.error.message ?: ""
                    reportError(create)
                }
                else -> {}
            }
        }
    }
}
