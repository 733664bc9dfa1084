/*
 * Friends service whose init does nothing, so calling it has no effect.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.friends;

import com.ss.android.ugc.aweme.im.saas.host.api.friends.IMFriendsService;

public final class IMFriendsServiceImpl implements IMFriendsService {
    @Override
    public final void init() {
    }
}
