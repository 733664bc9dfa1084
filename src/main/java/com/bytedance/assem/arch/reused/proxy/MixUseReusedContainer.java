package com.bytedance.assem.arch.reused.proxy;

import X.ReusedContainer;
import X.ReusedHolder;
import X.ReusedItem;
import X.ReusedProxy;
import X._0B2;
import X._2RD;

import android.view.View;

import com.bytedance.ext_power_list.AssemReusedContainer;

/**
 * 复用容器，持有所属的Activity、LifecycleOwner、View及holder。
 */
public final class MixUseReusedContainer extends AssemReusedContainer<MixUseReusedContainer, ReusedItem> implements ReusedContainer<MixUseReusedContainer, ReusedItem>, ReusedProxy {

    /**
     * These fields are public and mutable. The getters return whatever was last assigned, which is
     * null until set.
     */
    public _2RD activity;
    public _0B2 owner;
    public View view;

    public ReusedHolder holder;

    @Override
    public final _2RD getActivity() {
        return this.activity;
    }

    @Override
    public final _0B2 getOwner() {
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
