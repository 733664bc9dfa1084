/*
 * Decides when a special-activity floating pendant is shown, and handles taps on it. The manager
 * creates a SpecActPendant that points back to itself and subscribes to the widget's state and
 * click events as soon as it is built. shouldShow runs one of two rule sets. Tracker pendants read
 * pendantData.detail and a reward limit, while other pendants read pendantData.config, a stored
 * show count, a cooldown timestamp and a reward range. When a display limit is reached exactly,
 * checkAndLoad reports the finished task on an IO coroutine scope. onClick sets hasClicked, which
 * later lets shouldShow auto-show once, and onStateChanged zeroes the counters that shouldShow
 * compares against its limits.
 */
package com.ss.android.ugc.aweme.incentive.pendant

import X.Analytics
import X.AuthKeyTask
import X.CoroutineLauncher
import X.CoroutineScopes
import X.DispatcherType
import X.FinishTaskAction
import X.Pendant
import X.PendantEventBus
import X.PendantManager
import X.PendantPrefs
import X.PendantSettings
import X.PendantStateUpdate
import X.PendantUtils
import X.PostTaskRunnable
import X.SchemaRouter
import X.SpecActPendant
import X.StringPool
import X.TaskCenter
import X.TaskState
import X.TouchPoint
import X.TouchPointImpl

import Y.AuS1S0100000_2

import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.ss.android.ugc.aweme.incentive.LiteTaskManagerCenter
import com.ss.android.ugc.incentive.core.pendant.base.BasePendantManager

class SpecActPendantManager : BasePendantManager(), View.OnClickListener, PendantManager {
    /**
     * Set by onClick and never cleared in this class, so once true it keeps the autoShowOnce path
     * in shouldShow open.
     */
    @JvmField
    var hasClicked = false
    /**
     * Cleared by reset, which release also calls.
     */
    @JvmField
    var hasShown = false
    @JvmField
    val widgetLazy = lazy(StringPool.get(240))
    @JvmField
    var enabled: Boolean = true
    @JvmField
    val secondaryLazy = lazy(StringPool.get(239))
    /**
     * Each access casts the lazy value, so a value of another type throws ClassCastException here.
     */
    private val widget: PendantEventBus
        get() = widgetLazy.value as PendantEventBus
    /**
     * The back-reference lets the pendant call into this manager.
     */
    override fun createPendant(): Pendant = SpecActPendant().apply {
        this.manager = this@SpecActPendantManager
    }

    /**
     * The observers are registered during construction, and reading widget here forces widgetLazy
     * to initialise before either subscription is made.
     */
    init {
        lazy(StringPool.get(241))
        widget.stateEvent.observe(AuS1S0100000_2(this, 17))
        widget.clickEvent.observe(AuS1S0100000_2(this, 18))
    }
    /**
     * Wraps the key, flag and tab name, together with this manager, in a runnable and hands it to
     * AuthKeyTask.
     */
    fun postTask(key: String, flag: Int, tabName: String) {
        AuthKeyTask.post(PostTaskRunnable(this, key, flag, tabName))
    }
    /**
     * Reports a finished task for a limit that has just been reached. The label maps the ForYou
     * tab to homepage_hot and every other tab to homepage_follow. previous is the tab name held by
     * TaskCenter slot 1, or empty when that slot has none.
     */
    private fun checkAndLoad(value: Int) {
        val type = if (getPendant().isTracker()) "tracker" else "non_tracker"
        val taskId = PendantUtils.getTaskId(pendantData)
        val taskIdWithType = PendantUtils.getTaskIdWithType(pendantData, type)
        val label = if (tabName == "ForYou") "homepage_hot" else "homepage_follow"
        val previous = (TaskCenter.get(1) as TaskState?)?.tabName ?: ""
        val currentTab = getStateLabel(type)
        CoroutineLauncher.launch(CoroutineScopes.create(DispatcherType.IO), null, null,
            FinishTaskAction(value,
                currentTab,
                type,
                0,
                "finished",
                taskId,
                taskIdWithType,
                label,
                previous,
                null), 3, null)
    }

    /**
     * Only state is used. Zeroing displayCount and shownCount before the update makes the display
     * limits in shouldShow count from zero again.
     */
    override fun onStateChanged(visible: Boolean, source: String, taskType: Int, state: String, active: Boolean, collapsed: Boolean) {
        if (getPendant().isAvailable()) {
            displayCount = 0
            shownCount = 0
            getPendant().update(false, false, PendantStateUpdate(this, false, true, 0, state))
        }
    }

    /**
     * "For You" and "ForYou" always pass. "Following" passes for trackers, and otherwise depends
     * on followEnabled, which is false when the config is missing. A null tab or any other tab
     * fails.
     */
    fun isTabSelected(tab: String?): Boolean {
        if ("For You" == tab || "ForYou" == tab) {
            return true
        }
        if ("Following" == tab) {
            if (getPendant().isTracker()) {
                TaskCenter.get(11)
                return true
            }
            return pendantData?.config?.followEnabled ?: false
        }
        return false
    }

    val rewardAmount: Int
        get() = getPendant().getReward()

    /**
     * For trackers the fold check comes first, so "fold" wins when both views are visible, and
     * "coin" is returned when neither is.
     */
    fun getStateLabel(type: String): String {
        if (type == "non_tracker") {
            return if (getPendant().isCollapsed()) "fold" else "unfold"
        }
        return when {
            getPendant().isFoldVisible() -> "fold"
            getPendant().isUnfoldVisible() -> "unfold"
            else -> "coin"
        }
    }


    /**
     * Comparing with false makes a null config or title count as disabled.
     */
    override val isInterceptEnabled: Boolean
        get() = pendantData?.config?.title?.isNullOrEmpty() == false
    override val isAutoShow: Boolean
        get() = needsRefresh
    override fun createTouchPoint(): TouchPoint {
        return TouchPointImpl.instance
    }

    override fun onPendantShow() {
        // Nothing happens unless needsRefresh is set. A failed cast is swallowed so that showing
        // the pendant cannot throw.
        if (needsRefresh) {
            pendantData?.detail
            pendantData?.detail
            pendantData?.detail
            pendantData?.detail
            try {
                getPendant() as SpecActWidget
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun onPendantHide() {
        LiteTaskManagerCenter.getInstance(false).refresh()
    }


    /**
     * reset runs while pendantData is still set, and clearing pendantData afterwards makes later
     * checks see no data.
     */
    override fun release() {
        reset()
        pendantData = null
    }

    override fun reset() {
        super.reset()
        hasShown = false
    }

    /**
     * Checks run in order: the bypass (which decides by the task flag alone), then the tab, then a
     * blocked task in slot 1, then the mode-specific rules.
     */
    override fun shouldShow(): Boolean {
        if (getPendant().isBypassed()) {
            return checkTaskFlag()
        }

        if (!isTabSelected(tabName)) {
            return false
        }

        val activeTask = TaskCenter.get(1) as TaskState?
        if (activeTask?.isBlocked() == true) {
            return false
        }

        val data = pendantData
        val detail = data?.detail
        if (getPendant().isTracker()) {
            if (getPendant().isLocked()) {
                return false
            }
            val setting = PendantSettings.prefs
            // When detail.status is 2 the reward limit is skipped. Otherwise the reward amount, or
            // 0 when it is missing, must pass the KEY_A check.
            if (data != null && detail != null && detail.status == 2) {
            }
            else {
                LiteTaskManagerCenter.getInstance(false)
                val reward = data?.detail?.reward?.amount ?: 0
                if (!setting.checkLimit(reward, PendantPrefs.KEY_A)) {
                    return false
                }
            }

            val count = displayCount
            val max = PendantUtils.getDisplayLimit(pendantData)
            // A limit of 0 or less means no cap. With a limit of 3, counts 0 to 2 show; count 3
            // reports once through checkAndLoad(3) and hides; counts above 3 hide without
            // reporting.
            if (max <= 0 || count < max) {
                getPendant()
                return true
            } else {
                val limit = PendantUtils.getDisplayLimit(pendantData)
                if (displayCount == limit) checkAndLoad(limit)
            }
            return false
        } else {
            val limit = data?.config?.maxShowCount ?: 0
            // A maxShowCount of 0 turns off the stored-count cap.
            if (limit != 0) {
                val showCount = PendantSettings.prefs.keva.getInt(PendantPrefs.KEY_COUNT, 0)
                if (showCount >= limit) {
                    return false
                }
            }

            val cooldown = pendantData?.config?.threshold ?: 0
            val setting = PendantSettings.prefs
            if (setting.checkLimit(cooldown, PendantPrefs.KEY_SHOW_LIMIT)) {
                val range = pendantData?.config?.rewardRange
                val minThreshold = range?.start ?: 0
                val maxThreshold = range?.end ?: 0
                val stepValue = range?.step ?: 0
                val resetValue = range?.maxCount ?: 0

                // The range is copied into the settings before the cooldown check, so the stored
                // values follow the config even when the pendant then stays hidden.
                setting.start = minThreshold
                setting.end = maxThreshold
                setting.step = stepValue
                setting.maxCount = resetValue

                // Stay hidden while the stored cooldown timestamp lies ahead of the current time
                if (minThreshold != 0 && maxThreshold != 0) {
                    // A value of -1 means no cooldown is pending.
                    val timestamp = setting.keva.getLong(PendantPrefs.KEY_COOLDOWN, -1L)
                    if (timestamp > 0) {
                        // A maxCount of 0 or less compares against PendantPrefs.timeBase() instead
                        // of the wall clock.
                        val current = if (resetValue <= 0) PendantPrefs.timeBase() else System.currentTimeMillis()
                        if (current < timestamp) return false
                        // Clearing an expired cooldown lets later calls skip the comparison.
                        setting.keva.storeLong(PendantPrefs.KEY_COOLDOWN, -1L)
                    }
                } else {
                    setting.keva.storeLong(PendantPrefs.KEY_COOLDOWN, -1L)
                }

                val count = displayCount
                val max = PendantUtils.getShowLimit(pendantData)
                // Here the limit acts as a minimum: with a limit of 2, counts 0 and 1 stay hidden
                // and later counts go on to the next checks.
                if (max != 0 && count < max) return false
                val max2 = pendantData?.config?.limitB ?: 0
                // After a click, autoShowOnce configs show without consulting canShow.
                if (pendantData?.config?.autoShowOnce == true && hasClicked) return true
                if (getPendant().canShow(displayCount, max2)) {
                    // For example, with max2 = 5 and displayCount = 5 the task is reported and the
                    // pendant is hidden. Any other count that canShow accepts also hides.
                    return if (displayCount == max2) {
                        checkAndLoad(max2)
                        false
                    } else {
                        false
                    }
                }
                return true
            } else {
                return false
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED mode runs the initializer at most once, even with concurrent first access.
         */
        @JvmField
        val syncLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, StringPool.get(238))
        @JvmStatic
        fun checkTaskFlag(): Boolean = (TaskCenter.get(1) as TaskState?)?.isFlagSet() ?: false
    }

    override fun onClick(view: View?) {
        // Taps are ignored for a null view and for an unclickable pendant.
        view ?: return
        if (!getPendant().isClickable()) return
        val type = if (getPendant().isTracker()) "tracker" else "non_tracker"
        getPendant()
        getPendant()
        getPendant()
        val pendantDetail = if (getPendant().isTracker()) {
            pendantData?.detail
        } else {
            pendantData?.config
        }
        hasClicked = true
        val source = (TaskCenter.get(1) as TaskState?)?.tabName ?: ""
        val enterFrom = if (tabName == "ForYou") "homepage_hot" else "homepage_follow"
        // Only non-tracker pendants send their reward as text; trackers send an empty string.
        val rewardText = if (type == "non_tracker") getPendant().getReward().toString() else ""
        LiteTaskManagerCenter.getInstance(false)

        Analytics.track("finished",
            type,
            0, source, if (checkTaskFlag()) 1 else 0,
            "widget",
            pendantData,
            enterFrom,
            getStateLabel(type), shownCount, rewardText, getPendant().getExtra())
        // Trackers take their URL from detail and other pendants from config, and an empty URL
        // skips navigation.
        var url = if (getPendant().isTracker()) {
            pendantData?.detail?.url ?: ""
        } else {
            pendantData?.config?.url ?: ""
        }
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            // enter_from is appended only when it is absent or empty, so a URL without a query
            // opened from the ForYou tab gains ?enter_from=homepage_hot. A non-empty enter_from
            // already present is kept.
            if (uri.getQueryParameter("enter_from").isNullOrEmpty()) {
                url = uri.buildUpon().appendQueryParameter(
                    "enter_from",
                    if (tabName != "ForYou") "homepage_follow" else "homepage_hot"
                ).toString()
            } else {
                url = uri.toString()
            }
            SchemaRouter.open(url, null, null)
        }
    }
}
