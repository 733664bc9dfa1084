/*
 * Unwraps a lifecycle for the main page. A MainPageHolder with a non-null fragment is replaced by
 * that MainPageFragment. Any other argument, including a holder without a fragment or null, is
 * returned unchanged.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.main;

import app.MainPageHolder;
import app.layout.SafLifecycle;

import com.ss.android.ugc.aweme.im.saas.host.api.main.IMMainSAFLifecycle;
import com.ss.android.ugc.aweme.main.homepage.fragment.MainPageFragment;

public final class IMMainSAFLifecycleImpl implements IMMainSAFLifecycle {

    @Override
    public SafLifecycle wrapLifecycle(SafLifecycle safLifecycle) {
        if (safLifecycle instanceof MainPageHolder) {
            MainPageFragment result = ((MainPageHolder) safLifecycle).getFragment();
            if (result != null) {
                return result;
            }
        }
        return safLifecycle;
    }
}
