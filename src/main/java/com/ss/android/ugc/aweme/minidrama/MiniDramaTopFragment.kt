/*
 * Hosts a mini-drama top tab whose readiness work waits for a child fragment. Work from
 * notifyReady, runWhenReady and dispatchReady runs at once when childFragment is set; otherwise it
 * waits in pendingReadinessActions until a later main-thread drain. In onViewCreated, prefetched
 * data or the series setting triggers an immediate dispatch. Otherwise the fragment registers in
 * MiniDramaManager.pendingFragments and stays there until onDestroy removes it.
 */
package com.ss.android.ugc.aweme.minidrama

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ik.MainThreadHandler as MainHandler
import app.layout.AppConfig
import app.layout.BundleHandler
import app.layout.DataCallback
import app.layout.DeferredCall
import app.layout.LayoutExperiment
import app.layout.MiniDramaManager
import app.layout.MiniDramaSettings
import app.layout.MiniDramaView
import app.layout.ReadyHost
import app.layout.TabVisibilityHost
import common.PerfPage
import common.PerfErrorCode
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.util.MiniDramaPagePerformanceMonitor
import com.tiktok.lite.go.R

class MiniDramaTopFragment : BaseFragment(), TabVisibilityHost, ReadyHost, BundleHandler {

    var miniDramaView: MiniDramaView? = null

    /**
     * Hosted content fragment. While it is null, actions are queued in
     * [pendingReadinessActions] instead of being run.
     */
    var childFragment: BaseFragment? = null

    /**
     * Deferred work waits here until childFragment is set. It runs in insertion order and is
     * cleared before its entries run.
     */
    val pendingReadinessActions = mutableListOf<() -> Unit>()
    /**
     * dispatchReady uses this to move work onto the main thread; onDestroy removes all of its
     * pending posts so none run after destruction.
     */
    val mainHandler = MainHandler(Looper.getMainLooper())

    override fun notifyReady() {
        // Without a child, the queued entry is a full dispatchReady, so it runs the drain again
        // once a later dispatch finds the child.
        val action: () -> Unit = { dispatchReady() }
        if (childFragment != null) {
            action()
        } else {
            pendingReadinessActions.add(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (LayoutExperiment.isNewLayout) {
            AppConfig.inflate(activity, R.layout.r1, container, false)
        } else {
            inflater.inflate(R.layout.r1, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so an arguments bundle without
        // "background_color" still sets a 0 (transparent) background; only a null bundle skips
        // this.
        val backgroundColor = arguments?.getInt("background_color")
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor)
        }

        miniDramaView = view.findViewById(R.id.b3j)

        if (MiniDramaManager.isPrefetched) {
            dispatchReady()
        } else {
            if (MiniDramaSettings.seriesEnabled.value) {
                MiniDramaManager.setEntranceTab("homepage_series")
                dispatchReady()
            } else {
                miniDramaView?.visibility = View.VISIBLE
                MiniDramaManager.pendingFragments.add(this)
            }
        }
    }

    override fun handleBundle(data: Bundle?): Boolean {
        return (childFragment as? BundleHandler)?.handleBundle(data) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ptype = PerfPage.TOP_TAB
        MiniDramaPagePerformanceMonitor.getOrCreateEvent(ptype)
            .markOnCreateStart()
    }

    override fun onPageShow() {
        super.onPageShow()
        // getBoolean defaults to false, so a bundle without the key still turns dark mode off.
        arguments?.getBoolean("status_bar_dark_mode")?.let {
            setStatusBarDarkMode(it)
        }
    }

    override fun onPageHide() {
        super.onPageHide()
        MiniDramaPagePerformanceMonitor.getEvent(PerfPage.TOP_TAB).let {
            it.markOnPageHide()
            it.reportStage(PerfErrorCode.ON_PAGE_HIDE, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        MiniDramaManager.pendingFragments.remove(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTabVisible() {
        dispatchReady()
    }

    fun dispatchReady() {
        val ready: () -> Unit = { doDispatchReady() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ready()
        } else {
            mainHandler.post { ready() }
        }
    }

    private fun doDispatchReady() {
        if (childFragment != null) {
            // Copying and clearing before running means actions that enqueue more work, including
            // doDispatchReady itself, add to a fresh list for a later drain rather than the one
            // being iterated.
            val actions = pendingReadinessActions.toList()
            pendingReadinessActions.clear()
            actions.forEach {
                it.invoke()
            }
        } else {
            // Each call without a child appends another retry; on the first drain after the child
            // is set, these retries run in queue order and find the queue already emptied.
            pendingReadinessActions.add { doDispatchReady() }
        }
    }

    override fun runWhenReady(forceSilent: Boolean, args: Map<String, Any?>?, callback: DataCallback?) {
        // DeferredCall captures this fragment and the arguments; it runs now if the child exists,
        // else in queue order on the next drain.
        val action = DeferredCall(this, forceSilent, args, callback)
        if (childFragment != null) {
            action.invoke()
        } else {
            pendingReadinessActions.add(action)
        }
    }

    companion object{

    }
}
