/*
 * Account-sync contract: sync listeners are nullable no-argument lambdas, and login state is read
 * through getters.
 */
package com.ss.android.ugc.aweme.mini_lobby_api

import X.LoginInfo

interface ITikTokOneTapService {
    fun isDualUser(): Boolean

    fun addSyncListener(listener: (() -> Unit)?)

    fun removeSyncListener(listener: (() -> Unit)?)

    fun isSyncDone(): Boolean

    fun resetUnLoginTimes()

    fun getLoginInfo(): LoginInfo

    fun isLoginValid(): Boolean
}
