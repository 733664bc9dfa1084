/*
 * Keeps one process-wide search box over the feed: it inflates the box lazily from a stub, shows
 * and hides it, and counts how often it was shown and clicked. updateVisibility and postShow call
 * showSearchBox directly once the box is inflated, and otherwise post a runnable to the host view.
 * hideWithEvent ends the box for good: it sets dismissed, logs the visible time and calls release.
 * Views, host and lifecycle are held only through weak references or fields that release clears,
 * while counters and flags stay in the object and are written to a key-value store on each show.
 * Showing needs searchBoxViewRef set first, because inflation starts from that view.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment.view

import X.AutoScrollController
import X.AutoScrollState
import X.BezierCurve
import X.Call
import X.CallbackProvider
import X.EventTracker
import X.GradientConfig
import X.GradientEasing
import X.GradientOrientation
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import X.ScrimGradientDrawable
import X.SearchBoxClickListener
import X.SearchBoxExposureTask
import X.SearchBoxHost
import X.ServiceLocator
import X.ShowSearchBoxRunnable
import X.StatusBarUtils
import X.ThemeAttrUtils
import X._7pB
import X._7pO
import X._7pr

import Y.StringArgCallable
import Y.TwoStringArgCallable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.tab.top.TopTabManager
import com.tiktok.lite.go.R

import java.lang.ref.WeakReference

object SearchBox {
    var hostRef: WeakReference<SearchBoxHost>? = null
    /**
     * release does not reset this flag, so the inflation block in showSearchBox runs at most once
     * per process.
     */
    var inflated = false
    /**
     * Root view that the stub is looked up in and that the show runnable is posted to; while it is
     * unset or collected, inflation and posting do nothing.
     */
    var searchBoxViewRef: WeakReference<View>? = null
    val kevaStore: Keva by lazy(ServiceLocator.getArr(777))
    /**
     * Resolved lazily once per process, so the feature switch cannot change during a run.
     */
    val featureEnabled: Boolean by lazy(ServiceLocator.getArr(775))
    /**
     * Also resolved once, so every saveShowState call writes the same date string.
     */
    val lastShowDateHolder: String by lazy(ServiceLocator.getArr(778))
    /**
     * Incremented only for shows that count as exposures, and persisted by saveShowState.
     */
    var shownCount = 0
    var hasClicked = false
    /**
     * Once true, isSuppressed blocks every later hide event and visibility update, and nothing in
     * this object sets it back.
     */
    var dismissed = false
    var inflatedViewRef: WeakReference<View>? = null
    var lifecycleOwner: LifecycleOwner? = null
    var lifecycleObserver: LifecycleObserver? = null
    /**
     * Time of the last counted exposure. It stays zero until then, which makes hideWithEvent
     * report a duration of 0.
     */
    var showStartTime = 0L
    var autoShow = true
    /**
     * Listener added to AutoScrollController on first inflation, kept here so release can remove
     * the same instance.
     */
    var resultCallback: ((AutoScrollState) -> Unit)? = null
    /**
     * Last value passed to updateVisibility. It is null until the first call, so the first call
     * always goes through.
     */
    var lastShowFlag: Boolean? = null

    @JvmStatic
    fun logEvent(eventName: String) {
        Call.get(StringArgCallable(eventName, 9), EventTracker.executor(), null)
    }

    @JvmStatic
    fun logEventWithValue(eventName: String, value: String) {
        Call.get(TwoStringArgCallable(eventName, value, 5), EventTracker.executor(), null)
    }

    /**
     * dismissed is set before hiding, so isSuppressed rejects all later calls. The visible time is
     * logged as a string, then release drops the views and listeners. Example: a box shown at
     * 10000 ms and hidden at 13500 ms logs "3500"; with no counted exposure the value is "0".
     */
    @JvmStatic
    fun hideWithEvent(eventName: String, animated: Boolean) {
        // A second call, or any call while the feature is off, returns here without logging.
        if (isSuppressed()) return
        dismissed = true
        hideView(animated)
        val duration = if (showStartTime > 0) System.currentTimeMillis() - showStartTime else 0L
        logEventWithValue(eventName, duration.toString())
        release()
    }

    /**
     * Hides the inflated box only if it is currently visible. With animated set, alpha fades from
     * 1 to 0 over 100 ms and the view turns GONE when the fade ends or is cancelled. Alpha is left
     * at 0, which is why showSearchBox sets it back to 1.
     */
    @JvmStatic
    fun hideView(animated: Boolean) {
        // There is nothing to hide before the first inflation, after release has cleared the
        // reference, or when the view is already GONE or INVISIBLE.
        if (!inflated) return
        val view = inflatedViewRef?.get() ?: return
        if (view.visibility != View.VISIBLE) return
        if (!animated) {
            view.visibility = View.GONE
            return
        }
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 100
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                view.alpha = anim.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
                // A cancelled fade still ends GONE, so the view is never left half faded and
                // visible.
                override fun onAnimationCancel(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
            start()
        }
    }

    /**
     * Makes the box visible, inflating and styling it on the first call. It does nothing unless
     * the FORYOU top tab is selected and auto scrolling is idle. countExposure counts the show,
     * stamps its start time and starts the exposure task; logShow logs the show event.
     */
    @JvmStatic
    fun showSearchBox(animated: Boolean, countExposure: Boolean, logShow: Boolean) {
        val isForYouSelected = TopTabManager.isTabSelected("FORYOU")
        if (!isForYouSelected || AutoScrollController.isAutoScrolling()) return
        if (!inflated) {
            val root = searchBoxViewRef?.get() ?: return
            // Set before inflating, so a stub that fails to inflate is never tried again.
            inflated = true
            val context = root.context
            // Inflation errors are swallowed. inflatedViewRef then stays null, and every later
            // call skips the visibility block below.
            val inflatedView = runCatching {
                root.findViewById<ViewStub>(R.id.b38)?.inflate()
            }.getOrNull()
            if (inflatedView != null) {
                inflatedViewRef = WeakReference(inflatedView)
                val textRegion = inflatedView.findViewById<View>(R.id.b7y)
                if (textRegion != null) {
                    // Makes the text region exactly as tall as the status bar.
                    textRegion.layoutParams.height = StatusBarUtils.getHeight()
                }
                val iconBg = inflatedView.findViewById<View>(R.id.abf)
                if (iconBg != null) {
                    // Gradient settings: the theme color, or black when the attribute is missing,
                    // fading vertically from alpha 0.43 to 0 with linear easing.
                    val drawable = GradientConfig().apply {
                        color = ThemeAttrUtils.getColor(context, R.attr.kd) ?: Color.BLACK
                        startAlpha = 0.43f
                        endAlpha = 0f
                        orientation = GradientOrientation.VERTICAL
                        easing = GradientEasing.LINEAR
                    }
                    // Each setting below is copied into the drawable only when it is valid and
                    // differs from the current value. Each copy clears shaderCache, so no cached
                    // shader outlives a change.
                    val bg = ScrimGradientDrawable().apply {
                        val colorStart = drawable.width
                        if (colorStart >= 0 && resolveWidth() != colorStart) {
                            shaderCache = null
                            requestedWidth = colorStart
                            gradientWidth = colorStart
                            invalidateSelf()
                        }
                        val colorEnd = drawable.height
                        if (colorEnd >= 0 && resolveHeight() != colorEnd) {
                            shaderCache = null
                            requestedHeight = colorEnd
                            gradientHeight = colorEnd
                            invalidateSelf()
                        }
                        val color = drawable.color
                        if (color != null) {
                            val colorInt = color.toInt()
                            // The alpha channel is split off into colorAlpha and baseColor gets
                            // the same color at full alpha. Example: 0x80000000 gives colorAlpha
                            // 128/255 ≈ 0.502.
                            colorAlpha = (colorInt shr 24 and 0xFF) / 255.0f
                            baseColor = ScrimGradientDrawable.withAlpha(colorInt, 1.0f)
                            invalidateSelf()
                        }
                        val cornerRadius = drawable.startAlpha
                        if (cornerRadius != null && startAlpha != cornerRadius.toFloat()) {
                            shaderCache = null
                            // The comparison uses the raw value, while clampAlpha is applied only
                            // to the value that is stored.
                            startAlpha = ScrimGradientDrawable.clampAlpha(cornerRadius.toFloat())
                            invalidateSelf()
                        }
                        val rightRadius = drawable.endAlpha
                        if (rightRadius != null && endAlpha != rightRadius.toFloat()) {
                            shaderCache = null
                            endAlpha = ScrimGradientDrawable.clampAlpha(rightRadius.toFloat())
                            invalidateSelf()
                        }
                        val stroke = drawable.orientation
                        // An orientation of 0 is treated as unset and ignored.
                        if (stroke != 0 && orientation != stroke) {
                            shaderCache = null
                            orientation = stroke
                            invalidateSelf()
                        }
                        val grad = drawable.easing
                        if (grad != null && easing != grad) {
                            shaderCache = null
                            // The config above sets LINEAR easing, so whenever the easing changes
                            // here this branch is the one taken. The sampling path serves other
                            // easings.
                            if (grad == GradientEasing.LINEAR) {
                                easing = grad
                            } else {
                                // Samples the easing curve into 20 gradient stops by bisection.
                                val fArr = FloatArray(20)
                                val coordinate = BezierCurve(grad.controlPoint1, grad.controlPoint2)
                                var i = 0
                                while (i < 20) {
                                    // Targets are spaced evenly in x: stop i starts at i/19,
                                    // giving 0, 0.0526, … 1. The two endpoints are kept as they
                                    // are.
                                    var f = i / 19.0f
                                    if (f > 0.0f && f < 1.0f) {
                                        var f2 = 0.0f
                                        var f3 = 1.0f
                                        // Bisects t in [0, 1] until the curve value at t is within
                                        // 0.001 of the target, then stores evaluate(0, 1, t) as
                                        // the stop. Example: for target 0.5 the first probe is t =
                                        // 0.5; if the value there is below 0.5, the search moves
                                        // to [0.5, 1].
                                        while (true) {
                                            val f4 = (f2 + f3) / 2.0f
                                            // Curve values are memoized per t in the curve's
                                            // cache, so probes repeated across stops become map
                                            // lookups.
                                            val value = if (coordinate.cache.containsKey(f4)) {
                                                (coordinate.cache.get(f4) as Number).toFloat()
                                            } else {
                                                val computed = BezierCurve.evaluate(coordinate.p1, coordinate.p2, f4)
                                                coordinate.cache[f4] = computed
                                                computed
                                            }
                                            if (Math.abs(f - value) < 0.001f) {
                                                f = BezierCurve.evaluate(0.0f, 1.0f, f4)
                                                break
                                            }
                                            if (value < f) {
                                                f2 = f4
                                            } else {
                                                f3 = f4
                                            }
                                        }
                                    }
                                    fArr[i] = f
                                    i++
                                }
                                // Stops are assigned only on this path; the LINEAR path leaves
                                // them unchanged.
                                stops = fArr
                                easing = grad
                            }
                            invalidateSelf()
                        }
                    }
                    iconBg.background = bg
                }
                val tvText = inflatedView.findViewById<TextView>(R.id.b39)
                if (tvText != null) {
                    // Text and title get the same shadow: radius 1, offset 1 downward, in the
                    // themed color or black. The text is also dimmed to 0.75 alpha.
                    val textShadowColor = ThemeAttrUtils.getColor(context, R.attr.ke) ?: Color.BLACK
                    tvText.setShadowLayer(1.0f, 0f, 1.0f, textShadowColor)
                    tvText.alpha = 0.75f
                }
                val tvTitle = inflatedView.findViewById<TextView>(R.id.b3h)
                if (tvTitle != null) {
                    val shadowColor = ThemeAttrUtils.getColor(context, R.attr.ke) ?: Color.BLACK
                    tvTitle.setShadowLayer(1.0f, 0f, 1.0f, shadowColor)
                }
                // Only the view with this id takes clicks, and it uses a shared listener instance.
                inflatedView.findViewById<View>(R.id.akv)?.setOnClickListener(SearchBoxClickListener.INSTANCE)
                // The box starts hidden; the block below makes it visible in the same call.
                inflatedView.visibility = View.GONE
            }
            // Registered even when inflation failed, and only once, because this block runs once.
            // release removes it.
            val callback = CallbackProvider.getArr(173)
            resultCallback = callback
            AutoScrollController.addListener(callback)
        }
        // Skipped when inflation failed or after release cleared the reference.
        inflatedViewRef?.get()?.let { view ->
            view.visibility = View.VISIBLE
            // Restores the alpha left at 0 by an earlier animated hide.
            view.alpha = 1f
            if (countExposure) {
                // Only counted shows bump shownCount and restart the timer that hideWithEvent
                // reports.
                shownCount++
                showStartTime = System.currentTimeMillis()
                _7pr.L(_7pB.L(_7pO.LBL), null, null, SearchBoxExposureTask(null), 3, null)
            }
            // State is persisted on every show, counted or not.
            saveShowState()
            if (logShow) {
                logEvent("feed_search_box_show")
            }
        }
    }

    /**
     * Shows or hides the box when the flag changes; repeated calls with the same value do nothing.
     * Example: calls with true, true, false show once and hide once. The suppression check comes
     * first, so a suppressed call never updates lastShowFlag. Showing here never counts an
     * exposure, and hiding is never animated.
     */
    @JvmStatic
    fun updateVisibility(shouldShow: Boolean, logShow: Boolean) {
        if (isSuppressed()) return
        if (lastShowFlag == shouldShow) return
        lastShowFlag = shouldShow
        if (shouldShow) {
            postShow(logShow, false, false)
        } else {
            hideView(false)
        }
    }

    @JvmStatic
    fun postShow(logShow: Boolean, forcePost: Boolean, countExposure: Boolean) {
        // Shows at once when already inflated, otherwise posts to the host view.
        if (!forcePost && inflated) {
            showSearchBox(false, countExposure, logShow)
            return
        }
        // forcePost posts even when the box is already inflated. Without a host view, the request
        // is dropped.
        searchBoxViewRef?.get()?.let { view ->
            HandlerHook.viewPost(view, ShowSearchBoxRunnable(countExposure, logShow))
        }
    }

    @JvmStatic
    fun saveShowState() {
        // Overwrites all three keys on every call.
        kevaStore.storeString("last_show_date", lastShowDateHolder)
        kevaStore.storeInt("shown_count", shownCount)
        kevaStore.storeBoolean("has_click", hasClicked)
    }

    /**
     * Detaches from the lifecycle and from auto scroll, and drops every view and host reference.
     * inflated, the counters and dismissed are kept, so a later show finds no view and does
     * nothing unless inflatedViewRef is set again.
     */
    @JvmStatic
    fun release() {
        lifecycleObserver?.let { observer ->
            lifecycleOwner?.lifecycle?.removeObserver(observer)
        }
        lifecycleOwner = null
        lifecycleObserver = null
        resultCallback?.let { AutoScrollController.removeListener(it) }
        resultCallback = null
        searchBoxViewRef = null
        hostRef = null
        inflatedViewRef = null
    }

    @JvmStatic
    fun isSuppressed(): Boolean {
        return dismissed || !featureEnabled
    }

    /**
     * Holds no state, and only destroy does anything: it unregisters itself from the owner and
     * then tears the box down through release.
     */
    class LifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {}
        override fun onStart(owner: LifecycleOwner) {}
        override fun onResume(owner: LifecycleOwner) {}
        override fun onPause(owner: LifecycleOwner) {}
        override fun onStop(owner: LifecycleOwner) {}
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            release()
        }
    }
}
