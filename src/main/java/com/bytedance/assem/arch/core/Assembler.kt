/*
 * Coordinates component assembly per owner: the Assembler keeps registry maps keyed by owner for
 * state handles, bindings, assemblies and holders, filled through the put methods and emptied per
 * owner by clearEntry or all at once by onCleared. The configure methods write a value into an
 * owner's StateHandle params under a ConfigKey built from a resolved type and a key.
 * assembleComponents matches each ComponentConfig to an existing node by class key and tag and
 * passes it to applyComponent, which either binds and mounts newly selected components or pushes
 * the new config into the existing one. The schedule methods wrap their blocks in pending tasks
 * that the optional scheduler runs, or that run inline, and handleAssemble runs a result-producing
 * block on an owner's assembly and then stores, skips or dispatches a reassembly depending on
 * delivery mode and lifecycle.
 */
package com.bytedance.assem.arch.core

import X.AssembleRequest
import X.Assembly
import X.AssemblerRegistry
import X.AssemblyComponent
import X.AssemblyInterceptor
import X.AssemblyOwner
import X.AssemblyScope
import X.AssemblyStartEvent
import X.ChangeTraceKind
import X.ClassKeyResolver
import X.ComponentBindings
import X.ComponentConfig
import X.ComponentEnterEvent
import X.ComponentExitEvent
import X.ComponentHolder
import X.ComponentNode
import X.ConfigBuilder
import X.ConfigKey
import X.ConfigValue
import X.DeliveryMode
import X.LifecycleStates
import X.ObservableComponent
import X.OwnerState
import X.PendingEventParam
import X.PendingEventTask
import X.PendingGenericTask
import X.PendingOtherParam
import X.PendingOtherTask
import X.PendingScopeTask
import X.PendingSetupTask
import X.ReassembleStartEvent
import X.ReassembleTask
import X.ResolvedResult
import X.ScopeConfig
import X.ScopeOwner
import X.SetupEnterEvent
import X.SetupExitEvent
import X.SkippedResult
import X.StateHandle
import X.TaskScheduler
import X.TraceGate
import X.TraceHub
import X.TraceKind
import X.TypeResolver
import X.UiDispatcher
import X.ViewStateCleaner
import X._07R
import X._07j
import X._1lG
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.util.Objects

/**
 * Assembler 是组件装配的中央协调器。
 *
 * 它以 owner 为 key 维护以下映射：
 * ```
 * stateHandles:  Map<owner, StateHandle>       // owner 级的 KV 配置
 * bindings:      Map<owner, ComponentBindings> // 组件绑定集合
 * assemblies:    Map<owner, Assembly>          // owner 的 component 树
 * holders:       Map<owner, ComponentHolder>   // 组件持有者
 * ```
 */
class Assembler : _07j() {

    /**
     * Holds the per-owner maps that every lookup, put and clear method below reads or writes;
     * onCleared empties all four.
     */
    @JvmField
    val registry = AssemblerRegistry()
    /**
     * When set, it receives the selected components in applyComponent and the collected components
     * in handleAssemble, in place of the default mounting or ReassembleTask dispatch.
     */
    @JvmField
    var interceptor: AssemblyInterceptor? = null
    /**
     * Optional; when it is null, each schedule method runs its task synchronously on the calling
     * thread.
     */
    @JvmField
    var scheduler: TaskScheduler? = null

    /**
     * 有调度器时交给调度器执行初始化任务，否则立即执行。
     */
    fun scheduleSetup(owner: _07R,
                      param: (AssemblyScope) -> Unit) {
        val task = PendingSetupTask(owner, this, param)
        // The task runs inline here when no scheduler is set.
        scheduler?.schedule(task) ?: task.run()
    }

    /**
     * 获取指定目标对象的 [StateHandle] 对象。
     */
    fun getStateHandle(target: _07R): StateHandle? {
        // Both configure methods below write nothing when this returns null.
        return AssemblerRegistry.handleOf(registry, target)
    }

    fun getHolder(target: _07R): ComponentHolder? {
        // A null holder makes applyComponent register selected items on the assembly instead of
        // adding them to a holder group.
        return registry.holders[target]
    }

    /**
     * Acts as the gate for assembleComponents and handleAssemble: without a stored assembly for
     * the owner, both return early.
     */
    fun findAssembly(target: _07R): Assembly? {
        return registry.assemblies[target]
    }

    /**
     * 为指定的目标对象（Fragment）绑定参数数据。
     *
     * @param target 绑定到哪个目标对象？
     * @param configure DSL 功能，用来构造 [ConfigValue]。
     *                  未指定 kClass 时使用 value 的类型作为 key。
     */
    fun configureFragment(target: Fragment,
                          configure: ConfigBuilder<ConfigValue>.() -> Unit) {
        // The caller's DSL block fills the builder before any of its fields is read.
        val builder = ConfigBuilder<ConfigValue>().apply(configure)
        val id = builder.key
        val value = builder.value
        // Without a kClass, the key type comes from the value's runtime class, so a null value
        // with no kClass throws NullPointerException here, before the null check below is reached.
        val type = builder.kClass ?: ClassKeyResolver.resolve(value!!::class.java)

        getStateHandle(target)?.let {
            val jClass = TypeResolver.resolve(type)
            if (null != value) {
                // Entries are distinguished by both the resolved class and the key, so the same
                // key can hold different values for different types.
                it.params[ConfigKey(jClass, id)] = value
            }
        }
    }

    /**
     * Same flow as configureFragment, but for a ComponentNode, whose StateHandle is found through
     * the same registry lookup.
     */
    fun configureComponent(target: ComponentNode,
                           configure: ConfigBuilder<ConfigValue>.() -> Unit) {
        val builder = ConfigBuilder<ConfigValue>().apply(configure)
        val id = builder.key
        val value = builder.value
        val type = builder.kClass ?: ClassKeyResolver.resolve(value!!::class.java)

        getStateHandle(target)?.let {
            val jClass = TypeResolver.resolve(type)
            if (null != value) {
                it.params[ConfigKey(jClass, id)] = value
            }
        }
    }

    /**
     * 对每个配置按 classKey + tag 查找已存在的组件，再交给 [applyComponent] 处理。
     */
    fun assembleComponents(target: AssembleRequest,
                           configs: List<ComponentConfig>): Assembly? {
        // Returns null without applying any config when the owner has no assembly.
        val assembly = findAssembly(target) ?: return null

        val holder = getHolder(target)

        for (config in configs) {
            // Picks the first node whose resolved class key and assemTag both equal the config's;
            // when nothing matches, null is passed on, which makes applyComponent create
            // components instead of updating one.
            val existing = assembly.nodes.firstOrNull {
                ClassKeyResolver.resolve(it::class.java) == config.classKey
                        && it.assemTag == config.tag
            }
            applyComponent(assembly, existing, config, holder)
        }
        return assembly
    }

    /**
     * 核心组件装配方法。
     *
     * - [component] 为 null：按 [config] 选出组件并建立绑定（声明了绑定类型时按声明绑定，
     *   否则按组件实现的 [AssemblyComponent] 接口自动绑定），再交给拦截器或逐个挂载。
     * - [component] 不为 null：更新已有组件的 config 并回调 didUpdateConfig。
     */
    fun applyComponent(target: Assembly,
                       component: ComponentNode?,
                       config: ComponentConfig,
                       group: ComponentHolder?) {
        // A null component means creation: select, bind, emit trace events, then mount.
        if (component == null) {
            // The assembly's hash code links the enter and exit trace events of this call.
            val id = target.hashCode().toString()
            val kind = TraceKind.ASSEMBLE
            if (TraceHub.listeners.size > 0) {
                for (listener in TraceHub.listeners) {
                }
            }
            if (TraceGate.isOpen(kind)) {
                val now = SystemClock.elapsedRealtimeNanos()
                TraceHub.emit(ComponentEnterEvent(kind, id, now))
            }
            // Selection runs against the root scope's components; an empty selection still emits
            // both trace events but mounts nothing.
            val selectedItems = config.select(target.rootScope.components)
            for (selectedItem in selectedItems) {
                val classes = config.classKeys
                val bindSet = target.createBindings()
                // Declared class keys take precedence; automatic interface discovery runs only
                // when that list is null or empty and the item implements AssemblyComponent.
                if (classes.isNullOrEmpty().not()) {
                    for (type in classes!!) {
                        // Each declared type must be a supertype of the item's class; otherwise
                        // the call throws before anything is mounted.
                        if (!type.type.isAssignableFrom(selectedItem::class.java)) {
                            throw IllegalStateException("")
                        }
                        // The cast requires the item to be an AssemblyComponent; an item outside
                        // that interface fails here with ClassCastException even if it passed the
                        // check above.
                        val convert = selectedItem as AssemblyComponent
                        val componentType = type.type
                        // Binding under the two base interfaces themselves is rejected with
                        // IllegalArgumentException, so a declared type must be a more specific
                        // interface.
                        if (componentType == AssemblyComponent::class.java
                            || componentType == ObservableComponent::class.java) {
                            Objects.toString(componentType)
                            Objects.toString(convert)
                            throw IllegalArgumentException("")
                        }
                        // Rebinding a type to the same instance is allowed; a different instance
                        // already bound under that type throws IllegalStateException.
                        if (bindSet.bindings.containsKey(type)
                            && convert !== bindSet.bindings[type]) {
                            Objects.toString(componentType)
                            convert.debugName()
                            convert.toString()
                            Objects.toString(bindSet.bindings[type])
                            throw IllegalStateException("")
                        }
                        bindSet.bindings[type] = convert
                        // For observable components, the source goes to a per-type holder created
                        // on first use, and only while inner.LC() is still null, so the first
                        // source bound for a type is the one kept.
                        if (convert is ObservableComponent<*>) {
                            val source = convert.source()
                            val inner = bindSet.liveData.getOrPut(type) {
                                _1lG()
                            }
                            if (inner.LC() == null) {
                                // The looper check picks LFFFF on the main thread and LFFL on any
                                // other thread.
                                if (Looper.getMainLooper() == Looper.myLooper()) {
                                    inner.LFFFF(source)
                                } else {
                                    inner.LFFL(source)
                                }
                            }
                        }
                    }
                } else if (selectedItem is AssemblyComponent) { // 查找所有的自动绑定类型
                    // Walks from the item's class up through its superclasses and binds the item
                    // under every directly declared interface that is assignable to
                    // AssemblyComponent; interfaces inherited by those interfaces are not visited.
                    // For class B : A, Foo, where Foo extends AssemblyComponent, Foo is bound at
                    // B, then A's own qualifying interfaces are bound at A.
                    var selectedClass: Class<*>? = selectedItem::class.java
                    // Any::class.java is java.lang.Object, so the walk stops at the root class or
                    // when superclass returns null.
                    while (null != selectedClass && Any::class.java != selectedClass) {
                        val interfaces = selectedClass.interfaces
                        val result = ArrayList<Class<*>>()
                        val length = interfaces.size
                        for (i in 0 until length) {
                            if (AssemblyComponent::class.java.isAssignableFrom(interfaces[i])) {
                                result.add(interfaces[i])
                            }
                        }
                        for (type in result) {
                            bindSet.bind(type, selectedItem)
                        }
                        selectedClass = selectedClass.superclass
                    }
                }
            }
            val kindExit = TraceKind.ASSEMBLE
            if (TraceHub.listeners.size > 0) {
                for (listener in TraceHub.listeners) {
                }
            }
            // The exit event also carries whether this ran on the main thread, along with the
            // selected items.
            if (TraceGate.isOpen(kindExit)) {
                val now = SystemClock.elapsedRealtimeNanos()
                val isMain = Thread.currentThread() == Looper.getMainLooper().thread
                TraceHub.emit(ComponentExitEvent(kindExit, id, now, isMain, selectedItems))
            }

            // With an interceptor set, mounting is left to it; the run block mounts items when
            // interceptor is null.
            interceptor?.intercept(selectedItems) ?: run {
                for (selectedItem in selectedItems) {
                    // Each item is attached with a null second argument, then either added to the
                    // holder's group or registered on the assembly, never both.
                    target.attach(selectedItem, null)
                    if (group != null) {
                        group.group.add(selectedItem)
                    } else {
                        target.register(selectedItem)
                    }
                }
            }

        } else {
            // The old config is captured before it is replaced, so didUpdateConfig receives the
            // previous value while the new one is already set.
            val old = component.config
            component.config = config
            component.didUpdateConfig(old)
        }
    }

    /**
     * Same pattern as scheduleSetup: the block is wrapped in a pending task and runs inline when
     * no scheduler is set.
     */
    fun <REUSED: AssemblyOwner<out OwnerState>> scheduleGeneric(
        target: REUSED, param: ScopeConfig.() -> Unit) {
        val task = PendingGenericTask(this, target, param)
        scheduler?.schedule(task) ?: task.run()
    }

    fun scheduleEvent(target: _07R,
                      param: PendingEventParam.() -> Unit) {
        val task = PendingEventTask(target, this, param)
        scheduler?.schedule(task) ?: task.run()
    }

    fun scheduleOther(target: _07R,
                      param: PendingOtherParam.() -> Unit) {
        val task = PendingOtherTask(target, this, param)
        scheduler?.schedule(task) ?: task.run()
    }

    /**
     * Same pattern for ScopeOwner targets, using PendingScopeTask.
     */
    fun scheduleOwner(
        target: ScopeOwner,
        param: ScopeConfig.() -> Unit
    ) {
        val task = PendingScopeTask(this, target, param)
        scheduler?.schedule(task) ?: task.run()
    }

    fun handleAssemble(target: AssemblyOwner<*>,
                       param: Assembly.() -> ResolvedResult) {
        // Without an assembly for the owner, the block is never run.
        val assembly = findAssembly(target) ?: return

        // The block's hash code ties the start and end trace events of this call together.
        val traceId = param.hashCode().toString()
        val kind = ChangeTraceKind.ASSEMBLE
        if (TraceHub.listeners.size > 0) {
            for (listener in TraceHub.listeners) {
            }
        }
        if (TraceGate.isOpen(kind)) {
            val now = SystemClock.elapsedRealtimeNanos()
            TraceHub.emit(AssemblyStartEvent(kind, traceId, now))
        }
        // The caller's block runs on the assembly, and its result decides the delivery mode
        // handled below.
        val result = assembly.param()

        val kindEnd = ChangeTraceKind.ASSEMBLE
        if (TraceHub.listeners.size > 0) {
            for (listener in TraceHub.listeners) {
            }
        }
        if (TraceGate.isOpen(kindEnd)) {
            val now = SystemClock.elapsedRealtimeNanos()
            val isMain = Thread.currentThread() == Looper.getMainLooper().thread
            TraceHub.emit(ReassembleStartEvent(kindEnd, traceId, now, isMain))
        }

        // For RECREATE while the owner is not inactive, view state for the result's class is
        // cleared first; RECREATE then continues to the collection step below.
        if (result.mode == DeliveryMode.RECREATE && !LifecycleStates.isInActive(target.lifecycle_2)) {
            result.kClass?.let { ViewStateCleaner.clean(TypeResolver.resolve(it)) }
        }
        // REUSE stores the result under its kClass, which must be non-null or
        // IllegalArgumentException is thrown, and then returns; SkippedResult also returns before
        // any collection.
        if (result.mode == DeliveryMode.REUSE) {
            assembly.results[result.kClass
                ?: throw IllegalArgumentException("")] = result
            target.supervisor
            return
        } else if (result.mode is SkippedResult) {
            target.supervisor
            return
        }

        // Any mode other than REUSE or SkippedResult reaches this point.
        if (!LifecycleStates.isInActive(target.lifecycle_2)) {
            val c = TraceKind.ASSEMBLE
            // These trace ids use the Assembler's own hash code, unlike the block-based id used
            // above.
            val id = hashCode().toString()
            if (TraceHub.listeners.size > 0) {
                for (listener in TraceHub.listeners) {
                }
            }
            if (TraceGate.isOpen(c)) {
                val now = SystemClock.elapsedRealtimeNanos()
                TraceHub.emit(SetupEnterEvent(c, id, now))
            }
            // 仅在目标处于活跃状态时才执行
            val components = result.collect(assembly.rootScope.components)
            val c2 = TraceKind.ASSEMBLE
            val id2 = hashCode().toString()
            if (TraceHub.listeners.size > 0) {
                for (listener in TraceHub.listeners) {
                }
            }
            if (TraceGate.isOpen(c2)) {
                val now = SystemClock.elapsedRealtimeNanos()
                val isMain = Thread.currentThread() == Looper.getMainLooper().thread
                TraceHub.emit(SetupExitEvent(c2, id2, now, isMain))
            }
            // The interceptor is read once into a local so the null check and the call see the
            // same instance; when set, it consumes the components and no ReassembleTask is posted.
            val currentInterceptor = interceptor
            if (currentInterceptor != null) {
                currentInterceptor.intercept(components)
                return
            }
            // Otherwise the owner, components, assembly and result are handed to UiDispatcher.post
            // as a ReassembleTask rather than being mounted here.
            UiDispatcher.post(
                ReassembleTask(
                    target,
                    components,
                    assembly,
                    result
                )
            )
        }

        target.supervisor
    }

    /**
     * Drops every owner's entries after the superclass cleanup; clearEntry does the same for a
     * single owner.
     */
    public override fun onCleared() {
        super.onCleared()
        registry.stateHandles.clear()
        registry.assemblies.clear()
        registry.bindings.clear()
        registry.holders.clear()
    }

    /**
     * Null targets are ignored without error here and in the other put and clear methods.
     */
    fun putStateHandle(target: _07R?, handle: StateHandle) {
        if (target != null) {
            registry.stateHandles[target] = handle
        }
    }

    /**
     * Removes the owner from all four maps, so later lookups for it find nothing.
     */
    fun clearEntry(target: _07R?) {
        if (target != null) {
            registry.stateHandles.remove(target)
            registry.bindings.remove(target)
            registry.assemblies.remove(target)
            registry.holders.remove(target)
        }
    }

    fun putBindings(target: _07R?, bindings: ComponentBindings) {
        if (target != null) {
            registry.bindings[target] = bindings
        }
    }

    fun putAssembly(target: _07R?, assembly: Assembly) {
        if (target != null) {
            registry.assemblies[target] = assembly
        }
    }

    companion object {
        const val NO_FLAGS = 0
        /**
         * 根据 owner 查找对应的绑定集合。
         *
         * 1. 从 [AssemblerRegistry.bindings] 中查找 owner 对应的已保存的 [ComponentBindings]，找到则直接返回
         * 2. 否则从 [AssemblerRegistry.assemblies] 中查找对应的 [Assembly]，
         *    找到则返回 [Assembly.createBindings] 的结果（不会写回 bindings）
         * 3. 若都为空，返回 null
         *
         * @param owner 要查找绑定集合的 owner（Fragment、View 等）
         *
         * @return 该 owner 对应的绑定集合，若不存在则返回 null
         */
        @JvmStatic
        fun Assembler.resolveBindings(owner: _07R): ComponentBindings? {
            val bindings = registry.bindings[owner]
            if (bindings != null) return bindings
            registry.assemblies[owner]?.let {
                return it.createBindings()
            }

            return null
        }

    }
}
