/*
 * Turns a root stub plus any registered chunk stubs into one RecyclerView item list, with an
 * optional trailing loading item whose visibility follows the page load state. Each stub's local
 * view types are shifted by a per-stub offset. getItemViewType adds that offset and createCell
 * reverses it to find the cell class. Binding first goes through a per-position binder cache, then
 * the cell's own bind, and the dispatcher brackets creation and binding with start and end events.
 * Lifecycle comes from a custom owner, the hosting fragment or the activity, and is forwarded to
 * the stubs and an own registry once onStart runs.
 */
package com.bytedance.ies.powerlist

import X.BindAction
import X.BindEndInfo
import X.BindEvent
import X.BindPayloadAction
import X.CellBindTrace
import X.CellBinding
import X.CellCache
import X.CellCacheProvider
import X.CellKeyProvider
import X.ChunkRegistration
import X.ChunkStore
import X.ChunkStubCallback
import X.CreateEndInfo
import X.CreateEvent
import X.DebugFlags
import X.DispatcherProvider
import X.DynamicItem
import X.EventDispatcher
import X.FooterHiddenState
import X.FragmentLookup
import X.PowerHandlerHolder
import X.HandlerHolderProvider
import X.HandlerStartAction
import X.HostActivityProvider
import X.ItemKey
import X.ItemRange
import X.ItemsDiff
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import X.LoadType
import X.LoaderEvent
import X.LoadingItem
import androidx.lifecycle.OnLifecycleEvent
import X.PageController
import X.PageLoadCallback
import X.PageLoaderAction
import X.PlaceholderOwner
import X.PowerAdapterContext
import X.PowerBaseAdapter
import X.PowerChangeListener
import X.PowerChunk
import X.PowerChunkWrapper
import X.PowerItem
import X.PowerLifecycleRegistry
import X.PowerListener
import X.PowerListenerBase
import X.PowerState
import X.RefreshFooterState
import X.RootChunk
import X.StateChangeCallback
import X.StateHolder
import X.StateIndex
import X.StaticItem
import X.TraceBeginAction
import X.TraceEndAction
import X.TraceRegistry
import X.TraceSwitch
import X.ViewListenerProvider
import X.ViewTags
import X._0CF
import X._0DJ
import X._8bE
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.footer.PowerLoadingCell
import com.bytedance.ies.powerlist.page.PowerPageLoader
import com.ss.android.logging.Logger
import com.tiktok.lite.go.R
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * Acts as the RecyclerView adapter, a LifecycleOwner backed by its own registry, and the
 * PowerAdapterContext handed to stubs and cells, which see it through cell.powerStub.
 */
open class PowerAdapter(recyclerView: RecyclerView) :
        PowerBaseAdapter(), LifecycleObserver, LifecycleOwner, _0DJ, PowerAdapterContext {
    /**
     * Any loader set here is disposed and cleared whenever a chunk is registered. While it is
     * non-null, notifyRangeChanged posts range updates to it after each bind.
     */
    var pageLoader: PowerPageLoader<*>? = null
    var customOwner: LifecycleOwner? = null
    /**
     * Set by onStart and cleared by onAttachedToRecyclerView. It guards onStart against running
     * twice and decides whether a newly registered stub is attached to a lifecycle at once.
     */
    var attached = false
    lateinit var rootStub: PowerStub
    var fragment: Fragment? = null
    /**
     * Last state accepted by addStateListener. bindCell only reads it for its error report.
     */
    var pendingState: PowerState? = null
    /**
     * Non-null only while the accepted state carries a cell type. The items getter appends the
     * loading item only in that case.
     */
    var loadingCellType: Class<out PowerLoadingCell>? = null

    /**
     * ViewHolder 的 itemView 字段，用反射写入创建好的 View
     */
    var cellViewField: Field? = null

    val recyclerView: RecyclerView = recyclerView
    var chunkStubs = mutableListOf<PowerStub>()
    /**
     * True when the most recently registered chunk was a RootChunk, so registering any other chunk
     * makes getRootCache return null.
     */
    private var rootMode = true

    /**
     *  viewType到java type的映射
     */
    val viewTypeToCell = hashMapOf<Int, Class<out PowerCell<*>>>()

    /**
     * java type到ViewType的映射，ViewType会进行累加
     */
    val cellTypeToViewType = hashMapOf<Type, Int>()

    // 记录每个栈数据在全局的偏移量，用于映射到全局的ViewType
    var stubOffsets = hashMapOf<PowerStub, Int>()

    val footer: _0CF by lazy(ViewListenerProvider(this))

    val loadingItem = LoadingItem()

    val cellCache: CellCache<PowerCell<*>, PowerItem> by lazy(CellCacheProvider(this))

    val hostActivity: FragmentActivity? by lazy(HostActivityProvider(this))

    val viewTypeClasses: Map<Class<out PowerCell<*>>, Any> by lazy {
        mutableMapOf<Class<out PowerCell<*>>, Any>()
    }

    val listeners: CopyOnWriteArrayList<PowerListener> by lazy {
        CopyOnWriteArrayList<PowerListener>()
    }

    /**
     * 外部用于记录Adapter变化的监听器
     */
    val changeListeners: CopyOnWriteArrayList<PowerChangeListener> by lazy {
        CopyOnWriteArrayList<PowerChangeListener>()
    }

    val dispatcher: EventDispatcher by lazy(DispatcherProvider(this))

    val stateHolder: StateHolder<PowerState> = StateHolder.of(PowerState())

    val pageController = PageController(recyclerView, this, changeListeners, dispatcher, stateHolder, PageLoadCallback(this))

    /**
     * Counter for loading-cell view types. Each addStateListener call with a cell type takes the
     * next value, for example 30000 and then 30001.
     */
    var nextViewType = 30000
    /**
     * Highest state index accepted so far, compared against in addStateListener.
     */
    var pendingIndex = StateIndex.DEFAULT

    /**
     * 将"chunk中的元素位置" 映射到"全局元素位置"，并缓存起来
     */
    val rangeStubs = ConcurrentHashMap<ItemRange, PowerStub>()

    /**
     * PowerList的扁平元素列表
     */
    val flatItems = mutableListOf<PowerItem?>()

    /**
     * 记录 Item 的 Key
     */
    val itemKeys = mutableListOf<Int>()

    val lifecycleRegistry = PowerLifecycleRegistry(this)

    private val handlerHolder: PowerHandlerHolder by lazy(HandlerHolderProvider(this))

    /**
     * Runs in order: reflection setup, then the loading item as a listener, then root chunk
     * registration so rootStub exists, then the lazy handler holder and dispatcher are created.
     */
    init {
        try {
            // The cell is built through a no-arg constructor in createCell, so its itemView has to
            // be written afterwards through this field. If the lookup fails, cells are created
            // without it being set.
            val declaredField = RecyclerView.ViewHolder::class.java.getDeclaredField("itemView")
            if (declaredField != null) {
                cellViewField = declaredField
                declaredField.isAccessible = true
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        listeners.add(loadingItem)
        registerChunk(RootChunk())
        val holder = handlerHolder
        dispatcher
        // The holder's start action must run on the main thread. It is invoked directly when the
        // constructor already runs there and is posted to the main handler otherwise.
        val function: () -> Unit = HandlerStartAction(holder)
        // 在主线程直接执行，否则切到主线程
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            function.invoke()
        } else {
            holder.mainHandler.post(function)
        }
        // State changes are observed here only when the view's context is not an IPowerContext.
        if (holder.view.context !is IPowerContext) {
            holder.subscription = holder.stateSource.observe(StateChangeCallback(holder))
        }
    }

    companion object {
        @JvmField
        val EMPTY_PAYLOADS: List<Any> = ArrayList()

        @JvmStatic
        fun createCell(adapter: PowerAdapter, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            adapter.dispatcher.dispatch(CreateEvent) // onCreateViewHolder调用

            var cellType: Class<out PowerCell<*>>? = adapter.viewTypeToCell[viewType]
            var chunkIndex = 0
            if (cellType == null) {
                stubLoop@ for (stub in listOf(adapter.rootStub) + adapter.chunkStubs) {
                    val offset = adapter.stubOffsets[stub] ?: 0
                    for (entry in stub.cellTypes.entries) {
                        if (entry.key + offset == viewType) {
                            chunkIndex = entry.key
                            cellType = entry.value
                            break@stubLoop
                        }
                    }
                }
            }
            if (cellType == null) {
                throw RuntimeException("onCreateViewHolder itemToType error!!")
            }

            // Needs a public no-arg constructor on the cell class. The cell gets the recycler, the
            // current owner and this adapter before its view is created.
            val cell: PowerCell<*> = cellType.newInstance() as PowerCell<*>
            cell.recyclerView = adapter.recyclerView
            cell.parentOwner = adapter.currentOwner
            cell.powerStub = adapter
            SystemClock.elapsedRealtimeNanos()
            val instanceView = adapter.createItemView(cell, parent, chunkIndex)
            adapter.cellViewField?.set(cell, instanceView)
            // The parent tag is written to the created view here and again on cell.itemView below,
            // where any failure is swallowed.
            instanceView.setTag(R.id.yu, ViewTags.of(parent))
            cell.dispatchStart()
            adapter.viewTypeClasses[cellType]
            SystemClock.elapsedRealtimeNanos()
            val eventDispatcher = adapter.dispatcher
            cell::class.simpleName
            eventDispatcher.dispatch(CreateEvent, CreateEndInfo()) // onCreateViewHolder调用

            try {
                if (cell.itemView != null) {
                    cell.itemView.setTag(R.id.yu, ViewTags.of(parent))
                }
            } catch (ignore: Throwable) {

            }
            return cell
        }
    }

    fun getStubs(): List<PowerStub> = listOf(rootStub) + chunkStubs

    /**
     * Builds a fresh list on every read, so getItemCount, getItemViewType and bindCell each
     * rebuild it. For refresh loads the loading item shows only in RefreshFooterState. For any
     * other load type it shows unless the footer is FooterHiddenState.
     */
    val items: List<PowerItem?>
        get() {
            val list = ArrayList<PowerItem?>()
            for (stub in getStubs()) {
                list.addAll(stub.items)
            }
            if (loadingCellType != null) {
                val loadState = loadingItem.pageState.loadState
                val showLoading = if (loadState.type == LoadType.Refresh) {
                    loadState is RefreshFooterState
                } else {
                    loadState !is FooterHiddenState
                }
                if (showLoading) {
                    list.add(loadingItem)
                }
            }
            return list
        }

    override fun getItemCount(): Int = items.size

    /**
     * Accepts the state only when index is at least pendingIndex, and an equal index is accepted
     * again. A state with a cell type registers that class under a fresh view type keyed by
     * LoadingItem. A state without one drops the LoadingItem mapping, so the loading row no longer
     * appears.
     */
    fun addStateListener(es: PowerState, index: Int) {
        if (index - 1 >= pendingIndex - 1) {
            pendingIndex = index
            pendingState = es
            if (es.cellType != null) {
                val viewType = nextViewType++
                cellTypeToViewType[LoadingItem::class.java] = viewType
                viewTypeToCell[viewType] = es.cellType!!
            } else {
                // 清除旧Loading的key -> viewType
                val key = cellTypeToViewType.remove(LoadingItem::class.java)
                viewTypeToCell.remove(key)
            }
            loadingCellType = es.cellType
            stateHolder.set(es)
        }
    }

    fun getRootCache(): ChunkStore<PowerItem>? {
        return if (rootMode) rootStub.getStore() else null
    }

    @Synchronized
    private fun refreshItems(diff: ItemsDiff) {
        for (stub in getStubs()) {
            stub.items.clear()
            stub.items.addAll(stub.headerItems)
            stub.items.addAll(stub.dataItems)
            stub.items.addAll(stub.footerItems)
        }
        val list = items
        diff.compute(list)
        flatItems.clear()
        flatItems.addAll(list)
        itemKeys.clear()
        val size = flatItems.size
        for (i in 0 until size) {
            if (flatItems[i] != null) {
                itemKeys.add(flatItems[i].hashCode())
            } else {
                Logger.report("powerList_lastExtendItems", "add random hashcode")
                itemKeys.add(Random.nextInt(0, Int.MAX_VALUE))
            }
        }
    }

    //========================================== Adapter start ==========================================
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCell(this, parent, viewType)
    }

    /**
     * viewType here is the stub-local type found in createCell, not the global one.
     */
    open fun createItemView(cell: PowerCell<*>, parent: ViewGroup, viewType: Int): View = cell.createView(parent)

    /**
     * Posts to the loader with the header and footer counts of the last stub only. For example,
     * with 2 headers, 1 footer, 20 items in total and position 15, it posts offset 13 and count
     * 17. The count is the whole adapter count, including other stubs and the loading item.
     */
    fun notifyRangeChanged(offset: Int) {
        if (pageLoader == null) return
        // 找到最后一个Stub
        getStubs().lastOrNull()?.let { stub ->
            val headerCount = stub.headerItems.size
            val footerCount = stub.footerItems.size
            pageLoader?.let { loader ->
                loader.mainHandler.post(PageLoaderAction(offset - headerCount, loader, itemCount - headerCount - footerCount))
            }
        }
    }

    /**
     * If notifying fails, every stub's registered cell classes are logged before the exception is
     * rethrown.
     */
    override fun onInserted(positionStart: Int, itemCount: Int) {
        try {
            notifyItemRangeInserted(positionStart, itemCount)
            return
        } catch (e: Exception) {
            (listOf(rootStub) + chunkStubs).forEach {
                it.cellTypes.forEach { entry ->
                    Logger.report("powerList_stub_itemCell", entry.value.toString())
                }
            }
            throw e
        }
    }

    override fun onChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    fun attachToLifecycle(b: LifecycleOwner) {
        b.lifecycle.addObserver(this)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val cell = holder as PowerCell<*>
        super.onViewAttachedToWindow(cell)
        cell.attach()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCell(holder as PowerCell<*>, position, EMPTY_PAYLOADS)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindCell(holder as PowerCell<*>, position, payloads)
    }

    /**
     * The loading cell always binds loadingItem whatever the position. Other cells read
     * items[position]. The loading item has no range stub, so it falls back to rootStub.
     */
    private fun bindCell(cell: PowerCell<*>, position: Int, payloads: List<Any>?) {
        val bindStartTime = System.currentTimeMillis()
        cell.recyclerView = recyclerView
        dispatcher.dispatch(BindEvent)
        val item: PowerItem? = if (cell is PowerLoadingCell) {
            loadingItem
        } else {
            items[position]
        }
        val getItemTime = System.currentTimeMillis()
        cell.stub = getStubFor(position)
        @Suppress("UNCHECKED_CAST")
        (cell as PowerCell<PowerItem?>).item = item
        if (cell.stub == null && item == loadingItem) {
            cell.stub = rootStub
        }

        val cache = cellCache
        // Grows the binding cache to cover position. For example, with size 3 and position 5,
        // three empty slots are added for indices 3 to 5.
        if (cache.bindings.size <= position) {
            cache.fillEmpty(cache.bindings.size, position - cache.bindings.size + 1)
        }
        // An empty slot gets a new binding. An existing one is replaced, after unbinding the old
        // binder, when the cell class or key changed, or when the cell now yields no binder but
        // the old binding had one.
        if (cache.bindings[position] == null) {
            val binder = cell.createBinder()
            val cellClass = cell::class
            val key = if (cell is CellKeyProvider) cell.cellKey() else null
            cache.bindings[position] = CellBinding(cellClass, binder, key)
        } else {
            // Cell 类型、binder 或 key 变化时替换旧的绑定
            val binderMissing = cell.createBinder() == null && cache.bindings[position]?.binder != null
            val classChanged = cell::class != cache.bindings[position]?.cellClass
            if (binderMissing || classChanged ||
                    (cell as? CellKeyProvider)?.cellKey() != cache.bindings[position]?.key) {
                cache.bindings[position]?.binder?.unbind(true)
                cache.bindings[position] = CellBinding(cell::class, cell.createBinder(),
                        (cell as? CellKeyProvider)?.cellKey())
            }
        }

        cell.currentBinding()?.prepare()
        val entry = cache.bindings[position]
        if (entry is CellBinding<*, *>) {
            BindPayloadAction(cache, entry, payloads, 6)
            BindAction(cache, entry, 0)
            val traceScope = CellBindTrace
            // When tracing is switched on and CellBindTrace is enabled, begin and end trace
            // actions bracket entry.prepare.
            if (TraceSwitch.isOn) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isEnabled(traceScope)) {
                    val startNanos = SystemClock.elapsedRealtimeNanos()
                    TraceBeginAction(traceScope, "default", startNanos).invoke()
                }
            }
            entry.prepare()
            val endScope = CellBindTrace
            if (TraceSwitch.isOn) {
                if (TraceRegistry.listeners.size > 0) {
                    for (listener in TraceRegistry.listeners) {
                    }
                }
                if (DebugFlags.isEnabled(endScope)) {
                    SystemClock.elapsedRealtimeNanos()
                    Thread.currentThread() == Looper.getMainLooper().thread
                    TraceEndAction(endScope, "default", 0).invoke()
                }
            }
            // Links cell and binding in both directions, then the binder binds with the same
            // payloads the cell receives below.
            cell.attachBinding(entry)
            entry.cell = cell
            entry.binder?.bind(cell, item, payloads)
        }

        SystemClock.elapsedRealtimeNanos()
        try {
            // Non-empty payloads go to bindWithPayloads, and null or empty ones to a full bind. A
            // null item skips both but still runs beforeBind and prepareBind.
            cell.beforeBind()
            cell.prepareBind()
            if (item != null) {
                @Suppress("UNCHECKED_CAST")
                if (payloads != null && payloads.isNotEmpty()) {
                    (cell as PowerCell<PowerItem>).bindWithPayloads(item, payloads)
                } else {
                    (cell as PowerCell<PowerItem>).bind(item)
                }
            }
        } catch (e: Exception) {
            // On failure it logs the bind context, every current item and every stub's view-type
            // table, then rethrows. The end bind event is not dispatched in that case.
            Logger.report("power_item_classCastException",
                    "onBindViewHolder exception: position=" + position + ", cellType=" + cell +
                            ", itemType=" + item + " async:" + (if (pendingState != null) false else null) +
                            " bindStartTime:" + bindStartTime + " getItemTime:" + getItemTime +
                            " errorTime:" + System.currentTimeMillis())
            items.forEachIndexed { index, powerItem ->
                Logger.report("power_item_classCastException", "index ---> $index, powerItem ---> $powerItem}")
            }
            (listOf(rootStub) + chunkStubs).forEach {
                it.cellTypes.forEach { cellEntry ->
                    Logger.report("power_item_classCastException",
                            "viewType ---> " + cellEntry.key + ", cell ---> " + cellEntry.value)
                }
            }
            throw e
        }
        SystemClock.elapsedRealtimeNanos()
        // Every successful bind also reports its position to the page loader before the end event.
        notifyRangeChanged(position)
        val eventDispatcher = dispatcher
        cell::class.simpleName
        eventDispatcher.dispatch(BindEvent, BindEndInfo())
    }

    //========================================== Adapter end ==========================================
    fun addChunkListener(dp: PowerListenerBase) {
        registerChunk(PowerChunkWrapper(dp, this))
    }

    /**
     * Only the root chunk may replace rootStub. Any other chunk whose class matches an already
     * registered owner class throws. This check runs before the stub is added or offset.
     */
    private fun registerChunk(oo: PowerChunk) {
        rootMode = oo is RootChunk
        ChunkRegistration(this, oo)
        val stub = PowerStub(this, oo, ChunkStubCallback(this))
        if (rootMode) {
            rootStub = stub
        } else {
            getStubs().forEach {
                if (it.owner::class.java == oo::class.java) {
                    throw IllegalStateException(
                            "Registered duplicate PowerChunk class : " + oo::class.java.name)
                }
            }
            chunkStubs.add(stub)
        }
        oo.stub = stub

        // 需要保证每个chunk的ViewType集合不同，因此每个ViewType之间预留100
        val offset = (stubOffsets.values.maxOrNull() ?: 0) + 100
        stubOffsets[stub] = offset

        // 记得加到lifecycle列表里
        if (attached) {
            stub.attachToLifecycle(stub.host.owner)
        }
        // Registering a chunk disposes any current loader, sends it LoaderEvent.Default and clears
        // pageLoader.
        pageLoader?.dispose()
        pageLoader?.let {
            it.holder?.callback?.invoke(LoaderEvent.Default)
        }

        pageLoader = null
    }

    /**
     * Keeps the listener in the list shared with pageController and also registers it as a data
     * observer.
     */
    override fun onChange(r: PowerChangeListener) {
        changeListeners.add(r)
        registerAdapterDataObserver(r)
    }

    /**
     * A null item makes the class lookup throw. The first stub's view-type keys are passed to
     * _8bE.LCC before the exception is rethrown.
     */
    override fun getItemViewType(position: Int): Int {
        val q = this.items[position]
        val cls = try {
            q!!::class.java
        } catch (npe: NullPointerException) {
            getStubs().firstOrNull()?.viewTypes?.keys?.let {
                _8bE.LCC(it)
            }
            throw npe
        }

        // Lookup order: first the stub owning the position, then the root stub, which also covers
        // the loading item, then the global map. It throws if none matches.
        getStubFor(position)?.let {
            resolveViewType(it, cls, q)?.takeIf { it != -1 }?.let {
                return it
            }
        }
        rootStub?.let {
            // loading cell在root栈中也会被查找到
            resolveViewType(it, cls, q)?.takeIf { it != -1 }?.let {
                return it
            }
        }
        // 全局查找类型
        cellTypeToViewType[cls]?.let {
            return it
        }
        throw RuntimeException("not registerCells for: ${q::class.java}, dynamicItemType : ${(q as? DynamicItem)?.type()}, ")
    }

    /**
     * 返回 -1 表示在该 stub 中未找到对应的 ViewType
     */
    private fun resolveViewType(stub: PowerStub, cls: Class<*>, q: PowerItem?): Int? {
        // Static items supply their own local type. Dynamic items are looked up by their type key
        // first and fall back to their class. Either result gets the stub offset added, so local 3
        // in a stub at offset 200 gives 203.
        val viewType = if (q is StaticItem) {

            q.viewType

        } else {

            if (q is DynamicItem) {
                stub.viewTypes[ItemKey(q.type())]?.let {
                    return it + (stubOffsets[stub] ?: 0)
                }
            }
            stub.viewTypes[cls]

        }
        if (viewType == null) {
            return -1
        }

        return viewType + (stubOffsets[stub] ?: 0)
    }

    /**
     * Ranges are half-open, so a range of 0 to 5 covers positions 0 to 4. Positions outside every
     * range, such as the loading item, return null.
     */
    private fun getStubFor(global: Int): PowerStub? {
        for (entry in rangeStubs.entries) {
            if (entry.key.start <= global && global < entry.key.end) {
                return entry.value
            }
        }
        return null
    }

    override fun onRemoved(positionStart: Int, itemCount: Int) {
        try {
            notifyItemRangeRemoved(positionStart, itemCount)
            return
        } catch (e: Exception) {
            (listOf(rootStub) + chunkStubs).forEach {
                it.cellTypes.forEach { entry ->
                    Logger.report("powerList_stub_itemCell", entry.value.toString())
                }
            }
            throw e
        }
    }

    override val context: Context
        get() = recyclerView.context

    /**
     * Clears attached and detaches this adapter and every stub from their owners and stores, so a
     * later onStart attaches them again.
     */
    override fun onAttachedToRecyclerView() {
        attached = false
        currentOwner.lifecycle.removeObserver(this)
        getStubs().forEach {
            it.getStore().binder.removeObserver(it)
            it.host?.lifecycle?.removeObserver(it)
            it.host = null
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val cell = holder as PowerCell<*>
        super.onViewRecycled(cell)
        cell.onRecycled()
        // Removing on recycle and removing before adding on detach keep the footer registered at
        // most once.
        recyclerView.removeOnScrollListener(footer)
    }

    /**
     * Runs once per attach. It observes the owner, attaches each stub, and moves the own registry
     * to CREATED if it is not there yet.
     */
    override fun onStart() {
        if (attached) {
            return
        }
        attached = true
        attachToLifecycle(currentOwner)
        getStubs().forEach {
            it.attachToLifecycle(currentOwner)
        }
        if (getLifecycle().currentState < Lifecycle.State.CREATED) {
            lifecycleRegistry.dispatch(Lifecycle.Event.ON_CREATE)
        }
    }

    /**
     * Forwards the owner's destroy event to the adapter's own registry, which observers of this
     * adapter see.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onLifecycleOwnerDestroy() {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_DESTROY)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val cell = holder as PowerCell<*>
        super.onViewDetachedFromWindow(cell)
        cell.detach()
        recyclerView.removeOnScrollListener(footer)
        recyclerView.addOnScrollListener(footer)
    }

    /**
     * Owner priority: customOwner, then the fragment holding the recycler, then the host activity,
     * then a placeholder in edit mode. Otherwise it throws.
     */
    val currentOwner: LifecycleOwner
        get() {
            return customOwner ?: (fragmentOrNull ?: hostActivity
            ?: if (recyclerView.isInEditMode) {
                PlaceholderOwner  // preview模式
            } else {
                throw RuntimeException("Can not find lifecycleOwner !")
            }) as LifecycleOwner
        }

    /**
     * A found fragment is cached in the fragment field. A failed lookup is retried on the next
     * read.
     */
    private val fragmentOrNull: Fragment?
        get() {
            if (fragment == null) {
                fragment = hostActivity?.let {
                    FragmentLookup.find(it, recyclerView)
                }
            }
            return fragment
        }

    override val fragmentInstance: Fragment?
        get() = fragmentOrNull

    override val activity: FragmentActivity?
        get() = hostActivity

    override val owner: LifecycleOwner
        get() = currentOwner

    /**
     * Falls back to PowerState.DEFAULT when the holder has no value.
     */
    override val state: PowerState
        get() = stateHolder.value ?: PowerState.DEFAULT

    override fun onReset() {
        handlerHolder
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
