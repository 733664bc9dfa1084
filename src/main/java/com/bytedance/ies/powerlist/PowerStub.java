/*
 * Holds adapter-side list state, receives snapshots from a lazily built ChunkStore and relays host
 * lifecycle events to its CellOwner. attachToLifecycle starts both flows with one LifecycleOwner.
 * The store's binder then delivers snapshots to onChanged, which resets the host, replaces items
 * with the snapshot's items and reports hasMore and extra through onUpdate. Lifecycle events reach
 * onStateChanged. The stub also keeps maps between view types and cell classes, and separate
 * header, data, footer and pending item lists.
 */
package com.bytedance.ies.powerlist;

import androidx.lifecycle.LifecycleEventObserver;
import shared.CellOwner;
import shared.ChangeListener;
import shared.ExtraDataHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import shared.LifecycleDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import X.PowerAdapterContext;
import X.PowerItem;
import shared.PowerSnapshot;
import X.ChunkStore;
import shared.PowerUpdate;
import shared.StoreFactory;
import shared.StubInitializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PowerStub implements ExtraDataHolder, Observer, LifecycleEventObserver {
    public final Map<Integer, Class<? extends PowerCell<?>>> cellTypes = new HashMap<>();

    public final Map<Type, Integer> viewTypes = new HashMap<>();

    /**
     * Built on the first getStore call by StoreFactory, which receives this stub.
     */
    public final Lazy lazyStore = LazyKt.lazy(new StoreFactory(this));

    public final ChunkStore<PowerItem> getStore() {
        return (ChunkStore) lazyStore.getValue();
    }

    public LifecycleOwner lifecycleOwner;

    public final List<PowerItem> items = new ArrayList<>();

    public final CopyOnWriteArrayList<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    public volatile int generation;

    public final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public final List<PowerItem> pendingItems = new ArrayList<>();

    public final List<PowerItem> headerItems = new ArrayList<>();

    public final List<PowerItem> dataItems = new ArrayList<>();

    public final List<PowerItem> footerItems = new ArrayList<>();

    public final void attachToLifecycle(LifecycleOwner owner) {
        // getStore builds the store here if it was not built yet.
        getStore().binder.observe(owner, this);
        owner.getLifecycle().addObserver(this);
        this.lifecycleOwner = owner;
    }

    public PowerAdapterContext host;

    public final CellOwner owner;

    public Function1<PowerUpdate, Unit> onUpdate;

    @Override
    public final void onChanged(Object snapshot) {
        PowerSnapshot powerSnapshot = (PowerSnapshot) snapshot;
        host.onReset();
        items.clear();
        items.addAll(powerSnapshot.items);
        onUpdate.invoke(new PowerUpdate(powerSnapshot.hasMore, powerSnapshot.extra, 10));
    }

    public boolean createdDispatched;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                // ON_CREATE reaches the owner at most once per stub, even if a lifecycle it
                // observes is created again.
                if (createdDispatched) {
                    break;
                }
                LifecycleDispatcher.create(owner);
                createdDispatched = true;
                break;
            case ON_START:
                LifecycleDispatcher.start(owner);
                break;
            case ON_RESUME:
                LifecycleDispatcher.resume(owner);
                break;
            case ON_PAUSE:
                LifecycleDispatcher.pause(owner);
                break;
            case ON_STOP:
                LifecycleDispatcher.stop(owner);
                break;
            case ON_DESTROY:
                // Destroy goes straight to the owner's registry instead of through
                // LifecycleDispatcher.
                owner.getLifecycleRegistry().handleEvent(Lifecycle.Event.ON_DESTROY);
                break;
            default:
                break;
        }
    }

    public PowerStub(PowerAdapterContext host, CellOwner owner, Function1<? super PowerUpdate, Unit> onUpdate) {
        this.host = host;
        this.owner = owner;
        this.onUpdate = (Function1<PowerUpdate, Unit>) onUpdate;
        LazyKt.lazy(new StubInitializer());
    }

    public PowerStub(PowerAdapterContext host, CellOwner owner, Function1 onUpdate, byte b) {
        this(host, owner, onUpdate);
    }
}
