/*
 * Provides IMShareService, whose share call returns without doing any work.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.share;

import com.ss.android.ugc.aweme.im.saas.host.api.share.IMShareService;

public final class IMShareServiceImpl implements IMShareService {

    @Override
    public void share() {

    }
}
