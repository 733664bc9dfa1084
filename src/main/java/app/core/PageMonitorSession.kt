/*
 * Tracks one monitored page: setters store page identity and bids and forward each accepted value
 * to a lazily created PerfCollector. Subclasses supply event handling and the source behind an
 * event cache built on first request. onPageStart registers the page, queues a lifecycle task, may
 * sample memory and broadcasts a view event; onPageExit queues the task again, records the exit
 * and unregisters the page.
 */
package app.core

import android.os.Debug
import android.os.Looper
import android.view.View
import android.webkit.WebView

import org.json.JSONObject

abstract class PageMonitorSession(
    val viewRef: ViewHolder<*>
) {

    private val sessionId: String by lazy { createSessionId() }

    /**
     * First access also sets viewRef.pageSession to this session, so the first setter or page
     * start call links the holder back.
     */
    val monitor: PerfCollector by lazy {
        viewRef.pageSession = this
        getInstance(viewRef.info.name, this)
    }

    /**
     * Builds the cache from createEventSource on the first call and returns the stored one after;
     * DEFAULT comes back only if the field reads null.
     */
    fun getEventCache(): CacheStore<MonitorEvent> {
        if (eventCache == null) {
            eventCache = CacheStore(createEventSource(), EventCacheInit(this), 2)
        }
        return eventCache ?: CacheStore.DEFAULT
    }

    abstract fun handleEvent(type: Int, msg: String, data: JSONObject)

    abstract fun createEventSource(): EventSource<MonitorEvent>

    @JvmField var pageUrl: String = ""
    @JvmField var pageTitle: String = ""
    @JvmField var pageType: String = ""
    @JvmField var pageId: String = ""
    @JvmField var nativeBid: String = ""
    @JvmField var hybridBid: String = ""
    @JvmField var appBid: String = ""
    @JvmField var pageStartTime: Long? = null
    @JvmField var lastUrl: String = ""
    @JvmField var eventCache: CacheStore<MonitorEvent>? = null
    val eventBuffer = ErrorIdMaps()

    // Prefers the app bid, then the hybrid bid, then the native bid.
    fun getBid(): String = when {
        // setNativeBid and setAppBid reject the fallback string, but hybridBid has no setter; with
        // appBid empty and hybridBid valid, hybridBid is returned.
        appBid.isValidName() -> appBid
        hybridBid.isValidName() -> hybridBid
        nativeBid.isValidName() -> nativeBid
        else -> "__hybrid_default"
    }

    fun setPageUrl(url: String) {
        if (url.isNotEmpty()) {
            pageUrl = url
            monitor.putKey(url, MonitorKey.PAGE_URL.key)
        }
    }

    fun setPageId(it: String) {
        if (it.isNotEmpty()) {
            pageId = it
            monitor.putKey(it, MonitorKey.PAGE_PID_FROM_APP.key)
        }
    }

    fun setNativeBid(it: String) {
        if (it.isNotEmpty() && it != "__hybrid_default") {
            nativeBid = it
            monitor.putKey(it, MonitorKey.PAGE_BID_FROM_NATIVE.key)
        }
    }

    fun setAppBid(it: String) {
        if (it.isNotEmpty() && it != "__hybrid_default") {
            appBid = it
            monitor.putKey(it, MonitorKey.PAGE_BID_FROM_APP.key)
        }
    }

    fun onPageStart() {
        val tag = viewRef.info.name
        val tag2 = monitor.name
        // Registered under the monitor's name, the same key onPageExit removes it by.
        ResourceManager.recordPage(tag2, tag, MonitorConstants.PAGE_TYPE, PageIdentity(tag2, tag))
        ThreadUtils.runOnHandlerThread(PageLifecycleTask(this))
        // Sampled only when this switch is on: Java heap in use as total minus free, plus native
        // allocated heap.
        if (BidConfigKey.NATIVE_PERF_MONITOR.value) {
            val nativeHeapSize = Debug.getNativeHeapAllocatedSize()
            val heapSize = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
            monitor.recordMap(
                mapOf(
                    PageEventName.PAGE_START_MEMORY.value to heapSize,
                    PageEventName.PAGE_START_MEMORY_NATIVE.value to nativeHeapSize
                )
            )
        }
        // A cleared reference only logs a warning; the broadcast still runs with a null view.
        val view: View? = viewRef.ref.get()
        if (view == null) {
            MonitorLogger.warn("MonitorViewSession", "view is null or not lynxview")
        }
        // WebView.url is read only on the main thread; other threads give an empty url, and
        // non-WebViews give null.
        val url = if (Looper.getMainLooper() == Looper.myLooper()) {
            (view as? WebView)?.url
        } else {
            ""
        }
        ViewEventBroadcaster.onViewEvent(view, url, sessionId, System.currentTimeMillis())
    }

    open fun onPageExit() {
        ThreadUtils.runOnHandlerThread(PageLifecycleTask(this))
        monitor.recordEvent(PageEventName.PAGE_EXIT, null)
        ResourceManager.removePage(monitor.name)
    }

    fun reportEvent(event: String, data: JSONObject) {
        IssueTraceDispatcher.onIssue(event, data)
    }
}
