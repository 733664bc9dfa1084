/*
 * Makes a PowerCell list cell host an assem supervisor. createItemView inflates the item view,
 * stores the lazily built binder in the shared CellHelper and registers a supervisor, factory and
 * store for this cell with the activity's Assembler. bind then sends each item through that
 * binder, with optional trace events around the setup and bind steps, and onUnbind detaches and
 * clears it. The CellHelper held in stateStore is the state these steps share, so bind finds a
 * binding only after createItemView has stored one.
 */
package com.bytedance.ext_power_list

import X.AssemCellContract
import X.AssemBinding
import X.AssemFactory
import X.AssemHost
import X.AssemState
import X.AssemStore
import X.AssemUnit
import X.ActivityUtils
import X.Assemblers
import X.BinderInitializer
import X.BindEndStage
import X.BindStage
import X.CellHelper
import X.CellInitializer
import X.CellProvider
import X.ClearCallback
import X.CreateItemStage
import X.Dispatcher
import X.DispatcherInitializer
import X.DebugFlags
import X.DisposableBag
import androidx.fragment.app.FragmentActivity
import X.LifecycleBridge
import androidx.lifecycle.LifecycleOwner
import X.MainHandler
import X.PowerBinder
import X.PowerHost
import X.PowerHostFinder
import X.PowerItem
import X.StateHolderInitializer
import X.SupervisorSetup
import X.SupervisorUtils
import X.ThemeAttrUtils
import X.TraceBind
import X.TraceBindDone
import X.TraceBindEnd
import X.TraceBindStart
import X.TraceCall
import X.TraceCreate
import X.TraceRegistry
import X.TraceSwitch
import X.ViewAssem

import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bytedance.assem.arch.core.AssemSupervisor
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.ies.powerlist.PowerCell
import com.tiktok.lite.go.R

import java.util.Objects

import kotlin.jvm.internal.Ref

/**
 * ASSEM is the assem unit type that subclasses return from dispatchStart, and T is the list item
 * type.
 */
abstract class AssemPowerCell<ASSEM : AssemUnit<out AssemState>, T : PowerItem> : PowerCell<T>(),
    AssemCellContract<PowerCell<T>, T> {

    final override var attached: Boolean = false

    /**
     * Looked up from the item view's context on every read. It throws before createItemView sets
     * itemView, and it throws IllegalArgumentException when no FragmentActivity is found.
     */
    final override val activity: FragmentActivity
        get() = ActivityUtils.findActivity(this.itemView.context) ?: throw IllegalArgumentException(
            "Can not find fragmentActivity through context: ${this.itemView.context}, please check ${itemView}'s context }"
        )

    /**
     * Assigned only in createItemView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    final override lateinit var itemView: View

    /**
     * getCellHelper and onUnbind read this same instance, so the binding stored in createItemView
     * is the one that bind and onUnbind later use.
     */
    private val stateStore: Lazy<CellHelper<PowerCell<T>, T>> = lazy(StateHolderInitializer())

    /**
     * Runs during construction, so the CellHelper is created at once rather than on first use.
     */
    init {
        val helper = this.getCellHelper()
        val lifecycle = this.lifecycle
        // The cell's lifecycle and its helper go to LifecycleBridge, which is handed to
        // SupervisorUtils.runOnMain.
        SupervisorUtils.runOnMain(LifecycleBridge(lifecycle, helper))
    }

    val cellLazy = lazy(CellInitializer())

    final override val lifecycleOwner: LifecycleOwner?
        get() = this.parentOwner

    /**
     * Both are created once per cell, on first access.
     */
    private val dispatcherLazy: Lazy<Dispatcher> = lazy(DispatcherInitializer(this))
    private val binderLazy: Lazy<PowerBinder<*>> = lazy(BinderInitializer(this))

    /**
     * Returns the binder and creates it through BinderInitializer on the first call.
     */
    private fun dispatchResume(): PowerBinder<*> {
        return this.binderLazy.value
    }

    final override fun createItemView(parent: ViewGroup): View {
        //创建itemView
        Objects.requireNonNull(this.dispatchResume())
        // The parent supplies layout params, and the view is not attached to it. getInflater may
        // add a theme to the context.
        this.itemView =
            getInflater(parent.context).inflate(1644494861, parent, false)
        val view = this.itemView
        val binder: PowerBinder<*> = this.dispatchResume()
        // bind and onUnbind find the binder through this field, so leaving this step out turns
        // both into no-ops.
        this.getCellHelper().binding = binder
        val avf = AssemBinding(binder, view, this, this)
        val hostActivity: FragmentActivity? = this.activity
        if (hostActivity != null) {
            // The cell's hash code keys the creation trace event.
            val createKey = hashCode().toString()
            if (TraceSwitch.enabled) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isTraced(CreateItemStage)) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    TraceCreate(CreateItemStage, createKey, elapsedRealtimeNanos).invoke()
                }
            }
            //Attach Assem
            val assembler: Assembler = Assemblers.get(hostActivity)
            val factory: AssemFactory = this.getOrCreateFactory(assembler)
            val store: AssemStore = this.getOrCreateStore(assembler)
            // Records whether this call created the supervisor, so the attach trace event can
            // report it.
            val created = Ref.BooleanRef()
            // A supervisor is created only when none is registered for this cell yet. Otherwise
            // the registered one is kept with its earlier root view.
            if (assembler.getSupervisor(this) == null) {
                val supervisor = AssemSupervisor(this, hostActivity, factory, store)
                created.element = true
                supervisor.rootView = this.itemView
                assembler.setSupervisor(this, supervisor)
                // Setup goes to MainHandler instead of running inline, after the supervisor is
                // registered.
                MainHandler.post(
                    SupervisorSetup(this, assembler)
                )
            }
            // Resets the callback the assembler holds for this cell to null.
            assembler.setCallback(this, null)
            val attachKey = hashCode().toString()
            if (TraceSwitch.enabled) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isTraced(CreateItemStage)) {
                    SystemClock.elapsedRealtimeNanos()
                    Thread.currentThread() == Looper.getMainLooper().thread
                    TraceCall(CreateItemStage, attachKey, this, created).invoke()
                }
            }

            // Runs on every call, whether or not a new supervisor was created just above.
            MainHandler.bind(assembler, avf)
        }
        return this.itemView
    }

    /**
     * Steps run in this order: detach the cell setup, pause, unbind, then swap in a ClearCallback.
     * If no binding was ever stored, only the superclass step runs.
     */
    final override fun onUnbind() {
        super.onUnbind()
        val binding = this.stateStore.value.binding
        binding?.apply {
            this.cellSetup?.onDetach()
            this.dispatchPause()
            this.unbind()
            binding.callback = ClearCallback()
        }
    }

    /**
     * Returns the factory already cached for this cell. Otherwise it builds one from the default
     * factory of the supervisor behind the parent lifecycle owner and caches it, since the also
     * block runs only on creation. For example, a Fragment with no supervisor gives a null
     * argument, and an owner of any other type throws IllegalStateException.
     */
    private fun getOrCreateFactory(assembler: Assembler): AssemFactory {
        return assembler.getFactory(this) ?: AssemFactory(
            if (this.lifecycleOwner != null) {
                when (val owner = this.lifecycleOwner) {
                    is ViewAssem<*> -> owner.supervisor.defaultFactory
                    is Fragment -> SupervisorUtils.get(owner)?.defaultFactory
                    is FragmentActivity -> SupervisorUtils.get(owner)?.defaultFactory
                    is AssemHost -> SupervisorUtils.get(owner)?.defaultFactory
                    else -> throw IllegalStateException("Don't support this LifecycleOwner.")
                }
            } else null
        ).also { assembler.setFactory(this, it) }
    }

    /**
     * Works the same way as getOrCreateFactory, but for the store, using the owner supervisor's
     * defaultStore.
     */
    private fun getOrCreateStore(assembler: Assembler): AssemStore {
        return assembler.getStore(this) ?: AssemStore(
            if (this.lifecycleOwner != null) {
                when (val owner = this.lifecycleOwner) {
                    is ViewAssem<*> -> owner.supervisor.defaultStore
                    is Fragment -> SupervisorUtils.get(owner)?.defaultStore
                    is FragmentActivity -> SupervisorUtils.get(owner)?.defaultStore
                    is AssemHost -> SupervisorUtils.get(owner)?.defaultStore
                    else -> throw IllegalStateException("Don't support this LifecycleOwner.")
                }
            } else null
        ).also { assembler.setStore(this, it) }
    }

    abstract fun dispatchStart(): ASSEM

    /**
     * Releases everything gathered in disposables once the cell is destroyed.
     */
    final override fun onDestroy() {
        super.onDestroy()
        this.disposables.dispose()
    }

    final override fun getCellHelper(): CellHelper<PowerCell<T>, T> {
        return this.stateStore.value
    }

    final override fun getDispatcher(): Dispatcher {
        return this.dispatcherLazy.value
    }

    /**
     * Touches the helper so it is created, then returns the shared default provider, which does
     * not depend on this cell.
     */
    final override fun getCellProvider(): CellProvider<PowerCell<T>, T> {
        this.getCellHelper()
        return CellHelper.defaultProvider()
    }

    /**
     * Does nothing when cellView is null, and returns early when no binding has been stored.
     * beforeBind on the cell setup runs before binding.bind. The bind-end start event is emitted
     * before binding.bind, and the done event after it.
     */
    final override fun bind(item: T) {
        this.preBind()
        if (this.cellView != null) {
            this.onBindStart()
            val binding = this.getCellHelper().binding ?: return
            if (TraceSwitch.enabled) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isTraced(BindStage)) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    TraceBindStart(BindStage, "default", elapsedRealtimeNanos).invoke()
                }
            }
            binding.cellSetup?.beforeBind()
            if (TraceSwitch.enabled) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isTraced(BindStage)) {
                    SystemClock.elapsedRealtimeNanos()
                    Thread.currentThread() == Looper.getMainLooper().thread
                    TraceBind(BindStage, "default", binding).invoke()
                }
            }
            if (TraceSwitch.enabled) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isTraced(BindEndStage)) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    TraceBindEnd(BindEndStage, "default", elapsedRealtimeNanos).invoke()
                }
            }
            binding.bind(item)
            if (TraceSwitch.enabled) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isTraced(BindEndStage)) {
                    SystemClock.elapsedRealtimeNanos()
                    Thread.currentThread() == Looper.getMainLooper().thread
                    TraceBindDone(BindEndStage, "default", binding).invoke()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInflater(context: Context): LayoutInflater {
            var inflater: LayoutInflater = LayoutInflater.from(context);
            Objects.requireNonNull(inflater)
            // Only on API 24 is the lookup guarded: an IndexOutOfBoundsException there is
            // swallowed and the inflater is returned unchanged.
            if (Build.VERSION.SDK_INT == 24) {
                try {
                    ThemeAttrUtils.resolveThemeAttr(context) ?: run {
                        inflater =
                            inflater.cloneInContext(
                                ContextThemeWrapper(
                                    context,
                                    R.style.lx
                                )
                            )
                    }
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                ThemeAttrUtils.resolveThemeAttr(context) ?: run {
                    inflater =
                        inflater.cloneInContext(ContextThemeWrapper(context, R.style.lx))
                }
            }
            return inflater
        }
    }

    /**
     * Disposed in onDestroy.
     */
    val disposables: DisposableBag = DisposableBag()

    /**
     * Checks three sources in order: a PowerHost tag on the RecyclerView, the stub's fragment,
     * then the stub's activity. The first source present decides the result, even when
     * PowerHostFinder returns null for it. If none is present, the result is null.
     */
    final override fun findHost(): PowerHost? {
        (this.recyclerView?.getTag(R.id.avu) as? PowerHost)?.let { return it }
        this.powerStub?.fragment?.let { return PowerHostFinder.find(it) }
        this.powerStub?.activity?.let { return PowerHostFinder.find(it) }
        return null
    }
}
