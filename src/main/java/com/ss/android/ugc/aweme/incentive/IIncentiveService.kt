/*
 * Declares the incentive service contract: a handful of queries and actions, plus a prepare hook.
 * A companion getInstance fetches the registry's implementation, and @JvmStatic lets Java call it
 * as a plain static method.
 */
package com.ss.android.ugc.aweme.incentive

import X.ServiceRegistry

import android.content.Context

/**
 * The incentive (reward task) service, implemented by IncentiveServiceImpl.
 */
interface IIncentiveService {
    fun isIncentiveEnabled(): Boolean

    fun isRewardReady(inc_req_id: String): Boolean

    fun resolveUrl(url: String): String

    fun tryShowPopup(context: Context, aid: String): Boolean

    /** Called before the AB common request is sent. */
    fun prepare()

    companion object {
        /** The registry's incentive service. */
        @JvmStatic
        fun getInstance(): IIncentiveService = ServiceRegistry.getService(IIncentiveService::class.java, false)
    }
}
