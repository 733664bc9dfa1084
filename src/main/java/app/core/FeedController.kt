/*
 * Drives a feed page: pull and loadMore fill a FeedRequest from the data source's cursors, report
 * analytics, handle the offline case and then hand work to the executor through bolts Task.
 * Results return through onFeedUpdated, which forwards them to feedListeners and derives the load
 * state. State changes and error reminders reach listeners directly on the main thread or are
 * posted through mainHandler. onStateChanged detaches the listeners and the network observer.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import android.os.Looper
import bolts.Task
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R
import handler.AsyncTraceHandler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

open class FeedController(
  host: FragmentHostAdapter,
  val pageConfig: FeedPageRuntime
) : FragmentLifecycleBinder(host), FeedListener, NetworkStateListener {

  /**
   * Copy-on-write lists allow iteration while other threads add or remove listeners.
   */
  val feedListeners: CopyOnWriteArrayList<FeedListener> = CopyOnWriteArrayList()
  val pageStateListeners: CopyOnWriteArrayList<PageStateListener> = CopyOnWriteArrayList()
  val remindListeners: CopyOnWriteArrayList<RemindListener> = CopyOnWriteArrayList()

  val executor: ExecutorService = ExecutorFactory.create()
  val pendingRequests: PendingRequestQueue = PendingRequestQueue()
  val mainHandler: AsyncTraceHandler = AsyncTraceHandler(Looper.getMainLooper())
  val sessionStartTime: Long = System.currentTimeMillis()

  /**
   * Incremented by pull and loadMore whenever DeviceIdRefetchGate is enabled.
   */
  val inFlightCount = AtomicInteger()
  /**
   * Starts at -1, a value none of this class's setLoadState calls use, so the first call always
   * notifies.
   */
  @JvmField var loadState: Int = -1

  var hasMore: Boolean = false
  var resumed: Boolean = false
  var pendingCallback: (() -> Unit)? = null
  val lastPullType: Int = -1

  var networkObserver: NetworkObserver? = null

  /** Set when the page found items already in its store as it opened. */
  @JvmField var hasCachedData: Boolean = false

  // --- FeedController lifecycle methods ---

  final override fun onResume() {
    // An empty list on resume sets state 3, the same state loadMore sets when offline with nothing
    // shown.
    if (pageConfig.dataSource.awemeList.isEmpty()) {
      setLoadState(3)
    }
  }

  override fun onPause() {}

  final override fun onStateChanged(state: LifecycleOwner) {
    pendingCallback = null
    feedListeners.clear()
    pageConfig.dataSource.removeListener(this)
    val obs = networkObserver
    if (obs != null) {
      NetworkObserverHolder.getService().unregister(obs)
    }
  }

  // --- methods from FeedController ---

  fun isNetworkBlocked(): Boolean {
    val meta = pageConfig.dataSource.loadState
    if (meta == null) return true
    return meta.hasMore == 1
  }

  fun pull(request: FeedRequest, isForce: Boolean, callback: ((List<Aweme>, FeedState, FeedResult?) -> Unit)?) {
    val updatedRequest = FeedRequest.copyWithPageKey(request, pageConfig.pageKey)
    val meta = pageConfig.dataSource.loadState
    if (meta != null) {
      // Request cursors win unless unset: maxTime at or below 1 takes meta.maxCursor, cursor at or
      // below 0 takes meta.minCursor; cursor 0 with minCursor 50 becomes 50.
      if (updatedRequest.maxTime <= 1L) {
        updatedRequest.maxTime = meta.maxCursor
      }
      if (updatedRequest.cursor <= 0L) {
        updatedRequest.cursor = meta.minCursor
      }
    }

    // A non-silent pull stops once the data source reports hasMore == 0; silent pulls go on.
    if (!request.isSilent && meta != null && meta.hasMore == 0) {
      Analytics.report(
        "pageKey" to updatedRequest.pageKey,
        "sessionId" to sessionStartTime,
        "traceId" to updatedRequest.traceId,
        "pullType" to updatedRequest.pullType,
        "source" to updatedRequest.source,
        "dataSize" to pageConfig.dataSource.awemeList.size,
        "isManual" to isForce
      )
      return
    }

    Analytics.report(
      "pageKey" to updatedRequest.pageKey,
      "sessionId" to sessionStartTime,
      "traceId" to updatedRequest.traceId,
      "pullType" to updatedRequest.pullType,
      "source" to updatedRequest.source,
      "dataSize" to pageConfig.dataSource.awemeList.size,
      "isManual" to isForce
    )

    // Offline pulls are refused only when forced; an unforced pull still reaches the executor.
    if (!NetworkAvailability.isNetworkAvailable(host.getContext()) && isForce) {
      Analytics.report(
        "pageKey" to updatedRequest.pageKey,
        "sessionId" to sessionStartTime,
        "traceId" to updatedRequest.traceId
      )
      val msg = host.getContext().getText(R.string.g5t).toString()
      dispatchError(RemindMessage(msg))
      Analytics.report(
        "pageKey" to updatedRequest.pageKey,
        "sessionId" to sessionStartTime,
        "traceId" to updatedRequest.traceId
      )
      return
    }

    if (!request.isSilent) {
      // The version bump happens under the gate's lock and only for non-silent pulls; the
      // isEnabled check below runs outside the lock.
      synchronized(DeviceIdRefetchGate) {
        if (DeviceIdRefetchGate.isEnabled()) {
          DeviceIdRefetchGate.requestVersion += 1L
        }
      }
    }

    if (DeviceIdRefetchGate.isEnabled()) {
      inFlightCount.incrementAndGet()
    }

    // The prefetch callable runs on executor, not on the caller's thread.
    Task.call(FeedPrefetchCallable(this, updatedRequest, isForce, callback), executor)
  }

  open fun onPullStart(request: FeedRequest) {}

  fun loadMore(request: FeedRequest) {
    val updatedRequest = FeedRequest.copyWithPageKey(request, pageConfig.pageKey)
    // Unlike pull, loadMore bumps the version for every request, silent or not.
    synchronized(DeviceIdRefetchGate) {
      if (DeviceIdRefetchGate.isEnabled()) {
        DeviceIdRefetchGate.requestVersion += 1L
      }
    }

    onPullStart(updatedRequest)

    Analytics.report(
      "pageKey" to updatedRequest.pageKey,
      "sessionId" to sessionStartTime,
      "traceId" to updatedRequest.traceId,
      "pullType" to updatedRequest.pullType,
      "source" to updatedRequest.source,
      "dataSize" to pageConfig.dataSource.awemeList.size
    )

    if (!NetworkAvailability.isNetworkAvailable(host.getContext())) {
      Analytics.report(
        "pageKey" to updatedRequest.pageKey,
        "sessionId" to sessionStartTime,
        "traceId" to updatedRequest.traceId
      )

      val config = pageConfig
      val handler = config.noNetworkRefreshHandler
      // The optional noNetworkRefreshHandler may serve the request offline; it receives a state
      // setter built from this controller, and a true result ends loadMore without the reminder.
      if (handler != null &&
        handler.handle(updatedRequest, config.dataSource, config.metaFactory, PageStateSetterFunction(this) as (Int) -> Unit)) {
        Analytics.report(
          "pageKey" to updatedRequest.pageKey,
          "sessionId" to sessionStartTime,
          "traceId" to updatedRequest.traceId
        )
        return
      }

      val msg = host.getContext().getText(R.string.g5t).toString()
      dispatchError(RemindMessage(msg))
      if (pageConfig.dataSource.awemeList.isEmpty()) {
        setLoadState(3)
      }

      Analytics.report(
        "pageKey" to updatedRequest.pageKey,
        "sessionId" to sessionStartTime,
        "traceId" to updatedRequest.traceId
      )
      return
    }

    // State 1 is set only for an empty page that does not preload; subclasses opt in through
    // shouldPreload.
    if (pageConfig.dataSource.awemeList.isEmpty() && !shouldPreload()) {
      setLoadState(1)
    }

    if (DeviceIdRefetchGate.isEnabled()) {
      inFlightCount.incrementAndGet()
    }

    Task.call(LoadPageCallable(this, updatedRequest), executor)
  }

  fun dispatchError(event: RemindMessage) {
    // On the main thread listeners run at once; from other threads the event is posted to
    // mainHandler as a NotifyEventTask.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      remindListeners.forEach { it.onRemind(event) }
    } else {
      mainHandler.post(NotifyEventTask(this, event))
    }
  }

  fun setLoadState(state: Int) {
    // Repeated states are dropped, so setLoadState(0) twice notifies once; loadState is written on
    // the caller's thread before any post.
    if (loadState == state) return

    loadState = state
    if (Looper.myLooper() == Looper.getMainLooper()) {
      pageStateListeners.forEach { it.onProgress(loadState) }
    } else {
      mainHandler.post(NotifyLifecycleTask(this))
    }
  }

  open fun shouldPreload(): Boolean = false

  // --- FeedListener implementation ---

  final override fun onFeedUpdated(feed: List<Aweme>, status: FeedState) {
    feedListeners.forEach { it.onFeedUpdated(feed, status) }
    // Empty updates set state 2 and non-empty ones state 0, after feedListeners have seen the
    // feed.
    if (feed.isEmpty()) {
      setLoadState(2)
    } else {
      setLoadState(0)
    }
  }
}
