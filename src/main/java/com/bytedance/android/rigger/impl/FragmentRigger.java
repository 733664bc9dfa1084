/*
 * Binds a Rigger to one Fragment. The page type comes from the fragment's arguments, navigation
 * uses the fragment's child fragment manager, and the parent rigger comes from a RiggerViewModel
 * looked up for the fragment. The fragment is held weakly, so lookups return null once it is
 * collected. close hands the page to the parent rigger, and getPageRigger climbs parent fragments
 * until it reaches a Page-level rigger or the activity's rigger.
 */
package com.bytedance.android.rigger.impl;

import X.BackPressHandler;
import X.PageScope;
import X.PageType;
import X.Rigger;
import X.RiggerConfiguration;
import X.RiggerLog;
import X.RiggerUtils;
import X._0Ai;
import X._0B2;
import X._2RD;

import com.bytedance.android.rigger.viewmodel.RiggerViewModel;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 该路由代表在一个Fragment下的一个Rigger
 *
 * @see Rigger
 * @see BaseRigger
 */
public final class FragmentRigger extends BaseRigger {

    /**
     * Held weakly so the rigger does not keep its fragment alive.
     */
    public final WeakReference<Fragment> fragmentRef;

    /**
     * 每个Rigger的唯一标识。
     */
    public final String tag;

    /**
     * 构造方法
     * @param tag rigger的唯一tag
     * @param fragment 该Rigger所属的Fragment
     */
    public FragmentRigger(String tag, Fragment fragment) {
        this.tag = tag;
        this.fragmentRef = new WeakReference<Fragment>(fragment);
        PageType pageType = null;
        BaseBundle bundle = fragment.mArguments;
        if (bundle != null) {
            // getString with a default yields "Widget" when the key is absent. A stored name must
            // match a PageType constant, or valueOf throws IllegalArgumentException. Example:
            // "Page" gives PageType.Page, and no arguments gives Widget.
            String pageTypeName = bundle.getString("@rigger.level", "Widget");
            if (pageTypeName != null) {
                pageType = PageType.valueOf(pageTypeName);
            }
        }

        if (pageType == null) {
            pageType = PageType.Widget;
        }

        this.setPageType(pageType);
    }


    @Override
    public final String getTag() {
        return this.tag;
    }

    /**
     * Same lookup as getFragment; getOwner returns its result.
     */
    private Fragment getPageStack() {
        Fragment fragment = this.fragmentRef.get();
        if (fragment == null) {
            Rigger parentRigger = this.getParentRigger();
            if (parentRigger != null) {
                return parentRigger.findFragment(this.tag);
            }
            fragment = null;
        }
        return fragment;
    }

    @Override
    public final Rigger getParentRigger() {
        Fragment fragment = this.fragmentRef.get();
        // Reads the rigger field of the RiggerViewModel obtained through _0Ai.L for the fragment;
        // returns null once the weak reference is cleared.
        return fragment != null ? _0Ai.L(fragment, null).L(RiggerViewModel.class).rigger : null;
    }

    /**
     * 初始化配置
     * @param owner lifecycle owner
     * @param configuration rigger configuration
     */
    @Override
    public final void initConfiguration(_0B2 owner, RiggerConfiguration configuration) {
        RiggerLog.INSTANCE.d("FragmentRigger", "initTransaction, fragmentInitialized: " + this.fragmentInitialized);
        // Only a Fragment owner has a child fragment manager to bind, so other owners are rejected
        // before any state changes.
        if (!(owner instanceof Fragment)) {
            String message = "owner must be Fragment, current is " + String.valueOf(owner.getClass());
            throw new IllegalArgumentException(message);
        }
        //将当前的 owner 的 childFragmentManager 设置为当前 Rigger 的FragmentManager 进行绑定
        this.setFragmentManager(((Fragment) owner).getChildFragmentManager());
        // The fragment manager is bound first, so it is already set when the base initialization
        // runs.
        super.initConfiguration(owner, configuration);
    }

    @Override
    public final void close(Function1<? super PageScope, Unit> function1) {
        // The flag is set before the parent check, so it stays true even when the call throws.
        this.initialized = true;
        RiggerLog.INSTANCE.d("Rigger", "close, tag: " + this.tag);
        if (this.getParentRigger() == null) {
            String message = "rigger " + this.tag + " can not found parent";
            throw new IllegalStateException(message);
        }
        Rigger parentRigger = this.getParentRigger();
        // The page is pushed on the parent under this rigger's tag; the cast throws
        // ClassCastException if the parent is not a BaseRigger.
        Objects.requireNonNull(parentRigger);
        ((BaseRigger) parentRigger).pushPage(this.tag, function1);
    }

    @Override
    public final Fragment getFragment() {
        Fragment fragment = this.fragmentRef.get();
        if (fragment == null) {
            Rigger parentRigger = this.getParentRigger();
            if (parentRigger != null) {
                return parentRigger.findFragment(this.tag);
            }
            fragment = null;
        }
        return fragment;
    }

    @Override
    public final _0B2 getOwner() {
        return this.getPageStack();
    }

    @Override
    public final Rigger getPageRigger() {
        //返回当前Rigger
        if (this.getCurrentPageType() == PageType.Page) {
            return this;
        }
        // A non-Page rigger climbs. With a parent fragment, the result is that fragment's rigger's
        // page rigger, found recursively, or null if that fragment has no rigger. Without a parent
        // fragment, the activity's rigger is used. Example: a Widget fragment inside a Page
        // fragment returns the parent's rigger.
        Fragment fragment = getFragment();
        if (fragment != null) {
            Fragment parentFragment = fragment.mParentFragment;
            if (parentFragment != null) {
                Rigger parentRigger = RiggerUtils.getRigger(parentFragment);
                if (parentRigger != null) {
                    return parentRigger.getPageRigger();
                }
                return null;
            }
        }

        Fragment fragment1 = getFragment();
        if (fragment1 != null) {
            _2RD activity = fragment1.getActivity();
            if (activity != null) {
                return RiggerUtils.getRigger(activity);
            }
        }
        return null;
    }

    @Override
    public final boolean onBackPressed() {
        String tag = this.tag;
        RiggerLog.INSTANCE.i("Rigger", "FragmentBackPressed intercept, tag: " + tag);
        // Widgets are asked first, then the fragment itself if it is a BackPressHandler, then
        // page-level interception; the first true ends the chain.
        if (this.interceptBackForWidgets()) {
            return true;
        } else {
            Fragment fragment;
            return (fragment = this.fragmentRef.get()) != null && fragment instanceof BackPressHandler && ((BackPressHandler) fragment).onBackPressed() ? true : this.interceptBackForPage();
        }
    }

}
