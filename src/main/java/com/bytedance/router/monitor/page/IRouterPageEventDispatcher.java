/*
 * Seven hooks: two for activity creation and destruction, one for an intent-carrying activity op,
 * and four for fragments. All have empty defaults, so an implementation overrides only the events
 * it needs. Several receivers are typed Object, so implementers must check the type before using
 * them.
 */
package com.bytedance.router.monitor.page;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Receives the page events the lifecycle listeners and hooks report. Every event defaults to
 * doing nothing, which is what the dispatcher of a disabled monitor does.
 */
public interface IRouterPageEventDispatcher {
    default void dispatchActivityCreated(Activity activity) {
    }

    default void dispatchActivityDestroyed(Activity activity) {
    }

    default void dispatchActivityOpReached(Object context, Intent intent, String sysMethod) {
    }

    default void dispatchFragmentOpReached(Fragment fragment, FragmentOpType type) {
    }

    default void dispatchFragmentOnHiddenChanged(Object fragment, boolean hidden) {
    }

    default void dispatchFragmentOnPaused(Object fragment) {
    }

    default void dispatchFragmentOnResumed(Object fragment) {
    }
}
