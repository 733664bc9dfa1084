/*
 * Loads pages of items into a paging store and reports Loading, Loaded, Error and End states
 * through a dispatcher. A refresh cancels in-flight work, dispatches Loading, then loads through
 * the cursor in a coroutine and passes the result to emit. emit always finishes on the main
 * thread: it applies the items to the store, tracks the previous and next page keys, and
 * dispatches the final state. dispose cancels the coroutine scope and stops lifecycle observation,
 * and it runs when the owner is destroyed.
 */
package com.bytedance.ies.powerlist.page

import android.os.Handler
import android.os.Looper
import com.bytedance.common.base.AppContexts
import com.bytedance.common.base.DispatcherFactory
import com.bytedance.common.base.JobFactory
import com.bytedance.common.base.LifecycleHolder
import com.bytedance.common.base.PageCursor
import com.bytedance.common.base.PageData
import com.bytedance.common.base.PageEmitter
import com.bytedance.common.base.PageEvent
import com.bytedance.common.base.PageJob
import com.bytedance.common.base.PageListener
import com.bytedance.common.base.PageOption
import com.bytedance.common.base.PageState
import com.bytedance.common.base.PageValue
import com.bytedance.common.base.PagingData
import com.bytedance.common.base.PagingStore
import com.bytedance.common.base.PowerPageConfig
import com.bytedance.common.base.RequestJob
import com.bytedance.ies.powerlist.page.config.PowerPageSource
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import shared.ExtraDataHolder
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PowerPageLoader<T : Any>(
  val config: PowerPageConfig<T>,
  val pagingStore: PagingStore<PagingData>
) : ExtraDataHolder, PageEmitter<T>, CoroutineScope {
  companion object {
    /**
     * True when there is no job or the job is already cancelled or completed.
     */
    fun isSettled(job: PageJob<*>?): Boolean {
      return job == null || job.isCancelled || job.isCompleted
    }

    fun throwCancelledNotAllowed() {
      throw IllegalStateException(
        "PageValue.Cancelled is not an allowed response " +
          "if the allowManualCancellation is not enabled.\n" +
          "Use PageValue.Cancelled only to control the cancellation of requests manually."
      )
    }
  }

  val scope = JobFactory.create()
  /**
   * Uses the dispatcher named by the config when one is set, and the default dispatcher otherwise;
   * it is built on first use.
   */
  val dispatcher by lazy {
    config.dispatcherConfig?.let { DispatcherFactory.getDispatcher(it) }
      ?: DispatcherFactory.getDefaultDispatcher()
  }
  val baseContext = AppContexts.main
  /**
   * Coroutines launched here run on the main context plus the dispatcher context and the scope
   * job, so cancelling scope in dispose also cancels them.
   */
  val context by lazy { baseContext + dispatcher.coroutineContext + scope }

  var pageOption: PageOption? = null

  @Volatile
  var active = false

  var listener: PageListener? = null
  var holder: LifecycleHolder? = null

  var pageCursor: PageCursor = config.cursor

  /**
   * Previous and next page keys; a refresh replaces both, while Prev and Next each update only
   * their own side.
   */
  var lastPagePair: Pair<T?, T?> = null to null
  var job: RequestJob? = null
  var refreshJob: PageJob<PageValue<T>>? = null
  var loadJob: PageJob<PageValue<T>>? = null
  private var refreshLaunch: Job? = null
  val mainHandler by lazy { Handler(Looper.getMainLooper()) }
  val activeRequests = mutableSetOf<PageJob<PageValue<T>>>()

  init {
    // Registers this loader as the operator for its config; the cast erases the item type.
    @Suppress("UNCHECKED_CAST")
    PowerPageSource.setOperator(config as PowerPageConfig<Any>, this)
  }

  override val coroutineContext: CoroutineContext
    get() = context

  override fun refresh() {
    startRefresh()
  }

  fun startRefresh() {
    var refreshStart = -1L
    val event = PageEvent.Refresh

    // Old jobs are disposed and the earlier refresh coroutine is cancelled before Loading is
    // dispatched, so an older result cannot be emitted after a newer refresh.
    refreshJob?.dispose(null)
    loadJob?.dispose(null)
    refreshLaunch?.cancel()
    dispatcher.dispatch(PageState.Loading, event, null)
    refreshLaunch = launch {
      refreshStart = System.currentTimeMillis()
      // A null result ends the coroutine with no emit, so Loading stays the last dispatched state;
      // the isActive check drops a result that arrives after cancellation.
      val result = pageCursor.load(event, pagingStore) ?: return@launch
      if (!isActive) return@launch
      emit(event, result, true)
    }
  }

  override fun emit(
    pageEvent: PageEvent,
    value: PageValue<T>?,
    applyResult: Boolean
  ) {
    // Calls from other threads are reposted to the main looper and re-enter this method there, so
    // the store and dispatcher are only touched on the main thread.
    if (Looper.getMainLooper().thread != Thread.currentThread()) {
      mainHandler.post { emit(pageEvent, value, applyResult) }
      return
    }

    if (applyResult) {
      pagingStore.run {
        // Failed results yield an empty list, so applying a failed refresh passes an empty list to
        // the store's refresh.
        val items = when (value) {
          is PageValue.Loaded -> value.items
          is PageValue.Ended -> value.items
          else -> emptyList()
        }
        when (pageEvent) {
          PageEvent.Refresh -> refresh(items)
          PageEvent.Prev -> appendPrev(items)
          PageEvent.Next -> appendNext(items)
        }
      }
    }

    when (value) {
      is PageValue.Loaded -> {
        lastPagePair = when (pageEvent) {
          PageEvent.Refresh -> Pair(value.prev, value.next)
          // Example: a refresh with prev A and next B gives (A, B); a later Next load returning
          // next C gives (A, C).
          PageEvent.Prev -> lastPagePair.copy(
            first = value.prev
          )
          PageEvent.Next -> lastPagePair.copy(
            second = value.next
          )
        }
        dispatcher.dispatch(
          PageState.Loaded,
          pageEvent,
          PageData(value.prev, value.next)
        )
      }
      is PageValue.Failed -> {
        dispatcher.dispatch(
          PageState.Error,
          pageEvent,
          value.error
        )
      }
      is PageValue.Ended -> {
        dispatcher.dispatch(
          PageState.End,
          pageEvent,
          null
        )
      }
      is PageValue.Cancelled -> throwCancelledNotAllowed()
    }
  }

  fun dispose() {
    // Cancels the scope that is part of the coroutine context, then the request job, and stops
    // observing the owner's lifecycle.
    scope.cancel(null)
    job?.cancel()
    holder?.owner?.getLifecycle()?.removeObserver(this)
    activeRequests.clear()
  }

  override fun onStateChanged(owner: LifecycleOwner, event: LifecycleEvent) {
    when (event) {
      // Only ON_DESTROY is acted on; every other event is ignored.
      LifecycleEvent.ON_DESTROY -> {
        dispose()
      }
      else -> Unit
    }
  }
}
