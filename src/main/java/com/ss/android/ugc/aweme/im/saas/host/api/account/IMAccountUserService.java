/*
 * Answers the login state, the current uid and user, and whether a given uid belongs to the
 * current user.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.account;

import com.ss.android.ugc.aweme.minilite.profile.model.User;

/**
 * The host's signed-in user as the IM side asks for it (IMAccountUserServiceImpl answers from the
 * account service).
 */
public interface IMAccountUserService {
    boolean isLogin();

    String getCurUserId();

    User getCurUser();

    boolean isCurrentUser(String uid);
}
