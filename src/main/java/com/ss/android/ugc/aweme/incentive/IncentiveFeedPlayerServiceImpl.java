/*
 * Tracks the one attached activity through a volatile weak reference, so holding it never keeps
 * the activity alive; each attach replaces the previous activity.
 */
package com.ss.android.ugc.aweme.incentive;

import android.app.Activity;

import com.bytedance.touchpoint.api.service.IIncentiveFeedPlayerService;

import java.lang.ref.WeakReference;

/**
 * Follows the activity whose feed player the incentive timer watches.
 */
public final class IncentiveFeedPlayerServiceImpl implements IIncentiveFeedPlayerService {
    public volatile WeakReference<Activity> attached;

    @Override
    public final void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    @Override
    public final void detach(Activity activity) {
        // Only the attached activity can detach itself.
        WeakReference<Activity> current = attached;
        // Activities are matched by identity against the live referent. Once that referent has
        // been collected, get() returns null, so no activity passed in matches and the cleared
        // reference stays.
        if (current != null && current.get() == activity) {
            attached = null;
        }
    }
}
