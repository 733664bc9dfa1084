/*
 * Shows a full-width in-app popup anchored below the status bar, with a bold title and a tappable
 * action label. It keeps one lazily created LoadingPopup that holds the window, its views, the
 * click action, a handler and the pending auto-dismiss task across calls. `show` first works out
 * the region and picks string resources from it. If the window is already showing, it only swaps
 * the texts, optionally nudges the view sideways and restarts the five-second timer. Otherwise it
 * builds the views on first use, places the window, logs a show event and schedules the dismiss.
 * `dismiss` hands off to the same manager.
 */
package com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.core.AppContextManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.core.DimenConverter
import app.core.DimensionUtils
import app.core.DismissRunnable
import androidx.fragment.app.FragmentActivity
import app.core.LoadingPopup
import android.view.animation.OvershootInterpolator
import app.core.PopupActionClickListener
import app.core.ProcessLists
import app.core.RoundOutlineProvider
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.minilite.mini.plugin.ux.api.IInAppPushUxService
import com.tiktok.lite.go.R
import org.json.JSONObject
import kotlin.math.max

class InAppPushUxServiceImpl : IInAppPushUxService {

    /**
     * Created with LazyThreadSafetyMode.NONE, so the first `.value` is not synchronized. Both
     * methods must reach it from a single thread.
     */
    @JvmField
    val popupManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        LoadingPopup()
    }
    override fun show(
        feedContext: FragmentActivity,
        windowContainer: View,
        forceShow: Boolean,
        withAnimator: Boolean,
        page: String?,
        clickCallback: () -> Unit
    ) {
        val popupManager = popupManagerLazy.value

        // When the monitor flag is set, the region is forced to "US" without detection; otherwise
        // the detected region is written to ProcessLists.region.
        if (AppContextManager.enableNetworkMonitor) {
            ProcessLists.region = "US"
        } else {
            val region = ProcessLists.detectRegion()
            ProcessLists.region = region
            ProcessLists.primaryRegions.contains(region)
            ProcessLists.region == "BR"
        }
        val currentRegion = ProcessLists.region
        // The region counts as a mini region when it is in either region list, or when detection
        // left it empty. Mini regions use the i3g/i3d strings; every other region uses the i0*
        // strings.
        val isMiniRegion = currentRegion in ProcessLists.primaryRegions ||
                currentRegion in ProcessLists.secondaryRegions ||
                currentRegion.isEmpty()

        // The region has already been written to ProcessLists by the time a finishing activity
        // returns here.
        if (feedContext.isFinishing) {
            return
        }

        popupManager.text = page
        popupManager.loginMode = isMiniRegion

        val context = windowContainer.context
        // Calls popupManager.dismiss() when the stored container was built with a context other
        // than the one from windowContainer.
        if (popupManager.container != null && popupManager.container?.context != null && popupManager.container?.context != context) {
            popupManager.dismiss()
        }

        val titleRes: Int
        val subtitleRes: Int

        if (isMiniRegion) {
            titleRes = R.string.i3g
            subtitleRes = R.string.i3d
        } else {
            // Only the "homepage_hot" page gets i0q; any other page, including null, gets i0s.
            titleRes = when (page) {
                "homepage_hot" -> R.string.i0q
                else -> R.string.i0s
            }
            subtitleRes = R.string.i0r
        }

        val popup = popupManager.popupWindow
        // This update path ignores `forceShow` and the `dismissed` guard below, and never logs the
        // show event.
        if (popup != null && popup.isShowing) { // 已经展示 只更新文案
            popupManager.onAction = clickCallback
            popupManager.titleView?.setText(titleRes)
            popupManager.messageView?.setText(subtitleRes)

            if (withAnimator) {
                val view = popupManager.container ?: return
                // The view moves left by 10 dp in 150 ms, then returns to 0 with an overshoot over
                // 877 ms. That is about 1027 ms in total, which ends well before the 5000 ms
                // dismiss.
                val offset = DimenConverter.toPx(DimensionUtils.dp(-10)).toFloat()
                val slideDownDown = ObjectAnimator.ofFloat(view, "translationX", 0f, offset)
                slideDownDown.setDuration(150)
                slideDownDown.interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
                val slideDownUp = ObjectAnimator.ofFloat(view, "translationX", offset, 0f)
                slideDownUp.setDuration(877)
                slideDownUp.interpolator = OvershootInterpolator()

                val animatorSet = AnimatorSet()
                animatorSet.playSequentially(slideDownDown, slideDownUp)
                animatorSet.start()
            }
            // Cancels the pending dismiss before posting a new one, so every call restarts the
            // full five-second countdown instead of stacking timers.
            popupManager.dismissTask?.let { popupManager.handler.removeCallbacks(it) }
            val dismissTask = DismissRunnable(popupManager).also { popupManager.dismissTask = it };
            popupManager.handler.postDelayed(dismissTask, 5000L)
            return
        }

        // The flag is set to true on the first full show, so later calls that reach this point
        // return early unless `forceShow` is passed.
        if (popupManager.dismissed && !forceShow) return

        popupManager.dismissed = true
        popupManager.onAction = clickCallback

        val margin = DimenConverter.toPx(
            DimensionUtils.dp(8)
        )
        // The window width is the screen width minus the margin on both sides. For example, 1080
        // px with a 22 px margin gives 1036. A negative result clamps to 0, and any exception
        // yields 0; both make the window use MATCH_PARENT.
        val popupWidth = try {
            max(0, context.resources.displayMetrics.widthPixels - margin * 2)
        } catch (t: Throwable) {
            0
        }

        var popupWindow = popupManager.popupWindow
        // The views are built only once and reused on later calls. A reused window only gets its
        // width refreshed, and only when a positive width was computed.
        if (popupWindow == null) {
            val radius = DimenConverter.toPx(
                DimensionUtils.dp(
                    16
                )
            ).toFloat()

            val container = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(
                    DimenConverter.toPx(DimensionUtils.dp(20)),
                    DimenConverter.toPx(DimensionUtils.dp(17)),
                    DimenConverter.toPx(DimensionUtils.dp(20)),
                    DimenConverter.toPx(DimensionUtils.dp(17))
                )
                // Tapping anywhere on the row goes through PopupActionClickListener, which holds
                // the manager and therefore the `onAction` set above.
                setOnClickListener(PopupActionClickListener(popupManager))
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = radius
                    setColor(ContextCompat.getColor(context, R.color.sd))
                }
                clipToOutline = true
                outlineProvider = RoundOutlineProvider(radius)
                elevation = 50f
            }

            val title = TextView(context).apply {
                setText(titleRes)
                setTypeface(Typeface.DEFAULT_BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(ContextCompat.getColor(context, R.color.se))
                // Zero width with weight 1 lets the title take all space the action label leaves,
                // ellipsizing after two lines.
                layoutParams =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        weight = 1f
                        marginEnd = DimenConverter.toPx(
                            DimensionUtils.dp(10)
                        )
                    }
            }

            val button = TextView(context).apply {
                setText(subtitleRes)
                setTypeface(Typeface.DEFAULT_BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(ContextCompat.getColor(context, R.color.rp))
                gravity = Gravity.CENTER
                minHeight = DimenConverter.toPx(DimensionUtils.dp(28))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            container.addView(title)
            container.addView(button)

            popupWindow = PopupWindow(
                container,
                if (popupWidth > 0) popupWidth else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
            ).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setOutsideTouchable(false)
                isFocusable = false
                // Invokes the PopupWindow method `setTouchModal(false)` through reflection. Any
                // failure is swallowed, so the window keeps its default touch mode.
                try {
                    val setTouchModalMethod =
                        PopupWindow::class.java.getDeclaredMethod(
                            "setTouchModal",
                            Boolean::class.javaPrimitiveType
                        )
                    setTouchModalMethod.isAccessible = true
                    setTouchModalMethod.invoke(this, false)
                } catch (t: Throwable) {
                }
                elevation = 50f
            }

            popupManager.popupWindow = popupWindow
            popupManager.container = container
            popupManager.titleView = title
            popupManager.messageView = button
        } else if (popupWidth > 0) {
            popupWindow.width = popupWidth
        }

        // The texts are set again here because a reused window still shows the strings from its
        // previous call.
        popupManager.titleView?.setText(titleRes)
        popupManager.messageView?.setText(subtitleRes)

        // 1 selects the status bar insets
        val rootInsets = ViewCompat.getRootWindowInsets(windowContainer)?.getInsets(1)
            ?: ViewCompat.getRootWindowInsets(feedContext.window.decorView)?.getInsets(1)
        // Uses the top inset from windowContainer, then from the decor view. If both are missing
        // or zero, it falls back to DimensionUtils.getStatusBarHeight, and the window sits 12 dp
        // below that.
        val statusBarInset = rootInsets?.top
            ?.takeIf { it > 0 }
            ?: DimensionUtils.getStatusBarHeight(context)
        val topMargin = statusBarInset + DimenConverter.toPx(
            DimensionUtils.dp(12)
        )

        // A window that is already showing is only moved; passing -1 for width and height keeps
        // its current size.
        with(popupManager.popupWindow ?: return) {
            if (isShowing) {
                update(0, topMargin, -1, -1)
            } else {
                showAtLocation(
                    windowContainer,
                    Gravity.TOP,
                    0,
                    topMargin
                )
            }
            // The event carries the page stored earlier, which may be null.
            val json = JSONObject()
            json.put("page", popupManager.text)
            AppLog.onEventV3("mini_app_loading_finish_popup_show", json)
            popupManager.dismissTask?.let { popupManager.handler.removeCallbacks(it) }
            val taskRunnable = DismissRunnable(popupManager).also { popupManager.dismissTask = it };
            val swipeToDismiss = popupManager.handler
            swipeToDismiss.postDelayed(taskRunnable, 5000L)
        }
    }

    /**
     * Goes through the same lazy manager, so calling this before any `show` creates the
     * LoadingPopup.
     */
    override fun dismiss() {
        val popupManager = popupManagerLazy.value
        popupManager.dismiss()
    }
}
