/*
 * Generic base for touch point managers that hold a container and a lifecycle owner and drop both
 * when the owner is destroyed. Its config object is built lazily from an InitializerFactory on
 * first access.
 */
package com.ss.android.ugc.incentive.core.pendant.base;

import androidx.lifecycle.LifecycleOwner;
import X.InitializerFactory;
import kotlin.Lazy;
import X.LazyUtils;
import X.LifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import X.TouchPointItem;

import android.view.ViewGroup;

public abstract class BaseTouchPointManager<T extends TouchPointItem> implements LifecycleObserver {
    public final Lazy lazyConfig = LazyUtils.lazy(InitializerFactory.create(984));

    public ViewGroup container;
    public LifecycleOwner lifecycleOwner;

    @OnLifecycleEvent(value = LifecycleEvent.ON_DESTROY)
    public final void onDestory() {
        lifecycleOwner = null;
        container = null;
    }
}
