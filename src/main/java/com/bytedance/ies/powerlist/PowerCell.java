/*
 * Base view holder for list cells that also serves as lifecycle owner, ViewModel-store owner and
 * callback holder for its item. A cell is built with a placeholder view and inflates its real
 * layout in createItemView from the id returned by getLayoutId. It receives items through bind,
 * which forwards to bindWithPayloads. Lifecycle events from parentOwner arrive in onStateChanged
 * and are relayed through LifecycleDispatcher, but start, resume, pause and stop are relayed only
 * while active is true. attach and restoreLifecycle set active and catch the cell up to its
 * current state; detach steps the cell down and clears it.
 */
package com.bytedance.ies.powerlist;

import shared.BindingCallback;
import shared.CallbackHolder;
import shared.CellContract;
import androidx.lifecycle.LifecycleEventObserver;
import shared.CellLifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import kotlin.collections.EmptyList;
import shared.ExtraDataHolder;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import shared.LifecycleDispatcher;
import androidx.lifecycle.LifecycleOwner;
import shared.PlaceholderViewFactory;
import X.PowerAdapterContext;
import X.PowerItem;
import X.ThemeAttrUtils;
import shared.UnbindingCallback;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import shared.ViewModelStoreProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public abstract class PowerCell<T extends PowerItem>
        extends RecyclerView.ViewHolder
        implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory, ExtraDataHolder, LifecycleOwner, CellContract,
        CallbackHolder<PowerCell<T>, T> {
    public final CellLifecycleRegistry lifecycleRegistry = new CellLifecycleRegistry(this, (byte) 0);

    public RecyclerView recyclerView;

    @Override
    public final BindingCallback<PowerCell<T>, T> getBindingCallback() {
        return bindingCallback;
    }

    public BindingCallback<PowerCell<T>, T> bindingCallback;

    @Override
    public UnbindingCallback<PowerCell<T>, T> getUnbindingCallback() {
        return unbindingCallback;
    }

    public UnbindingCallback<PowerCell<T>, T> unbindingCallback;

    @Override
    public final void setBindingCallback(BindingCallback<PowerCell<T>, T> callback) {
        bindingCallback = callback;
    }

    /**
     * Null when no powerStub is set.
     */
    public final LifecycleOwner getStubOwner() {
        PowerAdapterContext host = powerStub;
        return host != null ? host.getOwner() : null;
    }

    public PowerAdapterContext powerStub;

    public PowerStub stub;

    @Override
    public final CellLifecycleRegistry getLifecycleRegistry() {
        return lifecycleRegistry;
    }

    /**
     * Clones the inflater onto a ContextThemeWrapper with style lx when ThemeAttrUtils finds no
     * AppCompat theme on the context. On API level 24 only, an IndexOutOfBoundsException thrown
     * during that check or clone is swallowed, and the unwrapped inflater is returned.
     */
    public static LayoutInflater getInflater(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Objects.requireNonNull(inflater);
        if (Build.VERSION.SDK_INT == 24) {
            try {
                if (ThemeAttrUtils.getAppCompatTheme(context) == null) {
                    inflater = inflater.cloneInContext(new ContextThemeWrapper(context, com.tiktok.lite.go.R.style.lx));
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        } else {
            if (ThemeAttrUtils.getAppCompatTheme(context) == null) {
                inflater = inflater.cloneInContext(new ContextThemeWrapper(context, com.tiktok.lite.go.R.style.lx));
            }
        }
        return inflater;
    }

    /**
     * The default 0 is rejected by createItemView, so a subclass that keeps that method must
     * override this with a positive layout resource.
     */
    public int getLayoutId() {
        return 0;
    }

    public View createItemView(ViewGroup parent) {
        Number layoutId = getLayoutId();
        int id = layoutId.intValue();
        // Non-positive ids, including the default 0, become null, so the check below throws
        // IllegalArgumentException before any inflation.
        if (id <= 0) {
            layoutId = null;
        }
        if (layoutId == null) {
            throw new IllegalArgumentException("onCreateItemView layoutId is valid!!");
        }
        int resolved = layoutId.intValue();
        // Walk up the context wrappers to the hosting activity
        Context context = parent.getContext();
        Activity activity = null;
        // The loop stops at the first Activity found. It ends with activity null once a context is
        // neither an Activity nor a ContextWrapper, or once a base context is null.
        while (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Inflation uses the activity's context when available, else the parent's; a
        // non-FragmentActivity host yields null here.
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        PowerAdapterContext host = powerStub;
        // When powerStub is set, its onReset runs before every inflation.
        if (host != null) {
            host.onReset();
        }
        // attachToRoot is false: parent only supplies layout params, because RecyclerView adds
        // item views itself.
        View view = PowerCell.getInflater(fragmentActivity != null ? fragmentActivity : parent.getContext())
                .inflate(resolved, parent, false);
        if (view == null) {
            throw new IllegalArgumentException("onCreateItemView layoutId is valid!!");
        }
        return view;
    }

    public View createView(ViewGroup parent) {
        return createItemView(parent);
    }

    /**
     * Binding without payloads reaches bindWithPayloads with an empty list, so subclasses can keep
     * all binding logic there.
     */
    public void bind(T item) {
        bindWithPayloads(item, EmptyList.INSTANCE);
    }

    public void bindWithPayloads(T item, List<?> payloads) {
    }

    public void onRecycled() {
    }

    public void onBound() {
    }

    public X.CellBinding<?, ?> binding;

    /** The binder this cell's binding runs: the binding callback set on the cell (none by default). */
    public BindingCallback<PowerCell<T>, T> createBinder() {
        return bindingCallback;
    }

    public X.CellBinding<?, ?> currentBinding() {
        return binding;
    }

    public void attachBinding(X.CellBinding<?, ?> binding) {
        this.binding = binding;
    }

    public void beforeBind() {
    }

    public void prepareBind() {
    }

    /**
     * Gate for the start, resume, pause and stop relays. It is true from attach or
     * restoreLifecycle until dispatchDetach finishes.
     */
    public boolean active;

    /**
     * Catches up the state first, then registers for parent events; restoreLifecycle runs the same
     * two steps in the opposite order.
     */
    public void attach() {
        syncLifecycleState();
        registerLifecycle();
    }

    public void detach() {
        dispatchDetach();
    }

    @Override
    public void onDestroy() {
    }

    public boolean lifecycleRegistered;

    /**
     * Adds this cell as an observer of parentOwner's lifecycle at most once. The flag is set even
     * when parentOwner or its lifecycle is null, so parentOwner must be assigned before the first
     * call for the observer to be added.
     */
    public final void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        LifecycleOwner owner = parentOwner;
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        lifecycleRegistered = true;
    }

    /**
     * Lifecycle source whose events drive onStateChanged once registered; the cell stops observing
     * it on ON_DESTROY.
     */
    public LifecycleOwner parentOwner;

    public final void restoreLifecycle() {
        registerLifecycle();
        syncLifecycleState();
    }

    /**
     * Marks the cell active and replays missed steps based on the cell's own lifecycle state.
     * CREATED relays start then resume, STARTED relays only resume, and any other state, including
     * RESUMED, relays nothing. For example, a cell in STARTED gets one resume call.
     */
    private final void syncLifecycleState() {
        active = true;
        Lifecycle.State state = this.getLifecycle().getCurrentState();
        switch (state) {
            case CREATED:
                dispatchStart();
                dispatchResume();
                break;
            case STARTED:
                dispatchResume();
                break;
            default:
                break;
        }
    }

    public void dispatchStart() {
        if (!active) {
            return;
        }
        LifecycleDispatcher.start(this);
    }

    private void dispatchResume() {
        if (!active) {
            return;
        }
        LifecycleDispatcher.resume(this);
    }

    private void dispatchPause() {
        if (!active) {
            return;
        }
        LifecycleDispatcher.pause(this);
    }

    private void dispatchStop() {
        if (!active) {
            return;
        }
        LifecycleDispatcher.stop(this);
    }

    /**
     * Steps the cell down from its current state. RESUMED falls through to relay pause then stop,
     * CREATED and STARTED relay stop only, and other states relay nothing. active is cleared last
     * because the pause and stop relays check it.
     */
    public final void dispatchDetach() {
        Lifecycle.State state = this.getLifecycle().getCurrentState();
        switch (state) {
            case RESUMED:
                dispatchPause();
            case CREATED:
            case STARTED:
                dispatchStop();
                break;
            default:
                break;
        }
        active = false;
    }

    public T item;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Creates a new NewInstanceFactory on each call, which builds ViewModels through their
        // no-argument constructors.
        return new ViewModelProvider.NewInstanceFactory();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // Every cell returns the same ViewModelStoreProvider.INSTANCE, so ViewModels obtained
        // through cells share one store.
        return ViewModelStoreProvider.INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        // State is looked up through LifecycleDispatcher for this cell; syncLifecycleState and
        // dispatchDetach both read it.
        return LifecycleDispatcher.getLifecycle(this);
    }

    public LifecycleEventObserver cellListener;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_CREATE is relayed regardless of active, while start, resume, pause and stop go
        // through the active-gated helpers.
        switch (event) {
            case ON_CREATE:
                LifecycleDispatcher.create(this);
                break;
            case ON_START:
                dispatchStart();
                break;
            case ON_RESUME:
                dispatchResume();
                break;
            case ON_PAUSE:
                dispatchPause();
                break;
            case ON_STOP:
                dispatchStop();
                break;
            // Destroy first steps the cell down, then moves the registry to destroyed, stops
            // observing parentOwner and finally calls the onDestroy hook. lifecycleRegistered
            // stays true, so a later registerLifecycle adds no observer.
            case ON_DESTROY:
                dispatchDetach();
                lifecycleRegistry.handleEvent(Lifecycle.Event.ON_DESTROY);
                LifecycleOwner owner = parentOwner;
                if (owner != null) {
                    Lifecycle lifecycle = owner.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.removeObserver(this);
                    }
                }
                onDestroy();
                break;
            default:
                break;
        }
    }

    /**
     * RecyclerView.ViewHolder rejects a null view, so a placeholder is passed here; the layout
     * view is built separately by createItemView.
     */
    public PowerCell() {
        super(PlaceholderViewFactory.INSTANCE.create());
    }
}
