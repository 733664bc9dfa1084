/*
 * Supplies the spec-act pendant as a BasePendantManager subclass that also handles view clicks.
 * Its provider is a SpecActPendantProvider whose owner points back at this manager. A click can
 * report the provider's current item, then always submits a finished pendant event and a refresh
 * on the background executor and schedules tracking. Hiding the pendant also clears the provider.
 * One shared instance is created lazily under a lock.
 */
package com.ss.android.ugc.aweme.specact.pendant

import X.AfUrlOpener
import X.ClickTracker
import X.PendantEventTask
import X.PendantProvider
import X.PendantRefreshTask
import X.ReportTracker
import X.SpecActPendantProvider
import X.Task
import X.TaskScheduler
import X.ThreadPools
import X.TouchPointReporter
import X.UrlValidator

import android.view.View

import com.ss.android.ugc.aweme.specact.TouchPointsManager
import com.tiktok.lite.go.R

class SpecActPendantManager(marker: Byte) : BasePendantManager(), View.OnClickListener {
  /**
   * The base hide runs before the provider is emptied.
   */
  override fun onHide() {
    super.onHide()
    provider.clear()
  }

  override fun createProvider(): PendantProvider {
    val provider = SpecActPendantProvider()
    provider.owner = this
    return provider
  }

  /**
   * A null aid falls back to an empty string. tabType is "homepage_hot" only when feedTab equals
   * "ForYou", so a null feedTab gives "homepage_follow".
   */
  override fun onClick(v: View?) {
    if (v == null) return
    val aid = if (aweme != null) aweme!!.aid else ""
    val tabType = if (feedTab == "ForYou") "homepage_hot" else "homepage_follow"
    // Only a click on the alt view reports the provider item and runs ClickTracker; the event and
    // refresh tasks below run for every non-null view.
    if (v.id == R.id.alt) {
      val info = provider.currentInfo()
      if (info != null && UrlValidator.INSTANCE.isValid(info.url)) {
        // A missing rank is sent as -1 and a missing label as an empty string.
        TouchPointReporter.report(
          info.id,
          info.url,
          info.rank ?: -1,
          info.label ?: "",
          "ok",
          info.source
        )
      }
      TaskScheduler.schedule()
      // Runs even when info is null or its URL fails validation.
      ClickTracker(info, "4", "4").track()
    }
    val aweme = this.aweme
    var clickPromotionFromColdPromotion = 0
    if (aweme != null && aweme.textExtra != null && !aweme.textExtra.isEmpty()) {
      val cids = ArrayList<String?>()
      if (cids.isNotEmpty()) {
        loop@ for (textExtra in aweme.textExtra) {
          if (cids.contains(textExtra.cid)) {
            clickPromotionFromColdPromotion = 1
            break@loop
          }
        }
      }
    }

    Task.call(
      PendantEventTask(
        listener,
        "finished",
        "non_tracker",
        aid,
        clickPromotionFromColdPromotion,
        "widget",
        tabType
      ), ThreadPools.getBackgroundExecutor(), null
    )
    Task.call(PendantRefreshTask.INSTANCE, ThreadPools.getBackgroundExecutor(), null)

    val finalStr: String = ""
    if (finalStr.length != 0) {
      val finalWithTouchPointParams = TouchPointsManager.appendSessionParams(TouchPointsManager.INSTANCE.appendAfParams(finalStr))
      AfUrlOpener.INSTANCE.open(finalWithTouchPointParams)
    }
    TaskScheduler.schedule()
    ReportTracker("1").track()
  }

  companion object {
    @JvmField
    val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SpecActPendantManager(0) }
  }
}
