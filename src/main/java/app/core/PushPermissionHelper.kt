/*
 * Decides when to request the notification permission and shows that request over a dimmed
 * overlay. The persisted "count_system" value caps prompts: from 2 on, shouldShowPushPermission
 * refuses and getNotificationPromptState can return 2. requestPushPermission logs the show and
 * hands the incremented count to SystemSheetShowEvent on the IO executor. It passes the overlay,
 * show time and event details to PermissionToastCallback.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.ColorUtils
import bolts.Task
import com.bytedance.keva.Keva
import com.ss.android.common.applog.AppLog
import org.json.JSONObject

object PushPermissionHelper {

    val kevaHolder = lazy(PushPermissionGuideRepoSupplier())

    @JvmStatic
    fun getNotificationPromptState(activity: Activity): Int {
        return if (NotificationManagerCompat.from(AppContextManager.application).areNotificationsEnabled()) {
            0
        } else if (Build.VERSION.SDK_INT < 23) {
            1
        } else {
            try {
                val enabled = NotificationManagerCompat.from(AppContextManager.application).areNotificationsEnabled()
                val shouldShowRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                val shouldShowGuide = (kevaHolder.value as Keva).getLong("count_system", 0L) >= 2L
                if (!enabled && !shouldShowRationale && shouldShowGuide) {
                    2
                } else {
                    1
                }
            } catch (e: Throwable) {
                1
            }
        }
    }

    @JvmStatic
    fun requestPushPermission(
        activity: Activity,
        popupType: Int,
        popupPage: String,
        resultCallback: (Boolean) -> Unit
    ): Boolean {
        if (!shouldShowPushPermission()) return false

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices get false
        // here.
        if (Build.VERSION.SDK_INT < 33) {
            return false
        }

        val overlayView = FrameLayout(activity)
        // Alpha 51 of 255 gives black at about 20% opacity; -1 layout params make the overlay fill
        // the content view.
        val overlayColor = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 51)
        overlayView.background = ColorDrawable(overlayColor)
        activity.findViewById<ViewGroup?>(android.R.id.content)?.addView(
            overlayView,
            ViewGroup.LayoutParams(-1, -1)
        )

        val showTime = System.currentTimeMillis()

        val logParams = JSONObject()
        logParams.put("guide_style", "dark_background")
        AppLog.onEventV3(
            "push_permission_toast_show",
            logParams
        )
        // The count is computed from the stored value before the background event runs, so the
        // details report this prompt's number, e.g. 1 on the first prompt.
        val newCount = (kevaHolder.value as Keva).getLong("count_system", 0L) + 1L
        Task.call(
            SystemSheetShowEvent(newCount, showTime),
            ExecutorFactory.ioExecutor(),
            null
        )

        val details = JSONObject()
        details.put("is_first_start", if (FirstLaunchFlag.isFirstLaunch() == true) 1 else 0)
        details.put("pop_up_count", newCount)
        details.put("popup_type", popupType)
        details.put("popup_page", popupPage)
        details.put("is_with_cover", true)
        // Read before the permission check, so it reflects the state prior to this request.
        details.put("out_status_before", getNotificationPromptState(activity))

        return PermissionCheckerHolder.checker.check(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            PermissionToastCallback(overlayView, showTime, details, activity, resultCallback)
        )
    }

    @JvmStatic
    fun shouldShowPushPermission(): Boolean {
        return if ((kevaHolder.value as Keva).getLong(
                "count_system",
                0L
            ) >= 2L) {
            false
        } else {
            NotificationManagerCompat.from(AppContextManager.application).areNotificationsEnabled().not()
        }
    }
}
