/*
 * Forwards each dispatcher callback to its single PageRouterHandler. Every method is synchronized
 * on the dispatcher, so events reach the handler in the order the lock is taken. Activity-op
 * events also need a non-null intent; other events pass straight through.
 */
package com.bytedance.router.monitor.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The dispatcher of an enabled monitor: hands each event to one PageRouterHandler, one event at a
 * time. Hooks that only see the receiver as an Object are ignored unless it is a Context or Fragment.
 */
public final class RouterPageEventDispatcher implements IRouterPageEventDispatcher {
    public static boolean sDebug;
    /**
     * One handler per dispatcher instance; its state is only touched while holding this
     * dispatcher's lock.
     */
    public final PageRouterHandler handler = new PageRouterHandler();

    @Override
    public synchronized void dispatchActivityCreated(Activity activity) {
        handler.onActivityCreated(activity);
    }

    @Override
    public synchronized void dispatchActivityDestroyed(Activity activity) {
        handler.onActivityDestroyed(activity);
    }

    @Override
    public synchronized void dispatchActivityOpReached(Object context, Intent intent, String sysMethod) {
        // A non-Context receiver or a null intent drops the event silently. An Application passed
        // with a null intent, for example, sends nothing.
        if (context instanceof Context && intent != null) {
            handler.onActivityOpReached((Context) context, intent, sysMethod);
        }
    }

    @Override
    public synchronized void dispatchFragmentOpReached(Fragment fragment, FragmentOpType type) {
        handler.onFragmentOpReached(fragment, type);
    }

    @Override
    public synchronized void dispatchFragmentOnHiddenChanged(Object fragment, boolean hidden) {
        // Only androidx Fragment passes this check; a platform android.app.Fragment is not an
        // instance and is ignored.
        if (fragment instanceof Fragment) {
            handler.onFragmentOnHiddenChanged((Fragment) fragment, hidden);
        }
    }

    @Override
    public synchronized void dispatchFragmentOnPaused(Object fragment) {
        if (fragment instanceof Fragment) {
            handler.onFragmentOnPaused((Fragment) fragment);
        }
    }

    @Override
    public synchronized void dispatchFragmentOnResumed(Object fragment) {
        if (fragment instanceof Fragment) {
            handler.onFragmentOnResumed((Fragment) fragment);
        }
    }
}
