/*
 * Stands in as a Rigger for a Fragment that has no parent rigger. It is its own page rigger,
 * reports no parent, and exposes the fragment as both fragment and owner. It ignores stack, close
 * and registration requests.
 */
package com.bytedance.android.rigger.impl;

import X.FragmentConfiguration;
import X.FragmentKey;
import X.PageScope;
import X.PageStack;
import X.PageStackScope;
import X.Rigger;
import X._0B2;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The default rigger, it has no parent rigger.
 * Some interfaces of the rigger are not available;
 *
 * 没有父Rigger的默认Rigger，
 * 部分回调通知是不可用的。
 */
public final class FallbackRigger extends BaseRigger {

    public final Fragment fragment;

    public FallbackRigger(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Rigger getPageRigger() {
        return this;
    }

    @Override
    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public final _0B2 getOwner() {
        return this.fragment;
    }

    @Override
    public final String getTag() {
        return "FallbackRigger";
    }

    @Override
    public final Rigger getParentRigger() {
        return null;
    }

    /**
     * The block is never invoked, so no stack change takes effect.
     */
    @Override
    public final void applyStack(Function1<? super PageStackScope, Unit> block) {
    }

    @Override
    public final void close(Function1<? super PageScope, Unit> function1) {

    }

    @Override
    public final void withStack(Function1<? super PageStack, Unit> function) {

    }

    @Override
    public final <T extends Fragment> void registerFragment(FragmentKey<T> key, Function1<? super FragmentConfiguration<T>, Unit> function) {

    }

    /**
     * Always false, so a back press is never reported as intercepted here.
     */
    @Override
    public final boolean onBackPressed() {
        return false;
    }
}
