/*
 * Adapts a BaseFragment to BaseComponentContext, answering lifecycle, activity, context and parent
 * lookups from the fragment. The fragment itself serves as the lifecycle owner. The activity is
 * returned only when it is a BaseActivity, and the context falls back to the application held by
 * AppContextManager when the fragment has none.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;

public final class FragmentHostAdapter extends BaseComponentContext {
    public final BaseFragment fragment;

    public FragmentHostAdapter(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override // app.core.BaseComponentContext
    public final LifecycleOwner getPageState() {
        return this.fragment;
    }

    @Override // app.core.BaseComponentContext
    public final BaseActivity getActivity() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override // app.core.BaseComponentContext
    public final Context getContext() {
        Context context = this.fragment.getContext();
        return context == null ? AppContextManager.application : context;
    }

    @Override // app.core.BaseComponentContext
    public final ViewHost getParent() {
        // Parent lookup prefers the parent BaseFragment's contextHolder, then the hosting
        // BaseActivity's components, and returns null if neither exists. A parent that is not a
        // BaseFragment, or that has a null contextHolder, falls through to the activity check.
        Fragment fragment = this.fragment.getParentFragment();
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (baseFragment != null && baseFragment.contextHolder != null) {
                return baseFragment.contextHolder;
            }
        }
        FragmentActivity activity = this.fragment.getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity != null) {
                return baseActivity.components;
            }
        }
        return null;
    }
}
