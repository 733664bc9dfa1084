/*
 * Routes ISpecActService calls into shared singletons: the pendant manager from
 * PendantManagerHolder, TouchPointsManager, TouchPointQueue, SpecActCacheHolder and ColdBootStats.
 * Much of the heavier work goes through Task.call on the background or UI executor, so those
 * methods return before that work runs. The instance itself holds only pendingUri and readyLatch.
 * Everything else it touches is process-wide state, so calls from different callers affect one
 * another. getInstance returns the service registered with ServiceLoader when there is one,
 * otherwise a lazily created shared fallback.
 */
package com.ss.android.ugc.aweme.specact

import X.FeedConfig
import X.FloatingContainer
import X.InitTask
import X.LoginListener
import X.PendantManagerHolder
import X.PopupController
import X.PopupData
import X.PopupShower
import X.PrefetchTask
import X.RegionProvider
import X.ServiceLoader
import X.ServiceProvider
import X.SettingsChangeListener
import X.ShowPopupContinuation
import X.SpecActCacheHolder
import X.SpecActDialog
import X.Task
import X.ThreadPools
import X.TouchPointQueue
import X.TouchPointSettings
import X.UiPoster
import X.ColdBootStats

import Y.OpenLinkCallable
import Y.ReportEventCallable
import Y.ShowDialogCallable
import Y.TargetCallable
import Y.TouchPointFlagCallable
import Y.ZeroRatingRunnable

import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.ies.abmock.SettingsManager
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.specact.api.ISpecActService
import com.ss.android.ugc.aweme.specact.settings.TouchPointSettingParam

import java.util.UUID
import java.util.concurrent.CountDownLatch

class SpecActServiceImpl : ISpecActService {
  @Volatile
  @JvmField
  var pendingUri: Uri? = null

  /**
   * Clears the given dialog rather than displaying it. Each holder's activeDialog is reset only
   * when it is null or equals dialog, so a different dialog already registered there is kept. The
   * pendant view is dropped only in the first case, and the floating container view is dropped on
   * every call.
   */
  override fun showDialog(dialog: SpecActDialog?) {
    val manager = PendantManagerHolder.get()
    if (manager.activeDialog == null || manager.activeDialog == dialog) {
      manager.activeDialog = null
      System.currentTimeMillis()
      manager.pendantView = null
    }
    val touchPointsManager = TouchPointsManager.INSTANCE
    if (touchPointsManager.activeDialog == null || touchPointsManager.activeDialog == dialog) {
      touchPointsManager.activeDialog = null
    }
    FloatingContainer.instance.view = null
  }

  /**
   * The callable runs on the background executor, so this returns before the dialog is handled.
   */
  override fun showDialogIn(dialog: SpecActDialog?, container: ViewGroup?) {
    Task.call(ShowDialogCallable(dialog, container, 53), ThreadPools.getBackgroundExecutor(), null)
  }

  /**
   * Both tasks go to the same background executor and nothing here waits for either, so callers
   * cannot assume initialization has finished when this returns.
   */
  override fun init() {
    Task.call(InitTask.INSTANCE, ThreadPools.getBackgroundExecutor(), null)
    Task.call(TargetCallable(this, 88), ThreadPools.getBackgroundExecutor(), null)
  }

  /**
   * context is not used; data is handed to the continuation, which runs on the UI executor once a
   * 200 ms delay has elapsed.
   */
  override fun showPopup(context: Activity?, data: Aweme?) {
    Task.delay(200L).continueWith(ShowPopupContinuation(data, 2), Task.UI_EXECUTOR, null)
  }

  override fun openUri(uri: Uri?) {
    pendingUri = uri
  }

  /**
   * The container is stored before it is attached, so anything reading
   * FloatingContainer.instance.view during attach sees it; showDialog sets that field back to
   * null.
   */
  override fun attachContainer(container: FrameLayout?) {
    FloatingContainer.instance.view = container
    FloatingContainer.attach(container)
  }

  override fun onAwemeShow(aweme: Aweme?) {
    SystemClock.elapsedRealtime()
    PendantManagerHolder.get()
  }

  override fun openUrl(url: String?) {
    Task.call(OpenLinkCallable(this, url, 24), ThreadPools.getBackgroundExecutor(), null)
  }

  /**
   * Nothing is recorded while the pendant manager has no listener; otherwise the url is kept as
   * feedTab together with the aweme.
   */
  override fun openUrlForAweme(url: String?, aweme: Aweme?) {
    val manager = PendantManagerHolder.get()
    System.currentTimeMillis()
    if (manager.listener == null) return
    manager.feedTab = url
    manager.aweme = aweme
  }

  /**
   * Disabling hides the pendant at once. Enabling first fills manager.aweme from
   * PopupData.current() when it is unset. It then shows the pendant only when PopupData.isShowable
   * is false, the home page is on the feed, the aweme is absent or its awemeType is not 101, and
   * both FeedConfig checks pass. In every other case nothing changes.
   */
  override fun setEnabled(enable: Boolean) {
    val manager = PendantManagerHolder.get()
    if (!enable) {
      manager.provider.hide()
      return
    }
    var aweme = manager.aweme
    if (aweme == null) {
      aweme = PopupData.current()
      manager.aweme = aweme
    }
    if (PopupData.isShowable(aweme)) return
    if (HomePageServiceImpl.getService(false).isFeedPage()
        && (aweme == null || aweme.awemeType != 101)
        && FeedConfig.isToB(true)
        && FeedConfig.isHomeTab()
    ) {
      manager.provider.show()
    }
  }

  override fun release() {
    TouchPointsManager.INSTANCE.reset()
    reportTouchPointEvent("onLanguageChange")
  }

  /**
   * A null aweme is ignored, and a second hide for the same aid leaves the existing entry as it
   * is.
   */
  override fun onAwemeHide(aweme: Aweme?) {
    if (aweme != null && !TouchPointQueue.shownRewards.containsKey(aweme.aid)) {
      TouchPointQueue.shownRewards[aweme.aid] = true
    }
  }

  /**
   * Shows at most one cached popup per call: the first entry, and only when a use permit exists
   * and there is a current activity. The entry is removed only after PopupShower.show returns, so
   * if show throws, the entry stays cached. Exceptions are swallowed so the pendant task below is
   * still submitted.
   */
  override fun startTask() {
    val holder = SpecActCacheHolder.INSTANCE
    try {
      if (holder.data.isNotEmpty() && SpecActCacheHolder.hasUsePermit()) {
        val candidate = holder.data[0]
        val activity = PopupController.activityHolder.getCurrentActivity()
        if (activity != null) {
          PopupShower.show(activity, candidate)
          holder.data.remove(candidate)
        }
      }
    } catch (e: Exception) {
    }
    val manager = PendantManagerHolder.get()
    if (manager.listener != null) {
      val provider = manager.provider
      Task.call(TargetCallable(provider, 98), ThreadPools.getBackgroundExecutor(), null)
    }
  }

  /**
   * pendingHint and the URL are set and persisted under "spec_af_url" before triggerSpecAct runs;
   * the flag task receives true only for a non-empty url.
   */
  override fun openLink(url: String?) {
    val manager = TouchPointsManager.INSTANCE
    manager.pendingHint = true
    manager.afLink = url
    manager.store.storeString("spec_af_url", manager.afLink)
    Task.call(TouchPointFlagCallable(!TextUtils.isEmpty(url), 3), ThreadPools.getBackgroundExecutor(), null)
    manager.triggerSpecAct()
  }

  /**
   * The queue is deactivated and its pending entries dropped before every item is notified through
   * onCleared.
   */
  override fun stop() {
    TouchPointQueue.isActive = false
    TouchPointQueue.clearPending()
    for (item in TouchPointQueue.items) {
      item.onCleared()
    }
  }

  /**
   * event must be non-null because !! throws on null. Only events containing "af_zerorating" are
   * acted on: the whole string becomes the pending URI and a runnable is posted to the UI thread,
   * and a posting failure is printed rather than thrown.
   */
  override fun recordEvent(event: String?) {
    if (event!!.contains("af_zerorating")) {
      pendingUri = Uri.parse(event)
      try {
        UiPoster.post(ZeroRatingRunnable(this, 184))
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Sets both queue flags to false; checkState and pause set isActive back to true.
   */
  override fun refresh() {
    TouchPointQueue.hasShownReward = false
    TouchPointQueue.isActive = false
  }

  /**
   * 检查状态
   */
  override fun checkState() {
    PendantManagerHolder.get()
    // launchCount grows by one on every call, not once per process.
    ColdBootStats.launchCount++
    TouchPointQueue.hasShownReward = true
    TouchPointQueue.isActive = true
    TouchPointQueue.flush()
    for (item in TouchPointQueue.items) {
    }
  }

  /**
   * Does the same activation and flush as checkState, without touching the reward flag or
   * launchCount.
   */
  override fun pause() {
    TouchPointQueue.isActive = true
    TouchPointQueue.flush()
  }

  /**
   * Counts cold boots per calendar day. If the stored timestamp is today, the stored count is
   * incremented, for example 2 becomes 3. Otherwise the count restarts at 1 and the timestamp is
   * set to now, so it keeps the first boot of each day. The 0L default is never today, so the
   * first run takes the reset branch.
   */
  override fun clear() {
    if (DateUtils.isToday(ColdBootStats.prefs().getLong("cold_boot_time_millis", 0L))) {
      ColdBootStats.todayBoots = ColdBootStats.prefs()!!.getInt("cold_boot_times", 0) + 1
      ColdBootStats.prefs()!!.storeInt("cold_boot_times", ColdBootStats.todayBoots)
    } else {
      ColdBootStats.todayBoots = 1
      ColdBootStats.prefs()!!.storeInt("cold_boot_times", 1)
      ColdBootStats.prefs()!!.storeLong("cold_boot_time_millis", System.currentTimeMillis())
    }
    // The companion's initialized flag limits listener registration to the first call in the
    // process.
    if (initialized) return
    SettingsManager.getInstance().registerListener(SettingsChangeListener.INSTANCE)
    AccountManager.get(false).addLoginListener(LoginListener())
    SpecActServiceImpl.initialized = true
  }

  /**
   * pendingPopup is a one-shot guard: once set, later calls return early. While the feature is
   * disabled, calls do nothing and leave the guard unset.
   */
  override fun onResume() {
    val manager = TouchPointsManager.INSTANCE
    if (manager.pendingPopup
        || !TouchPointsManager.isFeatureEnabled()
    ) return
    manager.pendingPopup = true
    Task.call(PrefetchTask.INSTANCE, ThreadPools.getBackgroundExecutor(), null)
    manager.triggerSpecAct()
  }

  override fun getSpecActUri(): Uri? {
    return pendingUri
  }

  override fun getSessionId(): String {
    return SpecActServiceImpl.sessionId
  }

  @JvmField
  val readyLatch = CountDownLatch(1)

  /**
   * The local test switch that mocks a deeplink parse timeout skips scheduling; otherwise the
   * callable runs on the UI executor.
   */
  fun schedulePendantPrefetch() {
    if (ServiceProvider.instance.get(LocalTestApi::class.java, false).isMockParseDeeplinkTimeout()) return
    Task.call(TargetCallable(this, 89), Task.UI_EXECUTOR, null)
  }

  companion object {
    @JvmField
    var initialized: Boolean = false

    /**
     * The registered service wins. Otherwise double-checked locking on the ISpecActService class
     * object makes racing threads share a single fallback instance.
     */
    @JvmStatic
    fun getInstance(): ISpecActService {
      val service = ServiceLoader.get(ISpecActService::class.java, false)
      if (service != null) {
        return service as ISpecActService
      }
      // Lazily create a single fallback instance when no service is registered
      if (ServiceLoader.specActService == null) {
        synchronized(ISpecActService::class.java) {
          if (ServiceLoader.specActService == null) {
            ServiceLoader.specActService = SpecActServiceImpl()
          }
        }
      }
      return ServiceLoader.specActService as SpecActServiceImpl
    }

    @JvmStatic
    fun reportTouchPointEvent(eventName: String?) {
      // The flag task always receives this settings value, whichever way the check below goes.
      val isEnabled = TouchPointSettings.get().enable
      Task.call(TouchPointFlagCallable(isEnabled, 4), ThreadPools.getBackgroundExecutor(), null)
      // The event is reported on the UI executor when any one of the three checks passes.
      if (isEnabled || TouchPointsManager.isFeatureEnabled() || isTouchPointEnabled())
        Task.call(ReportEventCallable(eventName, 13), Task.UI_EXECUTOR, null)
    }

    @JvmStatic
    fun isTouchPointEnabled(): Boolean {
      // A null stored value falls back to the default setting, so the enable flag is always read
      // from a non-null object.
      val param = SettingsManager.getInstance().getValue(
        "ut_touch_point_setting",
        TouchPointSettingParam::class.java,
        TouchPointSettings.DEFAULT
      ) as TouchPointSettingParam? ?: TouchPointSettings.DEFAULT
      val enable = param.enable
      return isNgRegion() && enable
    }

    @JvmStatic
    fun isNgRegion(): Boolean {
      return RegionProvider.get() == "NG"
    }

    /**
     * Created once when the companion initializes, so every getSessionId call in the process
     * returns the same random UUID.
     */
    @JvmField
    val sessionId: String = UUID.randomUUID().toString()

    @JvmStatic
    fun isTouchPointEnterAllowed(): Boolean {
      // The mock deeplink-timeout test switch short-circuits to true.
      if (ServiceProvider.instance.get(LocalTestApi::class.java, false).isMockParseDeeplinkTimeout()) return true
      val region = RegionProvider.get()
      SettingsManager.getInstance()
      // The setting defaults to true only in region "NG"; entry is also refused while the
      // touch-point feature is enabled or popups are blocked.
      return SettingsManager.getBooleanValue("ut_touch_point_enter_from_setting", region == "NG")
        && !TouchPointsManager.isFeatureEnabled()
        && !PopupController.isPopupBlocked
    }
  }
}
