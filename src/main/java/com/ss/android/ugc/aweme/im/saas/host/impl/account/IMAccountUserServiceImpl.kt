/*
 * Answers account queries by reading the shared LoginStateHolder instance on each call.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.account

import com.ss.android.ugc.aweme.im.saas.host.api.account.IMAccountUserService
import com.ss.android.ugc.aweme.minilite.profile.model.User
import X.LoginStateHolder

class IMAccountUserServiceImpl : IMAccountUserService {
    override fun isLogin(): Boolean {
        return LoginStateHolder.instance.isLogin()
    }

    override fun getCurUserId(): String {
        // A missing uid becomes an empty string, so callers never get null.
        return LoginStateHolder.instance.uid.orEmpty()
    }

    override fun getCurUser(): User? {
        return LoginStateHolder.instance.currentUser
    }

    override fun isCurrentUser(uid: String?): Boolean {
        // A null or empty uid never counts as the current user, even when the stored uid is also
        // empty.
        return if (uid.isNullOrEmpty()) false else LoginStateHolder.instance.uid == uid
    }
}
