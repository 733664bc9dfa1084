/*
 * Implements IKidsCommonService with a registerRoutes that does nothing, so calling it has no
 * effect however often it runs.
 */
package com.ss.android.ugc.aweme.kids.intergration.common;

import com.ss.android.ugc.aweme.kids.api.common.IKidsCommonService;

public final class KidsCommonServiceImpl implements IKidsCommonService {
    @Override
    public final void registerRoutes() {
        // The lite app ships no kids screens, so there are no kids routes to add.
    }
}
