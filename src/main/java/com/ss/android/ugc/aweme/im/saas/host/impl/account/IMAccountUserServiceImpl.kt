package com.ss.android.ugc.aweme.im.saas.host.impl.account

import com.ss.android.ugc.aweme.im.saas.host.api.account.IMAccountUserService
import com.ss.android.ugc.aweme.minilite.profile.model.User
import shared.AccountUserHolder

class IMAccountUserServiceImpl : IMAccountUserService {
    override fun isLogin(): Boolean {
        return AccountUserHolder.service.isLogin()
    }

    override fun getCurUserId(): String {
        return AccountUserHolder.service.getCurUserId()
    }

    override fun getCurUser(): User? {
        return AccountUserHolder.service.getCurUser()
    }

    /**
     * A null or empty uid is never treated as the current user, even when getCurUserId returns an
     * empty string.
     */
    override fun isCurrentUser(uid: String?): Boolean {
        return if (uid.isNullOrEmpty()) false else AccountUserHolder.service.getCurUserId() == uid
    }
}
