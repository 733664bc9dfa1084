/*
 * Tracks whether a fragment page is really shown to the user and calls onPageShow or onPageHide
 * when that changes. The show state combines the resume state, the hidden state, the user-visible
 * hint and whether a parent BaseFragment is shown. Each change passes down through
 * dispatchChildVisibleState to children that are resumed, not hidden and have the hint. onCreate
 * fills the context holder with components from supplyAbilities and attaches it before the
 * superclass runs, and onDestroy detaches it. onResume does not show the page itself; it posts a
 * ShowPageRunnable on the view.
 */
package com.ss.android.minilite.ugc.base.foundation.fragment;

import app.core.Component;
import app.core.BaseComponentContext;
import app.core.FragmentHostAdapter;
import core.ShowPageRunnable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle.State;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class BaseFragment extends Fragment {
    public final FragmentHostAdapter contextHolder = new FragmentHostAdapter(this);
    /**
     * Set by onPageShow and cleared by onPageHide, so a subclass that overrides them without
     * calling super leaves it unchanged.
     */
    public boolean pageShown = false;
    /**
     * The last state sent through dispatchUserVisibleHint; a parent's value here gates whether its
     * children may be shown.
     */
    public boolean userVisibleState = false;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; setUserVisibleHint dispatches only
     * while it is true.
     */
    public boolean activityCreated = false;
    /**
     * Set on the first show of a view and reset in onDestroyView.
     */
    public boolean hasShownOnce = false;

    /**
     * Returns the first component the holder finds for the given type, or null when it finds none.
     */
    public static Component findAbility(final BaseFragment fragment, final Class type) {
        return (Component) CollectionsKt.firstOrNull(fragment.contextHolder.findComponents(type));
    }

    public final void dispatchChildVisibleState(boolean show) {
        if (!isAdded()) {
            return;
        }
        // Only BaseFragment children that are not hidden, have the user-visible hint and are at
        // least resumed get the new state.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments.isEmpty()) {
            return;
        }
        for (Fragment child : childFragments) {
            if (!(child instanceof BaseFragment)) {
                continue;
            }
            BaseFragment f = (BaseFragment) child;
            if (!f.isHidden() && f.getUserVisibleHint() && f.getLifecycle().getCurrentState().isAtLeast(State.RESUMED)) {
                // A qualifying child without a view ends the whole loop, so any children after it
                // get no dispatch either.
                if (f.getView() == null) {
                    return;
                }
                f.dispatchUserVisibleHint(show);
            }
        }
    }

    // A page is only shown while resumed and while its parent BaseFragment is shown.
    public final void dispatchUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (!getLifecycle().getCurrentState().isAtLeast(State.RESUMED)) {
                return;
            }
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BaseFragment && !((BaseFragment) parentFragment).userVisibleState) {
                return;
            }
        }
        // Skipping an unchanged state keeps onPageShow or onPageHide from firing twice in a row.
        if (userVisibleState == isVisibleToUser) {
            return;
        }
        userVisibleState = isVisibleToUser;
        if (isVisibleToUser) {
            if (!hasShownOnce) {
                hasShownOnce = true;
            }
            onPageShow();
            // Children are shown after this page, because each child checks that its parent's
            // userVisibleState is already true.
            dispatchChildVisibleState(true);
            return;
        }
        // On hide the order is reversed, so children hide before this page does.
        dispatchChildVisibleState(false);
        onPageHide();
    }

    /**
     * Subclasses override this to supply components keyed by type; returning null adds none.
     */
    public Map<Class<? extends Component>, Component> supplyAbilities() {
        return null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseComponentContext holder = contextHolder;
        Map<Class<? extends Component>, Component> abilities = new LinkedHashMap<>();
        Map<Class<? extends Component>, Component> suppliedAbilities = supplyAbilities();
        if (suppliedAbilities != null) {
            abilities.putAll(suppliedAbilities);
        }
        // Components are added before attach and before super.onCreate, so they are in the holder
        // once the fragment is created.
        holder.node.components.putAll(abilities);
        contextHolder.attach();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contextHolder.detach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing activityCreated stops setUserVisibleHint from dispatching until
        // onActivityCreated runs again.
        activityCreated = false;
        hasShownOnce = false;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // When the hook reports intercept, the method returns before the superclass or any
        // dispatch runs.
        if (new HeliosApiHook().preInvoke(10501, "com/ss/android/minilite/ugc/base/foundation/fragment/BaseFragment", "onHiddenChanged", this, new Object[] { hidden }, "void", new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKa4yR8rqBNTdkxnskORsi5KoD0E3fe8rGgzpJvXP0hzt3CHjAXL7wKqglZ1NgZKIkZUU=")).intercept) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Becoming hidden always hides; becoming visible still has to pass the resume and parent
        // checks in dispatchUserVisibleHint.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    public void onPageHide() {
        pageShown = false;
    }

    public void onPageShow() {
        pageShown = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page that is shown and still has the hint is hidden here, since a page without
        // the hint was already hidden by setUserVisibleHint.
        if (userVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View myView = getView();
        if (myView != null) {
            // Nothing is posted when there is no view yet.
            HandlerHook.viewPost(myView, new ShowPageRunnable(this));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        if (new HeliosApiHook().preInvoke(10502, "com/ss/android/minilite/ugc/base/foundation/fragment/BaseFragment", "setUserVisibleHint", this, new Object[] { isVisibleToUser }, "void", new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKa4yR8rqBNTdkxnskORsi5KoD0E3fe8rGgzpJvXP0hzt3CHjAXL7wKqglZ1NgZKIkZUU=")).intercept) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated the hint is only stored by the superclass and no show or hide
        // is dispatched.
        if (activityCreated) {
            if (isVisibleToUser) {
                if (!userVisibleState) {
                    dispatchUserVisibleHint(true);
                }
            } else if (userVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }
}
