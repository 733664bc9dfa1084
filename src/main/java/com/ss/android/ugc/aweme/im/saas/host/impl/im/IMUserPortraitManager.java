/*
 * Portrait manager whose refreshPortrait does nothing, so calls have no effect.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import com.ss.android.ugc.aweme.im.saas.host.api.im.IIMUserPortraitManager;

public final class IMUserPortraitManager implements IIMUserPortraitManager {

    @Override
    public final void refreshPortrait() {
    }
}
