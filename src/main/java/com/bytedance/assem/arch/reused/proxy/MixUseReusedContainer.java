/*
 * Holds the activity, lifecycle owner, view and holder of a reused container and returns each
 * through its interface getter.
 */
package com.bytedance.assem.arch.reused.proxy;

import X.ReusedContainer;
import X.ReusedHolder;
import X.ReusedItem;
import X.ReusedProxy;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.ext_power_list.AssemReusedContainer;

/**
 * 复用容器，持有所属的Activity、LifecycleOwner、View及holder。
 */
public final class MixUseReusedContainer extends AssemReusedContainer<MixUseReusedContainer, ReusedItem> implements ReusedContainer<MixUseReusedContainer, ReusedItem>, ReusedProxy {

    /**
     * These public fields are assigned from outside; each getter returns its field as is, so it is
     * null until assigned.
     */
    public FragmentActivity activity;
    public LifecycleOwner owner;
    public View view;

    public ReusedHolder holder;

    @Override
    public final FragmentActivity getActivity() {
        return this.activity;
    }

    @Override
    public final LifecycleOwner getOwner() {
        return this.owner;
    }

    @Override
    public final View getView() {
        return this.view;
    }

    @Override
    public final ReusedHolder getHolder() {
        return this.holder;
    }

}
